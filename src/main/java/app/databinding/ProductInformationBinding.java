/*
 * A data-binding class that holds direct references to the six text views and two recycler views
 * of the product information layout, so callers fill them without looking them up by id. The
 * constructor stores each argument in its final field. It passes no binding component and zero
 * local fields to ViewDataBinding, so this class observes no variables itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * fragment_product_information: delivery dates, product details, model measurements and the description.
 */
public abstract class ProductInformationBinding extends ViewDataBinding {

    public final TextView estimatedDateTextView;
    public final TextView deliveryDatesTextView;
    public final TextView productDescriptionTextView;
    public final TextView descriptionTextView;
    public final RecyclerView modelMeasurementsRecyclerView;
    public final TextView commonDescriptionTextView;
    public final RecyclerView productDetailsRecyclerView;
    public final TextView detailTextView;

    /**
     * Arguments are matched by position only. Swapping two TextView arguments still compiles, but
     * each text then lands in the other view.
     */
    public ProductInformationBinding(View root
            , TextView estimatedDateTextView
            , TextView deliveryDatesTextView
            , TextView productDescriptionTextView
            , TextView descriptionTextView
            , RecyclerView modelMeasurementsRecyclerView
            , TextView commonDescriptionTextView
            , RecyclerView productDetailsRecyclerView
            , TextView detailTextView) {
        super(null, root, 0);
        this.estimatedDateTextView = estimatedDateTextView;
        this.deliveryDatesTextView = deliveryDatesTextView;
        this.productDescriptionTextView = productDescriptionTextView;
        this.descriptionTextView = descriptionTextView;
        this.modelMeasurementsRecyclerView = modelMeasurementsRecyclerView;
        this.commonDescriptionTextView = commonDescriptionTextView;
        this.productDetailsRecyclerView = productDetailsRecyclerView;
        this.detailTextView = detailTextView;
    }
}
