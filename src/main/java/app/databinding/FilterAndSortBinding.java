/*
 * Holds the fourteen views of a product list screen with filter and sort controls: a button, icon
 * and label for each, the product list with its empty text and progress bar, and the expandable
 * filter list, sort list and apply button. The fields are final and set once by the constructor.
 * Its parameters follow the alphabetical order of the field names, not layout order, so callers
 * must pass each view at the matching position. No data variable is declared.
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

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterAndSortBinding extends ViewDataBinding {

  // views
  public final Button applyButton;
  public final TextView emptyLayout;
  public final RelativeLayout filterAndSortLayout;
  public final LinearLayout filterButton;
  public final TextView filterButtonTextView;
  public final ImageView filterImageView;
  public final ExpandableListView filtersExpandableListView;
  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references.
   */
  public final Group optionsGroup;
  public final RecyclerView productListRecyclerView;
  public final ProgressBar progressBar;
  public final LinearLayout sortButton;
  public final TextView sortButtonTextView;
  public final ImageView sortImageView;
  public final RecyclerView sortListRecyclerView;

  public FilterAndSortBinding(View _root,
      Button applyButton, TextView emptyLayout, RelativeLayout filterAndSortLayout,
      LinearLayout filterButton, TextView filterButtonTextView, ImageView filterImageView,
      ExpandableListView filtersExpandableListView, Group optionsGroup,
      RecyclerView productListRecyclerView, ProgressBar progressBar, LinearLayout sortButton,
      TextView sortButtonTextView, ImageView sortImageView, RecyclerView sortListRecyclerView) {
    // No binding component and zero observed fields: nothing here is watched for changes.
    super(null, _root, 0);
    this.applyButton = applyButton;
    this.emptyLayout = emptyLayout;
    this.filterAndSortLayout = filterAndSortLayout;
    this.filterButton = filterButton;
    this.filterButtonTextView = filterButtonTextView;
    this.filterImageView = filterImageView;
    this.filtersExpandableListView = filtersExpandableListView;
    this.optionsGroup = optionsGroup;
    this.productListRecyclerView = productListRecyclerView;
    this.progressBar = progressBar;
    this.sortButton = sortButton;
    this.sortButtonTextView = sortButtonTextView;
    this.sortImageView = sortImageView;
    this.sortListRecyclerView = sortListRecyclerView;
  }
}
