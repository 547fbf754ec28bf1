/*
 * Holds the views of a similar-product item, namely two ImageViews, a TextView and the root, plus
 * the SimilarProduct set by the subclass's setVariable and read back through getSimilarProduct.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.SimilarProduct;

public abstract class SimilarProductItemBinding extends ViewDataBinding {

    public final ImageView colorImageView;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    public final TextView textView;

    /**
     * Stays null until setVariable receives id 2.
     */
    public SimilarProduct mSimilarProduct;

    public SimilarProductItemBinding(View _root
            , ImageView colorImageView, ImageView imageView, ConstraintLayout rootLayout
            , TextView textView) {
        super(null, _root, 0);
        this.colorImageView = colorImageView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

  public SimilarProduct getSimilarProduct() { return mSimilarProduct; }
}
