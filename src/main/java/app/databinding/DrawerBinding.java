/*
 * Binds the drawer layout: mapBindings finds four views, the version text and the list go to
 * TitledListBinding, and the root's view tag is cleared. dirtyFlags is set to 0x2 by the
 * constructor and invalidateAll, which both request a rebind, and executeBindings only resets it
 * to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawerBinding extends TitledListBinding {

    /**
     * Slot of each view id in the mapBindings result; slot 0 is the root ConstraintLayout, which
     * has no entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(com.app.sefamerve.R.id.statusView, 1);
        viewsWithIds.put(com.app.sefamerve.R.id.drawerRecyclerView, 2);
        viewsWithIds.put(com.app.sefamerve.R.id.versionTextView, 3);
    }

    public long dirtyFlags = -1L;

    public DrawerBinding(View root) {
        // 4 slots: the root at 0 plus ids 1 to 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewsWithIds));
    }

    private DrawerBinding(View root, Object[] bindings) {
        // Slot 3 (versionTextView) is passed before slot 2 (drawerRecyclerView), in the order the
        // superclass constructor takes them.
        super(root, (TextView) bindings[3], (RecyclerView) bindings[2]
        );
        ConstraintLayout statusView = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(com.app.sefamerve.R.id.dataBinding,this);
        synchronized(this) {
            // Left nonzero so hasPendingBindings() returns true until executeBindings() clears it.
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
        // Any other id returns false; for id 2 a null passes, and a value that is not a
        // DrawerViewModel throws ClassCastException.
        if (2 == variableId) {
            // the view model is only type-checked, not kept
            com.app.sefamerve.fragment.drawer.DrawerViewModel drawerViewModel = (com.app.sefamerve.fragment.drawer.DrawerViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
