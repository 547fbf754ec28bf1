/*
 * Binds one product card without a separate base class. mapBindings fills twelve slots from
 * viewIds, and the private constructor casts each slot into its field, tags the root view with
 * this binding and marks bindings pending. setVariable keeps the product in item, and
 * executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.productlist.ProductListModel;

/**
 * item_product: one product card of the product list. ProductViewHolder also inflates the layout
 * plainly and finds the same views by id.
 */
public final class ItemProductBinding extends ViewDataBinding {

    /**
     * Indices 1 to 11 follow the field order below; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.mainImagesSliderViewPager2, 1);
        viewIds.put(R.id.discountLinearLayout, 2);
        viewIds.put(R.id.discountTitleTextView, 3);
        viewIds.put(R.id.discountPriceTextView, 4);
        viewIds.put(R.id.leftTopImageView, 5);
        viewIds.put(R.id.rightTopImageView, 6);
        viewIds.put(R.id.middleCenterTextView, 7);
        viewIds.put(R.id.productSoldOutTextView, 8);
        viewIds.put(R.id.titleTextView, 9);
        viewIds.put(R.id.priceMarketTextView, 10);
        viewIds.put(R.id.priceTextView, 11);
    }

    public final ConstraintLayout rootLayout;
    public final ViewPager2 mainImagesSliderViewPager2;
    public final LinearLayout discountLinearLayout;
    public final TextView discountTitleTextView;
    public final TextView discountPriceTextView;
    public final ImageView leftTopImageView;
    public final ImageView rightTopImageView;
    public final TextView middleCenterTextView;
    public final TextView productSoldOutTextView;
    public final TextView titleTextView;
    public final TextView priceMarketTextView;
    public final TextView priceTextView;

    /** The product shown; set through variable id 2. */
    public ProductListModel item;

    /**
     * Set to 2 by the constructor's invalidateAll, and to 0 once executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public ItemProductBinding(View view) {
        // 12 slots: the root plus the eleven mapped ids. A new id needs index 12 and a count of
        // 13.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIds));
    }

    private ItemProductBinding(View view, Object[] bindings) {
        // No binding component and zero observed local fields.
        super(null, view, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        // Each cast must match the layout's view type for that id; a mismatch throws
        // ClassCastException while the card is being bound.
        mainImagesSliderViewPager2 = (ViewPager2) bindings[1];
        discountLinearLayout = (LinearLayout) bindings[2];
        discountTitleTextView = (TextView) bindings[3];
        discountPriceTextView = (TextView) bindings[4];
        leftTopImageView = (ImageView) bindings[5];
        rightTopImageView = (ImageView) bindings[6];
        middleCenterTextView = (TextView) bindings[7];
        productSoldOutTextView = (TextView) bindings[8];
        titleTextView = (TextView) bindings[9];
        priceMarketTextView = (TextView) bindings[10];
        priceTextView = (TextView) bindings[11];
        // Clears the root's plain tag; the binding is kept under the dataBinding key set next.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            // Replaces the previous product, null included, without marking bindings pending; a
            // value of another type throws ClassCastException.
            this.item = (ProductListModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; the card's views are not filled from item here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
