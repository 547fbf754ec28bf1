/*
 * Holds the recycler view for the auto-complete binding; the base constructor is given zero local
 * fields, so nothing observable is tracked.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AutoCompleteBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public AutoCompleteBindingBase(View view,
                                   RecyclerView recyclerView
    ) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
    }
}
