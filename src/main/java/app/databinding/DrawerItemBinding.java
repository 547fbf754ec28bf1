/*
 * Binds a drawer item row: the icon and title views found by id become base-class fields, and
 * setVariable stores a DrawerItemModel into drawerItem. A lock-guarded dirty flag keeps
 * hasPendingBindings true from construction or invalidateAll until executeBindings resets it,
 * which writes nothing into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.drawer.DrawerItemModel;

public final class DrawerItemBinding extends DrawerItemBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The icon lands in slot 1 and the title in slot 2 of the array mapBindings fills; slot 0
        // is the root LinearLayout.
        viewIds.put(R.id.iconImageView, 1);
        viewIds.put(R.id.titleTextView, 2);
    }

    public long dirtyFlags = -1L;

    public DrawerItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private DrawerItemBinding(View view, Object[] object) {
        super(view, (ImageView) object[1], (TextView) object[2]);
        LinearLayout rootLayout = (LinearLayout) object[0];
        rootLayout.setTag(null);

        // Tags the root view with this binding so it can be recovered from the view.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() reports true until executeBindings() clears it.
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
            // Replaces any earlier item; null is stored as given.
            this.drawerItem = (DrawerItemModel) variable;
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
