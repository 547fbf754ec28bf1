/*
 * Binds a related-product item from a five-slot lookup, with slot 0 as the root. setVariable with
 * id 2 stores a RelatedProductResponse into mRelatedProduct. Pending work is a long flag under the
 * instance lock: it is set to 2 with requestRebind at construction and in invalidateAll and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponse;

public final class RelatedProductItemBindingImpl extends RelatedProductItemBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.imageView, 1);
		viewIdMap.put(R.id.titleTextView, 2);
		viewIdMap.put(R.id.priceMarketTextView, 3);
		viewIdMap.put(R.id.priceTextView, 4);
	}

	public RelatedProductItemBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap));
	}

	private RelatedProductItemBindingImpl(View view, Object[] bindings) {
		// Worked order: slot 1 becomes imageView, slot 3 priceMarketTextView, slot 4
		// priceTextView, slot 0 rootLayout and slot 2 titleTextView; swapping slots 3 and 4 would
		// still compile but put the prices in the wrong views.
		super(view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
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
		if (2 == i) {
			// An object that is not a RelatedProductResponse throws ClassCastException; null is
			// stored.
			mRelatedProduct = (RelatedProductResponse) obj;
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
