/*
 * Binds a test screen with five views mapped by id plus the root, passing the button, the token
 * and test text views and the root layout to the base class. setVariable returns true for any id
 * without storing anything. Its dirty flag uses 1 rather than 2, set by the constructor and
 * invalidateAll and cleared by executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

public final class PushTokenTestBinding extends BaseButtonBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 5 follow these ids; slot 0 of the array of 6 is the root ConstraintLayout.
        viewIds.put(R.id.testTextView, 1);
        viewIds.put(R.id.pushToken, 2);
        viewIds.put(R.id.hardware, 3);
        viewIds.put(R.id.editext, 4);
        viewIds.put(R.id.button, 5);
    }

    public long dirtyFlags = -1L;

    public PushTokenTestBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private PushTokenTestBinding(View view, Object[] object) {
        // Passes the button from slot 5, the token view from 2, the root from 0 and the test view
        // from 1, in that order.
        super(view, (Button) object[5], (TextView) object[2], (ConstraintLayout) object[0], (TextView) object[1]);
        EditText editext = (EditText) object[4];
        TextView hardware = (TextView) object[3];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() reports true until executeBindings() sets the
            // flags to 0.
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
        return false;
    }
}
