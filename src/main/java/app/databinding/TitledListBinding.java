/*
 * Holds a title TextView and a RecyclerView for a titled list, both set once by the subclass; the
 * superclass gets a null binding component and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView titleTextView;

    /**
     * The title comes before the list here, the reverse of the field order, so callers must pass
     * the TextView first.
     */
    public TitledListBinding(View _root,
                             TextView titleTextView, RecyclerView recyclerView) {
        super(null, _root, 0);
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }
}
