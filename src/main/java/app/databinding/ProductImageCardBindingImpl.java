/*
 * Binds the image-card layout onto the same ProductCardBinding base as the plain product card.
 * Slot 1 holds imageView, slot 2 titleTextView and slot 0 the root, and only the root is passed
 * up. The pending flag follows the same cycle under the instance lock: 2 with requestRebind at
 * construction and in invalidateAll, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.utils.ProductModel;

public final class ProductImageCardBindingImpl extends ProductCardBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.imageView, 1);
		viewIdMap.put(R.id.titleTextView, 2);
	}

	public ProductImageCardBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
	}

	private ProductImageCardBindingImpl(View view, Object[] bindings) {
		// Only the root from slot 0 is passed up; the image and title slots stay in the local
		// array.
		super(view, (ConstraintLayout) bindings[0]);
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
		// Unlike the plain product card, which uses id 2, this binding accepts the ProductModel
		// under id 1 and returns false for 2.
		if (1 == i) {
			ProductModel productModel = (ProductModel) obj;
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
