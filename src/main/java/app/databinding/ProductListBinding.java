/*
 * Binds a product-list layout to BaseProductListBinding. The public constructor maps the view tree
 * into a 15-slot array, casts each slot to the widget type the parent expects, then sets
 * pendingFlags and calls requestRebind. pendingFlags, guarded by the instance lock, is the only
 * state; executeBindings clears it and updates no views. setVariable accepts binding id 2 with a
 * product-list view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class ProductListBinding extends BaseProductListBinding 
{
    /**
     * Filled in the static block below; slots 1 to 14 match the indices read in the private
     * constructor, and slot 0 is the root.
     */
    public static final SparseIntArray viewIndices;
    public long pendingFlags = -1L;

    public ProductListBinding(View view)
    {
        // 15 is the array length: the root at slot 0 plus the 14 ids registered in viewIndices.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, viewIndices));
    }

    private ProductListBinding(View view, Object[] objects)
    {
        // Slots are read in the parent's parameter order, not in slot order: slot 13, the apply
        // button, comes first and slot 0 is passed as rootLayout. Slot 9, registered under
        // emptyLayout, is cast to TextView and stored as emptyTextView.
        super(view, (Button) objects[13], (ExpandableListView) objects[11], (ImageView) objects[3], (ImageView) objects[6], (LinearLayout) objects[2], (LinearLayout) objects[5], (ProgressBar) objects[14], (RelativeLayout) objects[10], (TextView) objects[9], (TextView) objects[4], (TextView) objects[7], (ConstraintLayout) objects[0], (RecyclerView) objects[8], (RecyclerView) objects[12]);
        this.rootLayout.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Nonzero flags make hasPendingBindings report true until executeBindings runs.
        synchronized (this)
        {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        boolean set = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (2 == bindingId)
        {
            // The variable is only type-checked; nothing is bound from it.
            com.app.sefamerve.fragment.productlist.ProductListViewModel viewModel = (com.app.sefamerve.fragment.productlist.ProductListViewModel) variable;
        }
        else
        {
            set = false;
        }
        return set;
    }

    static
    {
        // A new id/slot pair must also raise the 15 passed to mapBindings, or the slot falls
        // outside the array.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.ViewIds.optionsGroup, 1);
        viewIndices.put(R.ViewIds.filterButton, 2);
        viewIndices.put(R.ViewIds.filterImageView, 3);
        viewIndices.put(R.ViewIds.filterButtonTextView, 4);
        viewIndices.put(R.ViewIds.sortButton, 5);
        viewIndices.put(R.ViewIds.sortImageView, 6);
        viewIndices.put(R.ViewIds.sortButtonTextView, 7);
        viewIndices.put(R.ViewIds.productListRecyclerView, 8);
        viewIndices.put(R.ViewIds.emptyLayout, 9);
        viewIndices.put(R.ViewIds.filterAndSortLayout, 10);
        viewIndices.put(R.ViewIds.filtersExpandableListView, 11);
        viewIndices.put(R.ViewIds.sortListRecyclerView, 12);
        viewIndices.put(R.ViewIds.applyButton, 13);
        viewIndices.put(R.ViewIds.progressBar, 14);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
