/*
 * Holds the insight root layout and text view, both final, plus the mutable InsightResponse that
 * the subclass's setVariable writes; the zero passed to ViewDataBinding means no fields are
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.InsightResponse;

public abstract class InsightBindingBase extends ViewDataBinding {

    public InsightResponse insight;

    public final ConstraintLayout rootLayout;

    public final TextView textView;

    public InsightBindingBase(View view, ConstraintLayout rootLayout, TextView textView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
