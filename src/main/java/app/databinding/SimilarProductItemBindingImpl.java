/*
 * Binds a similar-product item. A four-slot lookup places imageView, colorImageView and textView
 * in slots 1 to 3 and the root in slot 0. setVariable with id 2 stores a SimilarProduct. A long
 * flag under the instance lock is set to 2 with requestRebind at construction and in
 * invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.SimilarProduct;

public final class SimilarProductItemBindingImpl extends SimilarProductItemBinding {

	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.imageView, 1);
		viewIdMap.put(R.id.colorImageView, 2);
		viewIdMap.put(R.id.textView, 3);
	}

	public SimilarProductItemBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIdMap));
	}

	private SimilarProductItemBindingImpl(View view, Object[] bindings) {
		// The colour image from slot 2 goes first and the main image from slot 1 second, matching
		// the superclass parameters; the two ImageViews would be swapped if these were reordered.
		super(view, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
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
			// The cast throws ClassCastException for any other type; null is stored.
			mSimilarProduct = (SimilarProduct) obj;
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
