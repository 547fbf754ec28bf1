/*
 * Binds the no-connection screen through ImageViewBinding. A static id table places the image and
 * the retry button in slots 1 and 2, with the root layout in slot 0, and the constructor passes
 * the image and the root up. setVariable with id 2 routes the model to setViewModel, which stores
 * it in mViewModel. mDirtyFlags tracks pending bindings under the binding's lock, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.noconnection.NoConnectionViewModel;

public final class NoConnectionBinding extends ImageViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgNoConnection, 1);
        sViewsWithIds.put(R.id.tryAgainButton, 2);
    }

    public NoConnectionBinding(View root) {
        // A size of 3 covers the root in slot 0 plus the two mapped ids.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private NoConnectionBinding(View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        Button tryAgainButton = (Button) bindings[2];
        // rootLayout is the field the base constructor filled from bindings[0].
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 marks bindings as pending until executeBindings() clears the flags.
            this.mDirtyFlags = 0x2L;
        }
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            // The cast throws ClassCastException if id 2 carries any other type; other ids return
            // false without touching the view model.
            NoConnectionViewModel viewModel = (NoConnectionViewModel) variable;
            setViewModel(viewModel);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(com.app.sefamerve.activity.noconnection.NoConnectionViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        // Same 0x2 value the constructor sets, so a rebind is pending again.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
