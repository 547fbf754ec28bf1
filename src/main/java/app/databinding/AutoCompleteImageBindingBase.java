/*
 * Base for AutoCompleteImageBinding, holding the root layout and passing no binding component and
 * zero observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteImageBindingBase extends ViewDataBinding {

    /**
     * Only the root layout is kept. The image view stays local to AutoCompleteImageBinding.
     */
    public final ConstraintLayout rootLayout;

    public AutoCompleteImageBindingBase(View view, ConstraintLayout rootLayout
    ) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }
}
