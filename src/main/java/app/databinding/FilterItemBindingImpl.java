/*
 * Builds a filter row's binding from its root view: mapBindings finds the title and indicator, the
 * constructor hands them to FilterItemBinding, and dirtyFlags records whether a bind pass is due.
 * setVariable only fills mModel, and executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.FilterItemResponse;

public final class FilterItemBindingImpl extends FilterItemBinding {

  /**
   * Title is mapped to slot 1 and indicator to slot 2; slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTextView, 1);
    sViewsWithIds.put(R.id.indicatorTextView, 2);
  }

  public long dirtyFlags = -1L;

  public FilterItemBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FilterItemBindingImpl(View root, Object[] bindings) {
    // The superclass takes the indicator first, so bindings[2] comes before bindings[1].
    super(root, (TextView) bindings[2],
        (TextView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
            // Nonzero so hasPendingBindings() reports pending work until executeBindings() runs.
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
      mModel = (FilterItemResponse) variable;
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
    // Sets the flag back to 0x2 and schedules a pass that ends in executeBindings.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
