/*
 * Base binding whose only mapped view is a root ConstraintLayout. It also keeps a splash view
 * model in mViewModel, which subclasses set through setViewModel and getViewModel reads back.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConstraintBinding extends ViewDataBinding 
{
    public final ConstraintLayout rootLayout;

    public BaseConstraintBinding(View view, ConstraintLayout rootLayout)
    {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(com.app.sefamerve.activity.splash.SplashViewModel viewModel);

    protected com.app.sefamerve.activity.splash.SplashViewModel mViewModel;

    public com.app.sefamerve.activity.splash.SplashViewModel getViewModel() {
        return mViewModel;
    }
}
