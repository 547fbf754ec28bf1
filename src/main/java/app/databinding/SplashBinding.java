/*
 * Binds a splash layout whose root is a ConstraintLayout. The constructor maps a two-slot array,
 * passes slot 0 to the parent, stores itself on the root view under R.ViewIds.dataBinding and
 * schedules a rebind. setVariable with id 2 stores the splash view model through setViewModel into
 * the parent's mViewModel. executeBindings only clears pendingFlags, so the model is kept but
 * never pushed into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public final class SplashBinding extends BaseConstraintBinding 
{
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long pendingFlags = -1L;

    static
    {
        // The logo is mapped to slot 1, but no field keeps it.
        viewIndices.put(R.ViewIds.splashLogoImageView, 1);
    }

    public SplashBinding(View view)
    {
        // Two slots: the root at 0 and the logo at 1.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIndices));
    }

    private SplashBinding(View view, Object[] objects)
    {
        super(view, (ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Nonzero, so hasPendingBindings() reports true until executeBindings() clears it.
        synchronized (this)
        {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        boolean set = true;
        if (2 == bindingId)
        {
            // The variable is only type-checked; nothing is bound from it.
            com.app.sefamerve.activity.splash.SplashViewModel viewModel = (com.app.sefamerve.activity.splash.SplashViewModel) variable;
            setViewModel(viewModel);
        }
        else
        {
            set = false;
        }
        return set;
    }

    @Override
    public final void setViewModel(com.app.sefamerve.activity.splash.SplashViewModel viewModel)
    {
        // A plain store with no lock and no rebind request, so setting the model leaves
        // hasPendingBindings unchanged.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
