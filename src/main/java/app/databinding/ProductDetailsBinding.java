/*
 * Binds the product information panel. A static table maps eight view ids to slots 1 to 8, and the
 * constructor reorders those slots into the parameter order that ProductInformationBinding
 * expects. The pending flag in mDirtyFlags is set to 0x1, checked and cleared under the binding's
 * lock. executeBindings writes nothing to the views; it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

public final class ProductDetailsBinding extends ProductInformationBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.deliveryDatesTitleTextView, 1);
    sViewsWithIds.put(R.id.deliveryDatesValueTextView, 2);
    sViewsWithIds.put(R.id.productDetailsTitleTextView, 3);
    sViewsWithIds.put(R.id.productDetailsRecyclerView, 4);
    sViewsWithIds.put(R.id.modelMeasurementsTextView, 5);
    sViewsWithIds.put(R.id.modelMeasurementsRecyclerView, 6);
    sViewsWithIds.put(R.id.explanationTitleTextView, 7);
    sViewsWithIds.put(R.id.explanationValueTextView, 8);
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  public ProductDetailsBinding(View root) {
    // Size 9 is the root in slot 0 plus the eight mapped ids.
    this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private ProductDetailsBinding(View root, Object[] bindings) {
    // Arguments follow the base constructor, not slot order: slots 1, 2, 7, 8, 6, 5, 4, 3, so, for
    // example, the explanation title and value (7, 8) come before the model measurements views (6,
    // 5).
    super(root
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Only bit 0x1 is set here (others set 0x2); hasPendingBindings() treats any non-zero value
      // as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Clears the pending-binding flags.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  // Reports whether bindings are pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  // This layout declares no variables; every id is reported as set.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to the constructor's 0x1, so a later hasPendingBindings returns true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
