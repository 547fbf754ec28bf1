/*
 * Binds a layout with a root ConstraintLayout and one mapped image. The public constructor
 * collects the views into a slot array through viewIds. The private one hands the root to the base
 * class, tags the view with this binding and marks bindings pending. requestRebind then leads to
 * executeBindings, which only clears dirtyFlags, and invalidateAll restarts the same cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.discover.DiscoverBannerModel;

public final class AutoCompleteImageBinding extends AutoCompleteImageBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // R.id.textView maps to index 1, and the constructor casts that slot to ImageView. The
        // view with this id must therefore be an ImageView.
        viewIds.put(R.id.textView, 1);
    }

    /**
     * Starts with every bit set; the constructor replaces it with 2 before any binding pass.
     */
    public long dirtyFlags = -1L;

    public AutoCompleteImageBinding(View view) {
        // 2 is one more than the single index in viewIds (1).
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIds));
    }

    private AutoCompleteImageBinding(View view, Object[] object) {
        super(view,
                (ConstraintLayout) object[0]
        );
        ImageView imageView = (ImageView) object[1];
        // Clears the root's plain tag; the keyed tag set next is where the binding is looked up
        // from the view.
        this.rootLayout.setTag(null);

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

        // Only id 2 is accepted, and the value must be a DiscoverBannerModel or null. Other ids
        // return false.
        if (2 == variableId) {
            DiscoverBannerModel bannerModel = (DiscoverBannerModel) variable;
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

    /**
     * Always false: no observable fields are registered, so a field change never marks bindings
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
