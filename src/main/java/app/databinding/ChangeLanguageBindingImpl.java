/*
 * Binds the language-choice layout. A static table gives each view id a slot, and the constructor
 * fills those slots from the inflated tree and hands them to ChangeLanguageBinding. A long flag,
 * guarded by the instance lock, tracks pending work: the constructor and invalidateAll set it to 2
 * and call requestRebind, and executeBindings resets it to 0. hasPendingBindings therefore reports
 * true from a set until the next executeBindings. setVariable accepts the view model under id 2
 * and stores it through setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

public final class ChangeLanguageBindingImpl extends ChangeLanguageBinding {

	/**
	 * Slot numbers 1 to 9 for the views looked up by id; the constructor reads slot 0 as the root
	 * ConstraintLayout.
	 */
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags = -1L;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.guideline, 1);
		viewIdMap.put(R.id.turkishButton, 2);
		viewIdMap.put(R.id.englishButton, 3);
		viewIdMap.put(R.id.frenchButton, 4);
		viewIdMap.put(R.id.arabicButton, 5);
		viewIdMap.put(R.id.deutschButton, 6);
		viewIdMap.put(R.id.shippingCountryTextView, 7);
		viewIdMap.put(R.id.countriesSpinner, 8);
		viewIdMap.put(R.id.startShoppingButton, 9);
	}

	public ChangeLanguageBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdMap));
	}

	private ChangeLanguageBindingImpl(View view, Object[] bindings) {
		// Slots reach the superclass in its parameter order, not map order: slot 5 (arabicButton)
		// is first, slot 8 (countriesSpinner) is second and slot 0 (the root) is eighth.
		super(view, (Button) bindings[5], (Spinner) bindings[8], (Button) bindings[6], (Button) bindings[3], (Button) bindings[4], (TextView) bindings[7], (Button) bindings[9], (ConstraintLayout) bindings[0], (Button) bindings[2]);
		rootLayout.setTag(null);
		// Stores this binding on the root view under R.id.dataBinding so the binding can be found
		// from the view later.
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
		// Only id 2 is handled. An object of another type throws ClassCastException, while null is
		// stored as it is.
		if (2 == i) {
			com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel changeLanguageViewModel = (com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel) obj;
			setViewModel(changeLanguageViewModel);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel viewModel) {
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
