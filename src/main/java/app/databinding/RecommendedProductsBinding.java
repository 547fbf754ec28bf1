/*
 * Binds the recommended-products section: the title text view, root layout and recycler view are
 * passed to the base class, and setVariable with id 2 stores a RelatedProductResponseList in
 * relatedProducts. A lock-guarded dirty flag keeps hasPendingBindings true from construction or
 * invalidateAll until executeBindings resets it, without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponseList;

public final class RecommendedProductsBinding extends RecommendedProductsBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The title view maps to slot 1 and the recycler view to slot 2; the array of 3 holds the
        // root in slot 0.
        viewIds.put(R.id.recommendedProductsTextView, 1);
        viewIds.put(R.id.recommendedProductsRecyclerView, 2);
    }

    public long dirtyFlags = -1L;

    public RecommendedProductsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private RecommendedProductsBinding(View view, Object[] object) {
        // The base constructor takes title, root and recycler view in that order, so the slots go
        // 1, 0, 2.
        super(view, (TextView) object[1], (ConstraintLayout) object[0], (RecyclerView) object[2]);
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() reports true
            // until executeBindings() clears it.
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
            // Other ids return false and leave the list untouched.
            this.relatedProducts = (RelatedProductResponseList) variable;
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
