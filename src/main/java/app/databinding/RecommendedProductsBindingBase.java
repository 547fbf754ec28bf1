/*
 * Holds the recommended-products recycler view, title text view and root layout as final fields,
 * plus the mutable RelatedProductResponseList the subclass sets. The constructor's parameter
 * order, title then root then recycler view, differs from the field order, and ViewDataBinding
 * receives zero local fields to observe.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.api.response.RelatedProductResponseList;

public abstract class RecommendedProductsBindingBase extends ViewDataBinding {

    public RelatedProductResponseList relatedProducts;
    public final RecyclerView recyclerView;

    public final TextView titleTextView;

    public final ConstraintLayout rootLayout;

    public RecommendedProductsBindingBase(View view, TextView titleTextView,
                                          ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(null, view, 0);

        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.rootLayout = rootLayout;
    }
}
