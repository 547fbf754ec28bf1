/*
 * Binds the checkout layout. A three-slot lookup puts the two buttons in slots 1 and 2 and the
 * root in slot 0. Pending work is a single long flag under the instance lock: construction and
 * invalidateAll set it to 2 and call requestRebind, executeBindings sets it to 0, and
 * hasPendingBindings reports whether it is nonzero. No observed field ever reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

public final class CheckoutBindingImpl extends CheckoutBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.backButton, 1);
		viewIdMap.put(R.id.checkoutButton, 2);
	}

	public CheckoutBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
	}

	private CheckoutBindingImpl(View view, Object[] bindings) {
		// Slot 1 (backButton) and slot 2 (checkoutButton) are passed in that order, followed by
		// the root from slot 0.
		super(view, (Button) bindings[1], (Button) bindings[2], (ConstraintLayout) bindings[0]);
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
		// Id 2 takes a BottomButtonsItem. Any other id returns false.
		if (2 == i) {
			com.app.sefamerve.activity.combinedetail.BottomButtonsItem bottomButtonsItem = (com.app.sefamerve.activity.combinedetail.BottomButtonsItem) obj;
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
