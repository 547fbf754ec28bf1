/*
 * Holds the views of a product-list screen: the product and sort RecyclerViews, a filter
 * ExpandableListView, filter and sort buttons with their icons and labels, an apply button, a
 * progress bar and an empty-state label. The constructor only stores each reference, and
 * subclasses find the views and supply them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseProductListBinding extends ViewDataBinding 
{
    public final Button applyButton;
    public final TextView emptyTextView;
    public final RelativeLayout filterAndSortLayout;
    public final LinearLayout filterButtonLayout;
    public final TextView filterButtonTextView;
    public final ImageView filterImageView;
    public final ExpandableListView filtersListView;
    public final RecyclerView productListRecyclerView;
    public final ProgressBar progressBar;
    public final LinearLayout sortButtonLayout;
    public final TextView sortButtonTextView;
    public final ImageView sortImageView;
    public final RecyclerView sortListRecyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters are grouped by widget type rather than in field order. Several share a type (two
     * ImageViews, two LinearLayouts, three TextViews, two RecyclerViews), so swapping two of the
     * same type compiles but wires the wrong view.
     */
    public BaseProductListBinding(View view, Button applyButton, ExpandableListView filtersListView, ImageView filterImageView, ImageView sortImageView, LinearLayout filterButtonLayout, LinearLayout sortButtonLayout, ProgressBar progressBar, RelativeLayout filterAndSortLayout, TextView emptyTextView, TextView filterButtonTextView, TextView sortButtonTextView, ConstraintLayout rootLayout, RecyclerView productListRecyclerView, RecyclerView sortListRecyclerView)
    {
        // The 0 is the number of observed local fields, so this base watches no observable data.
        super(null, view, 0);
        this.applyButton = applyButton;

        this.emptyTextView = emptyTextView;
        this.filterAndSortLayout = filterAndSortLayout;
        this.filterButtonLayout = filterButtonLayout;
        this.filterButtonTextView = filterButtonTextView;
        this.filterImageView = filterImageView;
        this.filtersListView = filtersListView;
        this.productListRecyclerView = productListRecyclerView;
        this.progressBar = progressBar;
        this.sortButtonLayout = sortButtonLayout;
        this.sortButtonTextView = sortButtonTextView;

        this.sortImageView = sortImageView;
        this.sortListRecyclerView = sortListRecyclerView;
        this.rootLayout = rootLayout;
    }
}
