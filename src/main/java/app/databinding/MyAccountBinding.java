/*
 * Binds the account screen. A static table maps three view ids to slots 1 to 3, the constructor
 * hands the found views to the base class, and mDirtyFlags, the pending-binding flag, is set, read
 * and cleared under the binding's lock. setVariable accepts id 2 and reports it as set, while
 * executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.myaccount.MyAccountViewModel;

public final class MyAccountBinding extends AbstractMyAccountBinding {

    /**
     * Id-to-slot table read by mapBindings; slot 0 is reserved for the root, which is why the
     * array size passed below is 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.myAccountRecyclerView, 1);
        sViewsWithIds.put(R.id.versionTextView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public MyAccountBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private MyAccountBinding(View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 (progressBar) is passed before slot 2
        // (versionTextView) to match the base constructor's RecyclerView, ProgressBar, TextView
        // parameters.
        super(root
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 marks bindings as pending until executeBindings() clears it.
            mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings, which clears the 0x2 flag set just above.
        requestRebind();
    }
    // Clears the pending-binding flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // Reports whether bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    // Accepts variable id 2, the view model.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (2 == variableId) {
            MyAccountViewModel viewModel = (MyAccountViewModel) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same 0x2 value as the constructor, so a rebind is pending again until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
