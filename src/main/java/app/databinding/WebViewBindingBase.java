/*
 * Holds the web view screen's toolbar binding, progress bar and web view as final fields, and
 * keeps the view model in a protected field written by the subclass's setViewModel. getViewModel
 * returns null until a view model has been set.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

    /**
     * Null when the subclass finds no view in the include slot.
     */
    public final ToolbarBinding includedToolbar;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebViewBindingBase(View view,
                              ToolbarBinding includedToolbar,
                              ProgressBar progressBar,
                              WebView webView) {
        super(null, view, 0);
        this.includedToolbar = includedToolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(com.app.sefamerve.activity.webview.WebViewViewModel viewModel);

    protected com.app.sefamerve.activity.webview.WebViewViewModel mViewModel;

    public com.app.sefamerve.activity.webview.WebViewViewModel getViewModel() {
        return mViewModel;
    }
}
