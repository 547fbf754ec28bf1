/*
 * Binds the combine-list layout. A static table places fourteen child views in slots 1 to 14 of a
 * fifteen-slot array, and part of that array goes to FragmentCombineListBinding. Pending work is a
 * long flag under the instance lock: construction and invalidateAll set it to 2 and call
 * requestRebind, executeBindings clears it, and hasPendingBindings tests it against 0. setVariable
 * recognises id 2 as a CombineListViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

public final class FragmentCombineListBindingImpl extends FragmentCombineListBinding {

	/**
	 * Child view id to slot; filter controls take slots 2 to 4, sort controls 5 to 7 and the
	 * filter/sort panel 9 to 12.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.optionsGroup, 1);
		viewIdMap.put(R.id.filterButton, 2);
		viewIdMap.put(R.id.filterImageView, 3);
		viewIdMap.put(R.id.filterButtonTextView, 4);
		viewIdMap.put(R.id.sortButton, 5);
		viewIdMap.put(R.id.sortImageView, 6);
		viewIdMap.put(R.id.sortButtonTextView, 7);
		viewIdMap.put(R.id.emptyLayout, 8);
		viewIdMap.put(R.id.filterAndSortLayout, 9);
		viewIdMap.put(R.id.filtersExpandableListView, 10);
		viewIdMap.put(R.id.sortListRecyclerView, 11);
		viewIdMap.put(R.id.applyButton, 12);
		viewIdMap.put(R.id.combineListRecyclerView, 13);
		viewIdMap.put(R.id.progressBar, 14);
	}

	public FragmentCombineListBindingImpl(View view) {
		// Views are looked up once; index 0 is the root, the rest follow viewIdMap
		this(view, ViewDataBinding.mapBindings(null, view, 15, null, viewIdMap));
	}

	private FragmentCombineListBindingImpl(View view, Object[] bindings) {
		// The superclass receives seven slots: applyButton (12), progressBar (14), emptyLayout (8)
		// cast to TextView, the filter and sort label TextViews (4 and 7), the root (0) and
		// combineListRecyclerView (13).
		super(view, (Button) bindings[12], (ProgressBar) bindings[14], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (ConstraintLayout) bindings[0], (RecyclerView) bindings[13]);
		rootLayout.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final boolean setVariable(int i, Object obj) {
		// Any id other than 2 returns false without touching obj.
		if (2 == i) {
			com.app.sefamerve.fragment.combinelist.CombineListViewModel combineListViewModel = (com.app.sefamerve.fragment.combinelist.CombineListViewModel) obj;
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
