/*
 * Holds the return-policy title and value text views as final fields; zero local fields are given
 * to ViewDataBinding, so nothing observable is tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReturnPolicyBindingBase extends ViewDataBinding {

    public final TextView titleTextView;

    public final TextView valueTextView;

    public ReturnPolicyBindingBase(View view, TextView titleTextView,
                                   TextView valueTextView) {
        super(null, view, 0);
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }
}
