/*
 * Binds the auto-complete layout: views found by id are placed in an array, the recycler view goes
 * to the base class, and a lock-guarded dirty flag makes hasPendingBindings true from construction
 * or invalidateAll until executeBindings clears it. No values are written into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.autocomplete.AutoCompleteViewModel;

public final class AutoCompleteBinding extends AutoCompleteBindingBase {

    /**
     * Slot numbers for mapBindings: the status view lands in 1 and the recycler view in 2, while
     * slot 0 holds the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.statusView, 1);
        viewIds.put(R.id.autoCompleteFragmentRecyclerView, 2);
    }

    public long dirtyFlags = -1L;

    public AutoCompleteBinding(View view) {
        // An array of 3 covers the root plus the two mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private AutoCompleteBinding(View view, Object[] object) {
        super(view, (RecyclerView) object[2]);
        ConstraintLayout statusView = (ConstraintLayout) object[1];
        ConstraintLayout rootLayout = (ConstraintLayout) object[0];
        rootLayout.setTag(null);

        // Stores this binding on its root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() is true until executeBindings() sets the flags to 0.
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

        // Only id 2 is accepted; a value of another type throws ClassCastException, and any other
        // id returns false.
        if (2 == variableId) {
            AutoCompleteViewModel viewModel = (AutoCompleteViewModel) variable;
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
