/*
 * Holds the seven views of a product card (image, title, sizes list, two price texts, add-to-cart
 * button and root layout) plus the ProductCombineModel it shows in mModel. The views are set once
 * by the constructor, in alphabetical order of the field names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.api.response.ProductCombineModel;

public abstract class ProductItemBinding extends ViewDataBinding {

  // views
  public final Button addToCartButton;
  public final ImageView imageView;
  public final TextView priceMarketTextView;
  public final TextView priceTextView;
  public final ConstraintLayout rootLayout;
  public final RecyclerView sizesRecyclerView;
  public final TextView titleTextView;

  // variables
  public ProductCombineModel mModel;

  public ProductItemBinding(View _root,
      Button addToCartButton, ImageView imageView, TextView priceMarketTextView,
      TextView priceTextView, ConstraintLayout rootLayout, RecyclerView sizesRecyclerView,
      TextView titleTextView) {
    // No binding component and zero observed fields, so nothing is watched for changes.
    super(null, _root, 0);
    this.addToCartButton = addToCartButton;
    this.imageView = imageView;
    this.priceMarketTextView = priceMarketTextView;
    this.priceTextView = priceTextView;
    this.rootLayout = rootLayout;
    this.sizesRecyclerView = sizesRecyclerView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns mModel as last assigned; null before any assignment.
   */
  public ProductCombineModel getProductCombineModel() { return mModel; }
}
