/*
 * Holds the views of the combine detail screen, including a PhotoView for the image, together with
 * the screen's view model. A concrete subclass provides setViewModel, and getViewModel reads
 * mViewModel back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * activity_combinedetail: the combine's title, description and image, its products list and the back and cart buttons.
 */
public abstract class CombineDetailBinding extends ViewDataBinding {

    public final ImageView combineDetailBackButton;
    public final ImageView combineDetailCartButton;
    public final RecyclerView combineDetailRecyclerView;
    public final TextView description;
    public final PhotoView image;
    public final ScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    /**
     * Null until a subclass's setViewModel stores one.
     */
    protected com.app.sefamerve.activity.combinedetail.CombineDetailViewModel mViewModel;

    /**
     * Several parameters share a type, such as the two ImageView buttons and the TextViews for
     * description and title. Swapped arguments therefore compile but bind the wrong views.
     */
    public CombineDetailBinding(View root
            , ImageView combineDetailBackButton
            , ImageView combineDetailCartButton
            , RecyclerView combineDetailRecyclerView
            , TextView description
            , PhotoView image
            , ScrollView scrollView
            , ConstraintLayout rootLayout
            , TextView title) {
        // Zero local fields are observed, so the views change only through code that uses these
        // references.
        super(null, root, 0);
        this.combineDetailBackButton = combineDetailBackButton;
        this.combineDetailCartButton = combineDetailCartButton;
        this.combineDetailRecyclerView = combineDetailRecyclerView;
        this.description = description;
        this.image = image;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    public com.app.sefamerve.activity.combinedetail.CombineDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.app.sefamerve.activity.combinedetail.CombineDetailViewModel viewModel);
}
