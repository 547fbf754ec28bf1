/*
 * Binds the campaigns layout, passing the mapped recycler view and progress bar to the base class
 * and tagging the root view with this binding. A dirty flag guarded by the object's lock keeps
 * hasPendingBindings true until executeBindings sets it to 0; invalidateAll raises it again and
 * schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.campaigns.CampaignsViewModel;

public final class CampaignsBinding extends CampaignsBindingBase {

    /**
     * The recycler view goes to slot 1 and the progress bar to slot 2 of the mapBindings array;
     * slot 0 is the root layout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.campaignsRecyclerView, 1);
        viewIds.put(R.id.progressBar, 2);
    }

    public long dirtyFlags = -1L;

    public CampaignsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private CampaignsBinding(View view, Object[] object) {
        super(view, (RecyclerView) object[1], (ProgressBar) object[2]);
        ConstraintLayout rootLayout = (ConstraintLayout) object[0];
        // Clears the tag left on the root layout now that it has been mapped to slot 0.
        rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() reports true until executeBindings() clears
            // it.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Accepts only id 2; the cast rejects an object that is not a CampaignsViewModel, while
        // null passes.
        if (2 == variableId) {
            CampaignsViewModel viewModel = (CampaignsViewModel) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
