/*
 * Binds the combine-detail layout. Eight slots, filled by one lookup against the static id table,
 * go to CombineDetailBinding. A long flag under the instance lock marks pending work: it is set to
 * 2 with a requestRebind call at construction and in invalidateAll, and cleared to 0 by
 * executeBindings. setVariable routes id 2 to setViewModel, which stores the view model in
 * mViewModel; other ids return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class CombineDetailBindingImpl extends CombineDetailBinding {

	/**
	 * Maps the seven child view ids to slots 1 to 7; the array built from it has eight entries, so
	 * slot 0 is free for the root.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.scrollView, 1);
		viewIdMap.put(R.id.titleTextView, 2);
		viewIdMap.put(R.id.descriptionTextView, 3);
		viewIdMap.put(R.id.mainImageView, 4);
		viewIdMap.put(R.id.combineDetailRecyclerView, 5);
		viewIdMap.put(R.id.backButton, 6);
		viewIdMap.put(R.id.cartButton, 7);
	}

	public CombineDetailBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIdMap));
	}

	private CombineDetailBindingImpl(View view, Object[] bindings) {
		// Casts follow the layout's view types. backButton and cartButton (slots 6 and 7) go in as
		// ImageViews, slot 4 as a PhotoView and slot 1 as the ScrollView; a view of another type
		// throws ClassCastException here.
		super(view, (ImageView) bindings[6], (ImageView) bindings[7], (RecyclerView) bindings[5], (TextView) bindings[3], (PhotoView) bindings[4], (ScrollView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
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
		// A wrong object type fails the cast with ClassCastException before anything is stored.
		if (2 == i) {
			com.app.sefamerve.activity.combinedetail.CombineDetailViewModel combineDetailViewModel = (com.app.sefamerve.activity.combinedetail.CombineDetailViewModel) obj;
			setViewModel(combineDetailViewModel);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(com.app.sefamerve.activity.combinedetail.CombineDetailViewModel viewModel) {
		this.mViewModel = viewModel;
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
