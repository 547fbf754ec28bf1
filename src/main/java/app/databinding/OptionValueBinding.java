/*
 * Binds an option value layout with a root ConstraintLayout and one text view, both handed to the
 * base class; setVariable with id 2 stores an OptionValueResponse in optionValue. A dirty flag
 * under the object's lock is 2 after construction and invalidateAll and 0 after executeBindings,
 * and that flag is all hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.OptionValueResponse;

public final class OptionValueBinding extends OptionValueBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.textView, 1);
    }

    public long dirtyFlags = -1L;

    public OptionValueBinding(View view) {
        // Slot 0 receives the root and slot 1 the text view mapped in viewIds.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIds));
    }

    private OptionValueBinding(View view, Object[] object) {
        super(view, (ConstraintLayout) object[0], (TextView) object[1]);
        this.rootLayout.setTag(null);

        // Tags the root view with this binding so the view can lead back to it.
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

        if (2 == variableId) {
            // A value that is not an OptionValueResponse throws ClassCastException; null is
            // stored.
            this.optionValue = (OptionValueResponse) variable;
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
