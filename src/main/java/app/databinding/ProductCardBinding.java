/*
 * Keeps just the root ConstraintLayout reference, with no binding component and zero observed
 * local fields.
 */
package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Product rows that bind only their root: item_product_title and item_combine_list.
 */
public abstract class ProductCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ProductCardBinding(View root
            , ConstraintLayout rootLayout) {
        super(null, root, 0);
        this.rootLayout = rootLayout;
    }
}
