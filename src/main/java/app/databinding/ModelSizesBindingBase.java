/*
 * Holds the root LinearLayout and the title and value text views of a size row, all final, plus
 * the mutable ModelSizesAttributeResponse written by the subclass. The ViewDataBinding constructor
 * gets zero local fields, so no observable is watched.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.ModelSizesAttributeResponse;

public abstract class ModelSizesBindingBase extends ViewDataBinding {

    public ModelSizesAttributeResponse modelSizes;

    public final LinearLayout rootLayout;

    public final TextView titleTextView;

    public final TextView valueTextView;

    public ModelSizesBindingBase(View view,
                                 LinearLayout rootLayout,
                                 TextView titleTextView,
                                 TextView valueTextView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }
}
