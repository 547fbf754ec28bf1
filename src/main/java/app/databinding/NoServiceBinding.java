/*
 * Binds the no-service screen. Slots 1 to 3 of a static id table hold a guideline, a title and the
 * button, and the constructor passes the button and root layout to AbstractNoServiceBinding.
 * setVariable with id 2 hands the model to setViewModel, which fills the inherited mViewModel. The
 * pending flag in mDirtyFlags is set, read and cleared under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.noservice.NoServiceViewModel;

public final class NoServiceBinding extends AbstractNoServiceBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.centerGuideline, 1);
    sViewsWithIds.put(R.id.noServiceTitleTextView, 2);
    sViewsWithIds.put(R.id.noServiceButton, 3);
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  public NoServiceBinding(View root) {
    // Array size 4 is the root slot 0 plus the three table entries.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private NoServiceBinding(View root, Object[] bindings) {
    // Only slots 3 and 0 reach the base class; the guideline and title are read into locals below.
    super(root
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
    );
    Guideline centerGuideline = (Guideline) bindings[1];
    TextView titleTextView = (TextView) bindings[2];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 0x2 marks bindings as pending until executeBindings() clears it.
      mDirtyFlags = 0x2L;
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

  // Accepts variable id 2, the view model.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (2 == variableId) {
      // A value for id 2 that is not a NoServiceViewModel fails the cast with ClassCastException;
      // any other id returns false.
      NoServiceViewModel viewModel = (NoServiceViewModel) variable;
      setViewModel(viewModel);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(com.app.sefamerve.activity.noservice.NoServiceViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Same 0x2 value as the constructor, so hasPendingBindings returns true until the requested
      // rebind runs executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
