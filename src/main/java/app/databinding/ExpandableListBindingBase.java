/*
 * Base for a binding that exposes an expandable list view and a progress bar, both fixed by the
 * constructor; ViewDataBinding is given no local fields to observe.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBindingBase extends ViewDataBinding {

    public final ExpandableListView expandableListView;

    public final ProgressBar progressBar;

    public ExpandableListBindingBase(View view,
                                     ExpandableListView expandableListView,
                                     ProgressBar progressBar
    ) {
        super(null, view, 0);
        this.expandableListView = expandableListView;
        this.progressBar = progressBar;
    }
}
