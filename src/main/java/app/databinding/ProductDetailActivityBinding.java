/*
 * Binds the product detail screen. The static map gives 57 view ids the slots 1 to 57, and
 * mapBindings fills a 58-slot array with the root at 0. The private constructor passes each slot
 * to AbstractHomeBinding, wrapping the include in slot 1 as a ToolbarBinding, then tags the view
 * and marks bindings pending. requestRebind leads to executeBindings, which only clears
 * pendingFlags. setVariable with id 2 and setViewModel both store the detail view model in
 * mViewModel, and invalidateAll restarts the pending cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Product detail binding with 58 view slots. executeBindings is empty, so the views are never
 * updated from here.
 */
public final class ProductDetailActivityBinding extends AbstractHomeBinding 
{
    /**
     * Maps view ids to array slots. Slot 0 is kept for the root ConstraintLayout, and every index
     * must stay below the count of 58.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor replaces it with 2.
     */
    public long pendingFlags = -1L;

    /**
     * Runs once when the class loads, before any constructor reads viewIndices. Each id must be
     * distinct: SparseIntArray.put overwrites, so a repeated id would keep only its last index and
     * leave the earlier slot null.
     */
    static
    {
        // This id belongs to an include. Its slot is not cast; the constructor binds it again as a
        // ToolbarBinding.
        viewIndices.put(R.ViewIds.include, 1);
        viewIndices.put(R.ViewIds.scrollView, 2);
        viewIndices.put(R.ViewIds.productDetailViewPager2, 3);
        viewIndices.put(R.ViewIds.shareButton, 4);
        viewIndices.put(R.ViewIds.favoritesButton, 5);
        // tabLayout (6) and tabLayoutNew (22) are both cast to TabLayout, so swapping their places
        // in the constructor's arguments would compile but bind the wrong views.
        viewIndices.put(R.ViewIds.tabLayout, 6);
        viewIndices.put(R.ViewIds.discountLinearLayout, 7);
        viewIndices.put(R.ViewIds.discountTitleTextView, 8);
        viewIndices.put(R.ViewIds.discountPriceTextView, 9);
        viewIndices.put(R.ViewIds.priceLinearLayout, 10);
        viewIndices.put(R.ViewIds.titleTextView, 11);
        viewIndices.put(R.ViewIds.priceMarketTextView, 12);
        viewIndices.put(R.ViewIds.priceTextView, 13);
        viewIndices.put(R.ViewIds.sizeTextView, 14);
        viewIndices.put(R.ViewIds.bodyAndMeasureTextView, 15);
        viewIndices.put(R.ViewIds.bodyAndMeasureRecyclerView, 16);
        // sizeGroup and commentsGroup (50) are ConstraintLayout Groups, which set the visibility
        // of the views they reference.
        viewIndices.put(R.ViewIds.sizeGroup, 17);
        viewIndices.put(R.ViewIds.colorOptionsTextView, 18);
        viewIndices.put(R.ViewIds.colorOptionsRecyclerView, 19);
        // buyNowButton is the only slot cast to Button, so its layout view must be a Button or a
        // subclass.
        viewIndices.put(R.ViewIds.buyNowButton, 20);
        viewIndices.put(R.ViewIds.frame, 21);
        viewIndices.put(R.ViewIds.tabLayoutNew, 22);
        viewIndices.put(R.ViewIds.tab1, 23);
        viewIndices.put(R.ViewIds.deliveryDatesTitleTextView, 24);
        viewIndices.put(R.ViewIds.deliveryDatesValueTextView, 25);
        viewIndices.put(R.ViewIds.productDetailsTitleTextView, 26);
        viewIndices.put(R.ViewIds.productDetailsRecyclerView, 27);
        viewIndices.put(R.ViewIds.modelMeasurementsTextView, 28);
        viewIndices.put(R.ViewIds.modelMeasurementsRecyclerView, 29);
        viewIndices.put(R.ViewIds.explanationTitleTextView, 30);
        viewIndices.put(R.ViewIds.explanationValueTextView, 31);
        viewIndices.put(R.ViewIds.tab2, 32);
        viewIndices.put(R.ViewIds.returnPolicyTitleTextView, 33);
        viewIndices.put(R.ViewIds.returnPolicyValueTextView, 34);
        viewIndices.put(R.ViewIds.relatedProductsTextView, 35);
        viewIndices.put(R.ViewIds.relatedProductsRecyclerView, 36);
        viewIndices.put(R.ViewIds.recommendedProductsTextView, 37);
        viewIndices.put(R.ViewIds.recommendedProductsRecyclerView, 38);
        viewIndices.put(R.ViewIds.relatedProductsSpace, 39);
        viewIndices.put(R.ViewIds.commentsTextView, 40);
        viewIndices.put(R.ViewIds.commentsUnderlineView, 41);
        viewIndices.put(R.ViewIds.commentsLayout, 42);
        viewIndices.put(R.ViewIds.commentProductImageView, 43);
        viewIndices.put(R.ViewIds.commentTitleTextView, 44);
        viewIndices.put(R.ViewIds.commentAverageTextView, 45);
        viewIndices.put(R.ViewIds.commentStarTextView, 46);
        viewIndices.put(R.ViewIds.commentsLabelTextView, 47);
        viewIndices.put(R.ViewIds.commentsLabelUnderlineView, 48);
        viewIndices.put(R.ViewIds.commentsRecyclerView, 49);
        viewIndices.put(R.ViewIds.commentsGroup, 50);
        viewIndices.put(R.ViewIds.productSoldOutTextView, 51);
        viewIndices.put(R.ViewIds.backButton, 52);
        viewIndices.put(R.ViewIds.cartButton, 53);
        viewIndices.put(R.ViewIds.sizeButton, 54);
        // sizeButton and colorButton (54, 55) and addToCartButton (56) are cast as TextViews in
        // the constructor, so their layout views must be TextViews or subclasses.
        viewIndices.put(R.ViewIds.colorButton, 55);
        viewIndices.put(R.ViewIds.addToCartButton, 56);
        viewIndices.put(R.ViewIds.progressBar, 57);
    }

    public ProductDetailActivityBinding(View view)
    {
        // 58 is the highest index, 57, plus one. A new view needs its own index here and a larger
        // count.
        this(view, ViewDataBinding.mapBindings(null, view, 58, null, viewIndices));
    }

    private ProductDetailActivityBinding(View view, Object[] objects)
    {
        // Arguments follow the parent's parameter order, not index order, so swapping two
        // same-typed entries compiles but binds the wrong view. Slot 1 goes through
        // ToolbarBinding.bind only when present; otherwise null is passed.
        super(view, (TextView) objects[56], (RecyclerView) objects[16], (TextView) objects[15], (Button) objects[20], (TextView) objects[55], (RecyclerView) objects[19], (TextView) objects[18], (TextView) objects[45], (ImageView) objects[43], (TextView) objects[46], (TextView) objects[44], (Group) objects[50], (TextView) objects[47], (RecyclerView) objects[49], (TextView) objects[40], (TextView) objects[24], (TextView) objects[25], (LinearLayout) objects[7], (TextView) objects[9], (TextView) objects[8], (TextView) objects[30], (TextView) objects[31], (ImageView) objects[5], (LinearLayout) objects[21], objects[1] != null ? ToolbarBinding.bind((View) objects[1]) : null, (RecyclerView) objects[29], (TextView) objects[28], (TextView) objects[12], (TextView) objects[13], (ViewPager2) objects[3], (RecyclerView) objects[27], (TextView) objects[26], (TextView) objects[51], (ProgressBar) objects[57], (RecyclerView) objects[38], (TextView) objects[37], (RecyclerView) objects[36], (TextView) objects[35], (TextView) objects[33], (TextView) objects[34], (ScrollView) objects[2], (ImageView) objects[4], (TextView) objects[54], (Group) objects[17], (TextView) objects[14], (ConstraintLayout) objects[0], (LinearLayout) objects[23], (LinearLayout) objects[32], (TabLayout) objects[6], (TabLayout) objects[22], (TextView) objects[11]);
        // rootLayout is slot 0, the same view as the root, so this clears that view's plain tag.
        this.rootLayout.setTag(null);
        // Keeps this binding on the view under a resource-id key, which Android requires for keyed
        // tags. The plain tag cleared above is a separate slot.
        view.setTag(R.ViewIds.dataBinding, this);
        // Nonzero, so hasPendingBindings() reports true until executeBindings() clears it.
        synchronized (this)
        {
            this.pendingFlags = 2L;
        }
        // Schedules a binding pass that ends in executeBindings, resetting pendingFlags to 0.
        this.requestRebind();
    }

    /**
     * After this runs, hasPendingBindings reports false until invalidateAll sets the flag to 2
     * again.
     */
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
            // Read under the same lock as the writes in the constructor, executeBindings and
            // invalidateAll, so a reader sees the latest of them.
            return this.pendingFlags != 0L;
        }
    }

    /**
     * Only id 2 is accepted; other ids return false. A wrong type throws ClassCastException, while
     * null passes the cast.
     */
    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        // Starts true and turns false only for ids other than 2. For example, setVariable(2, null)
        // stores null and returns true.
        boolean set = true;
        if (2 == bindingId)
        {
            // The variable is only type-checked; nothing is bound from it.
            com.app.sefamerve.activity.productdetail.ProductDetailViewModel viewModel = (com.app.sefamerve.activity.productdetail.ProductDetailViewModel) variable;
            // Routes through setViewModel, so the model lands in the inherited mViewModel just as
            // a direct call would.
            setViewModel(viewModel);
        }
        else
        {
            set = false;
        }
        return set;
    }

    /**
     * Replaces mViewModel without touching pendingFlags or requesting a rebind, so setting a model
     * does not by itself schedule a pass.
     */
    @Override
    public final void setViewModel(com.app.sefamerve.activity.productdetail.ProductDetailViewModel viewModel)
    {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the same pending value the constructor sets.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Always false: no observed field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
