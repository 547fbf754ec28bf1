/*
 * Binds a single-image item layout. The constructor finds the root's bound view, marks the binding
 * as pending and requests a rebind; setVariable stores the item model, and executeBindings only
 * clears the pending flag without touching the image. mDirtyFlags is shared by these methods and
 * guarded by synchronizing on the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.discover.DiscoverBannerModel;

public final class DiscoverItemBinding extends AbstractDiscoverItemBinding {

    // dirty flag
    public long mDirtyFlags = -1L;

    public DiscoverItemBinding(View root) {
        // mapBindings with a count of 1 and no id table yields a one-element array whose slot 0 is
        // the root, so the root view itself is the ImageView.
        super(root
            , (ImageView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]
            );
        imageView.setTag(null);
        // Tags the root with this binding so it can be found from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 marks bindings as pending until executeBindings() clears it.
            mDirtyFlags = 0x2L;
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
    // Accepts variable id 2, the discover item.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (2 == variableId) {
            discoverItem = (DiscoverBannerModel) variable;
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
            // Resets to the constructor's 0x2 value, so hasPendingBindings reports true until the
            // next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
