/*
 * Holds a ToolbarBinding, a ViewPager2 and a TabLayout for a tabbed screen, assigned once in the
 * constructor. It also keeps a LoginAndRegisterViewModel: subclasses set it through the abstract
 * setViewModel, and getViewModel returns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedLayoutBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public TabbedLayoutBinding(View _root, ToolbarBinding toolbar, ViewPager2 viewPager
            , TabLayout tabLayout) {
        super(null, _root, 0);
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations are expected to store the argument in mViewModel, which getViewModel
     * returns.
     */
    public abstract void setViewModel(com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel viewModel);

    protected com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel mViewModel;

    public com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel getViewModel() {
        return mViewModel;
    }
}
