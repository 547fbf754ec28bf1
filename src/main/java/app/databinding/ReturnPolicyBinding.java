/*
 * Binds a return-policy row: the title and value text views go to the base class, and the root
 * LinearLayout only has its tag cleared. setVariable returns true for any id and stores nothing.
 * The dirty flag is 1 after construction or invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

public final class ReturnPolicyBinding extends ReturnPolicyBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Title maps to slot 1 and value to slot 2; slot 0 of the array of 3 is the root.
        viewIds.put(R.id.returnPolicyTitleTextView, 1);
        viewIds.put(R.id.returnPolicyValueTextView, 2);
    }

    public long dirtyFlags = -1L;

    public ReturnPolicyBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private ReturnPolicyBinding(View view, Object[] object) {
        super(view, (TextView) object[1], (TextView) object[2]);
        LinearLayout rootLayout = (LinearLayout) object[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view for later lookup.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // hasPendingBindings() is true until executeBindings() resets this. Both use the same
            // lock.
            dirtyFlags = 1L;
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

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change triggers a rebind, since none are observed.
        return false;
    }
}
