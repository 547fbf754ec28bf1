/*
 * Builds a product card's binding: mapBindings puts the root in slot 0 and six id-mapped views in
 * slots 1 to 6, and the constructor reorders them for ProductItemBinding. setVariable stores a
 * ProductCombineModel under id 2. dirtyFlags, set to 0x2 by the constructor and invalidateAll, is
 * reset to 0 by executeBindings without any view being written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ProductCombineModel;

public final class ProductItemBindingImpl extends ProductItemBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.titleTextView, 2);
    sViewsWithIds.put(R.id.sizesRecyclerView, 3);
    sViewsWithIds.put(R.id.priceMarketTextView, 4);
    sViewsWithIds.put(R.id.priceTextView, 5);
    sViewsWithIds.put(R.id.addToCartButton, 6);
  }

  public long dirtyFlags = -1L;

  public ProductItemBindingImpl(View root) {
    // 7 slots: the root plus six ids; a view missing from the layout leaves its slot null.
    this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private ProductItemBindingImpl(View root, Object[] bindings) {
    // Slots are reordered to match the superclass's parameters: addToCartButton is mapped to 6, so
    // bindings[6] goes first, and the root from slot 0 is fifth.
    super(root, (Button) bindings[6],
        (ImageView) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (ConstraintLayout) bindings[0],
        (RecyclerView) bindings[3],
        (TextView) bindings[2]
    );
    rootLayout.setTag(null);
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
            // Nonzero so hasPendingBindings() reports pending work until executeBindings() sets 0.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      // Null clears mModel; a value of another type throws ClassCastException; other ids return
      // false.
      mModel = (ProductCombineModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
