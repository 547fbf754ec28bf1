/*
 * Binds one product-detail row. Slots 1 and 2 become the title and value TextViews, and the root
 * in slot 0 is a LinearLayout that only has its tag cleared. setVariable with id 2 stores the
 * AttributeResponse into mAttribute. A long flag under the instance lock tracks pending work: it
 * is set to 2 by the constructor and invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.AttributeResponse;

public final class ProductDetailBindingImpl extends ProductDetailBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.productDetailTitleTextView, 1);
		viewIdMap.put(R.id.productDetailValueTextView, 2);
	}

	public ProductDetailBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
	}

	private ProductDetailBindingImpl(View view, Object[] bindings) {
		// productDetailTitleTextView (slot 1) becomes titleTextView and productDetailValueTextView
		// (slot 2) becomes valueTextView.
		super(view, (TextView) bindings[1], (TextView) bindings[2]);
		((LinearLayout) bindings[0]).setTag(null);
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
			// The cast throws ClassCastException for any type other than AttributeResponse; null
			// is stored and later returned by getAttribute.
			mAttribute = (AttributeResponse) obj;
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
