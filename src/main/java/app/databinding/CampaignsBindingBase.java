/*
 * Exposes the campaigns recycler view and progress bar as final fields set once by the
 * constructor; zero local fields are passed to ViewDataBinding, so no observable is watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CampaignsBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public CampaignsBindingBase(View view, RecyclerView recyclerView,
                                ProgressBar progressBar) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
