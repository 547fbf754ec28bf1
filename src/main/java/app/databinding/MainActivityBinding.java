/*
 * Builds the main activity's binding. mapBindings fills twelve slots: the DrawerLayout in 0 and
 * the container ConstraintLayout in 1, which have no id entries, and the id-mapped views after
 * them, with the toolbar include wrapped in a ToolbarBinding. The views go to
 * MainActivityBaseBinding, and both layouts have their view tag cleared. dirtyFlags goes to 0x1 in
 * the constructor and invalidateAll and back to 0 in executeBindings. No variable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding extends MainActivityBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids start at slot 2 because slots 0 and 1 are taken by the drawer and container layouts.
    sViewsWithIds.put(R.id.rawToolbar, 2);
    sViewsWithIds.put(R.id.searchEditText, 3);
    sViewsWithIds.put(R.id.viewSearchText, 4);
    sViewsWithIds.put(R.id.imageSearchButton, 5);
    sViewsWithIds.put(R.id.navHostFragment, 6);
    sViewsWithIds.put(R.id.progressBarMain, 7);
    sViewsWithIds.put(R.id.autoCompleteRecyclerView, 8);
    sViewsWithIds.put(R.id.bottomNavigation, 9);
    sViewsWithIds.put(R.id.nav_view, 10);
    sViewsWithIds.put(R.id.drawerFragment, 11);
  }

  public long dirtyFlags = -1L;

  public MainActivityBinding(View root) {
    // 12 slots: the two layouts plus ten ids.
    this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private MainActivityBinding(View root, Object[] bindings) {
    // A missing toolbar include leaves slot 2 null, and then null is passed instead of a
    // ToolbarBinding.
    super(root, (RecyclerView) bindings[8],
        (BottomNavigationView) bindings[9],
        (ConstraintLayout) bindings[1],
        (DrawerLayout) bindings[0],
        (ImageView) bindings[5],
        (ProgressBar) bindings[7],
        bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null,
        (EditText) bindings[3],
        (View) bindings[4]
    );
    FragmentContainerView drawerFragment = (FragmentContainerView) bindings[11];
    FragmentContainerView navHostFragment = (FragmentContainerView) bindings[6];
    NavigationView navView = (NavigationView) bindings[10];
    containerLayout.setTag(null);
    drawerLayout.setTag(null);
    // The binding is stored under R.id.dataBinding so it can be found from the root view.
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
            // Starts at 0x1 where the other bindings use 0x2. Either way hasPendingBindings()
            // returns true until executeBindings() runs.
            dirtyFlags = 0x1L;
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
    // Returns true for any id and any value, null included, and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The same 0x1 the constructor sets; any nonzero value makes hasPendingBindings() return
      // true.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
