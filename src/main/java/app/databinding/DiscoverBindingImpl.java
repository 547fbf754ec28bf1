/*
 * Binds the discover layout: slot 1 (discoverRecyclerView) and slot 2 (progressBar) go to
 * DiscoverBinding, and the root in slot 0 only has its tag cleared. Pending work is one long flag
 * under the instance lock, set to 2 with requestRebind at construction and in invalidateAll, and
 * cleared by executeBindings. setVariable accepts id 2 as a DiscoverViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

public final class DiscoverBindingImpl extends DiscoverBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.discoverRecyclerView, 1);
		viewIdMap.put(R.id.progressBar, 2);
	}

	public DiscoverBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
	}

	private DiscoverBindingImpl(View view, Object[] bindings) {
		// The root from slot 0 is not kept as a field; it is cast to ConstraintLayout only to
		// clear its tag.
		super(view, (RecyclerView) bindings[1], (ProgressBar) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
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
		// Id 2 returns true after the cast; an object of another type throws ClassCastException,
		// and null passes.
		if (2 == i) {
			com.app.sefamerve.fragment.discover.DiscoverViewModel discoverViewModel = (com.app.sefamerve.fragment.discover.DiscoverViewModel) obj;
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
