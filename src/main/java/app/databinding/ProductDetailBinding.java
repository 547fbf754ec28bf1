/*
 * Holds the two TextViews of a product-detail row and the AttributeResponse bound to it. The
 * attribute field is filled by the subclass's setVariable and read back through getAttribute.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.AttributeResponse;

public abstract class ProductDetailBinding extends ViewDataBinding {

    public final TextView titleTextView;

    public final TextView valueTextView;

    /**
     * Stays null until setVariable receives id 2.
     */
    public AttributeResponse mAttribute;

    public ProductDetailBinding(View _root
            , TextView titleTextView, TextView valueTextView) {
        super(null, _root, 0);
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

  public AttributeResponse getAttribute() { return mAttribute; }
}
