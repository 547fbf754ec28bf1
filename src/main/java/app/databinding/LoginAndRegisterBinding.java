/*
 * Builds the login-and-register screen's binding. mapBindings fills five slots, the included
 * toolbar is wrapped in its own ToolbarBinding, and that binding goes to TabbedLayoutBinding with
 * the ViewPager2 and TabLayout. A LoginAndRegisterViewModel given as variable 2 reaches mViewModel
 * through setViewModel. dirtyFlags is set to 0x2 by the constructor and invalidateAll and reset to
 * 0 by executeBindings, which updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LoginAndRegisterBinding extends TabbedLayoutBinding {

    /**
     * Slot of each view id; the include gets slot 1, and slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(com.app.sefamerve.R.id.include, 1);
        viewsWithIds.put(com.app.sefamerve.R.id.appBarLayout, 2);
        viewsWithIds.put(com.app.sefamerve.R.id.tabLayout, 3);
        viewsWithIds.put(com.app.sefamerve.R.id.loginAndRegisterViewPager2, 4);
    }

    public long dirtyFlags = -1L;

    public LoginAndRegisterBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewsWithIds));
    }

    private LoginAndRegisterBinding(View root, Object[] bindings) {
        // A missing include leaves slot 1 null, and then null is passed instead of a
        // ToolbarBinding.
        super(root, bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null,
                (ViewPager2) bindings[4], (TabLayout) bindings[3]
        );
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for lookup from the view.
        root.setTag(com.app.sefamerve.R.id.dataBinding,this);
        synchronized(this) {
            // Nonzero, so hasPendingBindings() is true until executeBindings() sets it back to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // the view model is only type-checked, not kept
            com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel loginAndRegisterViewModel = (com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel) variable;
            // The cast value, null included, is stored in mViewModel; a value of the wrong type
            // throws before this line.
            setViewModel(loginAndRegisterViewModel);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel viewModel) {
        // Stores the value as is; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
