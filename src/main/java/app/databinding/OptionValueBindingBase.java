/*
 * Holds the option row's root layout and text view, both final, along with the public
 * OptionValueResponse that the subclass sets; no observable fields are registered with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.OptionValueResponse;

public abstract class OptionValueBindingBase extends ViewDataBinding {

    public OptionValueResponse optionValue;

    public final ConstraintLayout rootLayout;

    public final TextView textView;

    public OptionValueBindingBase(View view, ConstraintLayout rootLayout,
                                  TextView textView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
