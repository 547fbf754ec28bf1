/*
 * Binds the web view screen: an included toolbar, status view, web view and progress bar are found
 * by id, and the toolbar, progress bar and web view become base-class fields. setVariable with id
 * 2 forwards a WebViewViewModel to setViewModel, which keeps it in mViewModel. A dirty flag
 * guarded by the object's lock keeps hasPendingBindings true from construction or invalidateAll
 * until executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.webview.WebViewViewModel;

public final class WebViewBinding extends WebViewBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The include maps to slot 1, the status view to 2, the web view to 3 and the progress bar
        // to 4; slot 0 of the array of 5 is the root.
        viewIds.put(R.id.include, 1);
        viewIds.put(R.id.statusView, 2);
        viewIds.put(R.id.webView, 3);
        viewIds.put(R.id.progressBar, 4);
    }

    public long dirtyFlags = -1L;

    public WebViewBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private WebViewBinding(View view, Object[] object) {
        // The toolbar is only bound when the included layout is present
        super(view, object[1] != null ? ToolbarBinding.bind((View) object[1]) : null, (ProgressBar) object[4], (WebView) object[3]);
        ConstraintLayout statusView = (ConstraintLayout) object[2];
        ConstraintLayout rootLayout = (ConstraintLayout) object[0];
        rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero, so hasPendingBindings() is true until executeBindings() sets the flags to 0.
            dirtyFlags = 2L;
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
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (2 == variableId) {
            WebViewViewModel viewModel = (WebViewViewModel) variable;
            // Goes through setViewModel so the value ends in mViewModel, where getViewModel reads
            // it.
            setViewModel(viewModel);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(com.app.sefamerve.activity.webview.WebViewViewModel viewModel) {
        // Overwrites any earlier view model; null is stored as given.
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
