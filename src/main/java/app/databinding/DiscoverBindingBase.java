package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DiscoverBindingBase extends ViewDataBinding {

    /**
     * Only the root layout is kept. The image view stays local to DiscoverBinding.
     */
    public final ConstraintLayout rootLayout;

    public DiscoverBindingBase(View view, ConstraintLayout rootLayout
    ) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }
}
