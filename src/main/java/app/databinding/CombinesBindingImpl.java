/*
 * Fills the slider views through mapBindings and tracks one pending-bind flag. The constructor and
 * invalidateAll set dirtyFlags to 0x2 and call requestRebind, which leads to executeBindings. That
 * method only resets the flag to 0, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CombineModelResponse;
import com.google.android.material.tabs.TabLayout;

public final class CombinesBindingImpl extends CombinesBinding {

  /**
   * Slot for each view id in the array mapBindings returns; slot 0 is the root layout, which has
   * no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.combinesSliderViewPager2, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
  }

  public long dirtyFlags = -1L;

  public CombinesBindingImpl(View root) {
    // 3 slots: the root plus the two mapped ids.
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private CombinesBindingImpl(View root, Object[] bindings) {
    super(root, (ViewPager2) bindings[1],
        (ConstraintLayout) bindings[0], (TabLayout) bindings[2]
    );
    rootLayout.setTag(null);
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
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
      // A null value passes the cast and clears mModel; a value of another type throws
      // ClassCastException. No rebind is requested here.
      mModel = (CombineModelResponse) variable;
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
