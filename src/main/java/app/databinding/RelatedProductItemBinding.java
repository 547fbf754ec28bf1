/*
 * Holds the views of a related-product item, namely an image, market and current price TextViews,
 * a title TextView and the root ConstraintLayout, together with the RelatedProductResponse bound
 * to them. The subclass supplies the views once at construction and fills mRelatedProduct through
 * setVariable; getRelatedProduct reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.RelatedProductResponse;

public abstract class RelatedProductItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView priceMarketTextView;

    public final TextView priceTextView;

    public final ConstraintLayout rootLayout;

    public final TextView titleTextView;

    /**
     * Null until setVariable receives id 2.
     */
    public RelatedProductResponse mRelatedProduct;

    /**
     * Parameter order is image, market price, price, root, title; callers must follow it, because
     * the three TextViews cannot be told apart by type.
     */
    public RelatedProductItemBinding(View _root
            , ImageView imageView, TextView priceMarketTextView, TextView priceTextView
            , ConstraintLayout rootLayout, TextView titleTextView) {
        super(null, _root, 0);
        this.imageView = imageView;
        this.priceMarketTextView = priceMarketTextView;
        this.priceTextView = priceTextView;
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }

  public RelatedProductResponse getRelatedProduct() { return mRelatedProduct; }
}
