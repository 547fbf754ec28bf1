/*
 * Holds the combine list screen's views. With no view model or variables, the views are reached
 * only through these references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * fragment_combinelist: the combines list with its filter and sort buttons, empty text and progress bar.
 */
public abstract class FragmentCombineListBinding extends ViewDataBinding {

    public final Button applyButton;
    public final ProgressBar progressBar;
    public final TextView emptyLayout;
    public final TextView filterButton;
    public final TextView sortButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * Parameters after root follow the field order. The two TextView buttons and the empty text
     * share a type, so swapped arguments compile but bind the wrong views.
     */
    public FragmentCombineListBinding(View root
            , Button applyButton
            , ProgressBar progressBar
            , TextView emptyLayout
            , TextView filterButton
            , TextView sortButton
            , ConstraintLayout rootLayout
            , RecyclerView recyclerView) {
        // Zero observed local fields: nothing here reacts to data changes.
        super(null, root, 0);
        this.applyButton = applyButton;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
