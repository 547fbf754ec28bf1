/*
 * Binds the categories screen. mapBindings fills three slots: the expandable list and progress bar
 * go to ExpandableListBindingBase, and the root is kept here. The constructor marks bindings
 * pending through invalidateAll. setVariable with id 2 routes to setViewModel, which stores the
 * model without requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.categories.CategoriesViewModel;

/**
 * fragment_categories: the category tree as an expandable list, with a progress bar.
 */
public final class FragmentCategoriesBinding extends ExpandableListBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.expandableListView, 1);
        viewIds.put(R.id.progressBar, 2);
    }

    public final ConstraintLayout rootLayout;

    protected CategoriesViewModel mViewModel;

    /**
     * The initializer runs before the constructor body, whose invalidateAll call then sets it to
     * 2.
     */
    public long dirtyFlags = -1L;

    public FragmentCategoriesBinding(View view) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private FragmentCategoriesBinding(View view, Object[] bindings) {
        super(view, (ExpandableListView) bindings[1], (ProgressBar) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Same as setting the flag to 2 and calling requestRebind inline.
        invalidateAll();
    }

    public CategoriesViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CategoriesViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            // A value that is not a CategoriesViewModel throws ClassCastException; null is stored
            // as is.
            setViewModel((CategoriesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
