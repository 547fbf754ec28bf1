/*
 * Exposes the discover screen's RecyclerView and ProgressBar, set once by the binding subclass;
 * the superclass gets a null binding component and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DiscoverBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public DiscoverBinding(View _root
            , RecyclerView recyclerView, ProgressBar progressBar) {
        super(null, _root, 0);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
