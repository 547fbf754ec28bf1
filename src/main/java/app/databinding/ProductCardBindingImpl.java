/*
 * Binds the product-card layout through a two-slot lookup: slot 1 holds titleTextView and slot 0
 * the root ConstraintLayout passed to ProductCardBinding. A long flag under the instance lock is
 * set to 2 with requestRebind at construction and in invalidateAll, and cleared by
 * executeBindings. setVariable accepts id 2 as a ProductModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.utils.ProductModel;

public final class ProductCardBindingImpl extends ProductCardBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.titleTextView, 1);
	}

	public ProductCardBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIdMap));
	}

	private ProductCardBindingImpl(View view, Object[] bindings) {
		// Only the root from slot 0 reaches the superclass.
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
		// Id 2 casts obj to ProductModel and returns true; an object of another type throws
		// ClassCastException.
		if (2 == i) {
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
