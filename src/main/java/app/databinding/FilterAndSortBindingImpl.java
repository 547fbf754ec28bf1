/*
 * Builds the filter-and-sort screen's binding. mapBindings places each found view in the slot its
 * id is mapped to, the constructor casts the slots into the superclass's parameter order, and the
 * root ConstraintLayout in slot 0 has its tag cleared but is not kept in a field. dirtyFlags is
 * set to 0x2 by the constructor and invalidateAll, each followed by requestRebind, and
 * executeBindings resets it to 0 without touching any view.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

public final class FilterAndSortBindingImpl extends FilterAndSortBinding {

  /**
   * Slots 1 to 14, one per id; slot 0 is the root, which has no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.optionsGroup, 1);
    sViewsWithIds.put(R.id.filterButton, 2);
    sViewsWithIds.put(R.id.filterImageView, 3);
    sViewsWithIds.put(R.id.filterButtonTextView, 4);
    sViewsWithIds.put(R.id.sortButton, 5);
    sViewsWithIds.put(R.id.sortImageView, 6);
    sViewsWithIds.put(R.id.sortButtonTextView, 7);
    sViewsWithIds.put(R.id.productListRecyclerView, 8);
    sViewsWithIds.put(R.id.emptyLayout, 9);
    sViewsWithIds.put(R.id.filterAndSortLayout, 10);
    sViewsWithIds.put(R.id.filtersExpandableListView, 11);
    sViewsWithIds.put(R.id.sortListRecyclerView, 12);
    sViewsWithIds.put(R.id.applyButton, 13);
    sViewsWithIds.put(R.id.progressBar, 14);
  }

  public long dirtyFlags = -1L;

  public FilterAndSortBindingImpl(View root) {
    // 15 slots: the root plus 14 ids; an id missing from the layout leaves its slot null.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
  }

  private FilterAndSortBindingImpl(View root, Object[] bindings) {
    // Slot numbers come from the id map, not the parameter order: applyButton is mapped to 13, so
    // bindings[13] goes first, and optionsGroup, mapped to 1, is the eighth argument.
    super(root, (Button) bindings[13],
        (TextView) bindings[9],
        (RelativeLayout) bindings[10],
        (LinearLayout) bindings[2],
        (TextView) bindings[4],
        (ImageView) bindings[3],
        (ExpandableListView) bindings[11],
        (Group) bindings[1],
        (RecyclerView) bindings[8],
        (ProgressBar) bindings[14],
        (LinearLayout) bindings[5],
        (TextView) bindings[7],
        (ImageView) bindings[6],
        (RecyclerView) bindings[12]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Keeps this binding on the root under R.id.dataBinding for later lookup from the view.
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
            // Left nonzero so hasPendingBindings() returns true until executeBindings() clears it.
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
    // Other ids return false; for id 2 a null passes, and any value that is not a
    // FavoritesViewModel throws ClassCastException.
    if (2 == variableId) {
      // the view model is only type-checked, not kept
      com.app.sefamerve.fragment.favorites.FavoritesViewModel favoritesViewModel = (com.app.sefamerve.fragment.favorites.FavoritesViewModel) variable;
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
