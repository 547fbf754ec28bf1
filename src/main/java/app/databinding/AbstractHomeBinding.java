/*
 * Base binding for the product page. A subclass looks up each view and passes them all, plus the
 * root, to the constructor, which stores them in final public fields that screens use directly.
 * The view model travels separately: a subclass implements setViewModel to fill the protected
 * mViewModel, and getViewModel reads it back, returning null until that has happened. The super
 * call registers no observable fields, so nothing here reacts to data changes on its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the product page's views, one field per view, in the order of
 * the constructor's parameter list.
 */
public abstract class AbstractHomeBinding extends ViewDataBinding {

  /**
   * Typed as TextView, not Button like checkoutButton, so callers get only TextView methods
   * without a cast.
   */
  public final TextView addToCartButton ;

  public final RecyclerView bodyAndMeasureRecyclerView ;

  public final TextView sizeChartButton ;

  public final Button checkoutButton ;

  public final TextView colorButton ;

  public final RecyclerView colorOptionsRecyclerView ;

  public final TextView colorOptionsText ;

  public final TextView commentAverageScoreTextView ;

  public final ImageView commentImageView ;

  public final TextView commentStarsTextView ;

  public final TextView commentsReviewLabelTextView ;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so the
   * comment views can be shown or hidden together.
   */
  public final Group commentsGroup ;

  public final TextView commentsLabelTextView ;

  public final RecyclerView commentsRecyclerView ;

  public final TextView commentsAverageLabelTextView ;

  public final TextView deliveryDateLabelTextView ;

  public final TextView deliveryDateTextView ;

  public final LinearLayout discountLinearLayout ;

  public final TextView discountPriceTextView ;

  public final TextView discountTitleTextView ;

  public final TextView descriptionTitleTextView ;

  public final TextView descriptionTextView ;

  public final ImageView favoriteButton ;

  public final LinearLayout buyButtonLayout ;

  /**
   * A nested ToolbarBinding rather than a view; when built by ToolbarBinding.bind its Object
   * fields hold the toolbar's ConstraintLayout and Toolbar, so callers cast them before use.
   */
  public final ToolbarBinding toolbarLayout ;

  public final RecyclerView modelMeasurementsRecyclerView ;

  public final TextView modelSizesText ;

  public final TextView priceMarketTextView ;

  public final TextView priceTextView ;

  /**
   * imagesTabLayout and tabLayout are two distinct TabLayout instances; this class does not link
   * either one to this pager.
   */
  public final ViewPager2 imagesViewPager ;

  public final RecyclerView productDetailsRecyclerView ;

  public final TextView productDetailsTitleTextView ;

  public final TextView productSoldOutTextView ;

  public final ProgressBar progressBar ;

  public final RecyclerView recommendedProductsRecyclerView ;

  public final TextView recommendedProductsText ;

  public final RecyclerView relatedProductsRecyclerView ;

  public final TextView relatedProductsTextView ;

  public final TextView returnRulesTitleTextView ;

  public final TextView returnRulesDescriptionTextView ;

  public final ScrollView scrollView ;

  public final ImageView shareButton ;

  public final TextView sizeButton ;

  /**
   * Like commentsGroup, lets the size-related views be toggled as one unit.
   */
  public final Group sizeGroup ;

  public final TextView sizeTextView ;

  public final ConstraintLayout rootLayout ;

  /**
   * Plain LinearLayouts; any switching between tab1 and tab2 is done by code that uses these
   * fields, not by this class.
   */
  public final LinearLayout tab1 ;

  public final LinearLayout tab2 ;

  public final TabLayout imagesTabLayout ;

  public final TabLayout tabLayout ;

  public final TextView titleTextView ;

  public AbstractHomeBinding(View view, TextView addToCartButton, RecyclerView bodyAndMeasureRecyclerView,
      TextView sizeChartButton, Button checkoutButton, TextView colorButton, RecyclerView colorOptionsRecyclerView,
      TextView colorOptionsText, TextView commentAverageScoreTextView, ImageView commentImageView, TextView commentStarsTextView,
      TextView commentsReviewLabelTextView, Group commentsGroup, TextView commentsLabelTextView, RecyclerView commentsRecyclerView,
      TextView commentsAverageLabelTextView, TextView deliveryDateLabelTextView, TextView deliveryDateTextView, LinearLayout discountLinearLayout,
      TextView discountPriceTextView, TextView discountTitleTextView, TextView descriptionTitleTextView, TextView descriptionTextView,
      ImageView favoriteButton, LinearLayout buyButtonLayout, ToolbarBinding toolbarLayout,
      RecyclerView modelMeasurementsRecyclerView, TextView modelSizesText, TextView priceMarketTextView, TextView priceTextView,
      ViewPager2 imagesViewPager, RecyclerView productDetailsRecyclerView, TextView productDetailsTitleTextView,
      TextView productSoldOutTextView, ProgressBar progressBar, RecyclerView recommendedProductsRecyclerView,
      TextView recommendedProductsText, RecyclerView relatedProductsRecyclerView, TextView relatedProductsTextView, TextView returnRulesTitleTextView,
      TextView returnRulesDescriptionTextView, ScrollView scrollView, ImageView shareButton, TextView sizeButton,
      Group sizeGroup, TextView sizeTextView, ConstraintLayout rootLayout,
      LinearLayout tab1, LinearLayout tab2, TabLayout imagesTabLayout,
      TabLayout tabLayout, TextView titleTextView) {
    // Passes no binding component and a local field count of zero to ViewDataBinding, so no
    // observable fields are tracked and a subclass's onFieldChange has nothing to react to.
    super(null, view, 0);
    // The argument order must match the subclass's call exactly: many parameters share a type (for
    // example, the many TextViews), so a swap would still compile but wire the wrong view to a
    // field.
    this.addToCartButton = addToCartButton;
    this.bodyAndMeasureRecyclerView = bodyAndMeasureRecyclerView;
    this.sizeChartButton = sizeChartButton;
    this.checkoutButton = checkoutButton;
    this.colorButton = colorButton;
    this.colorOptionsRecyclerView = colorOptionsRecyclerView;
    this.colorOptionsText = colorOptionsText;
    this.commentAverageScoreTextView = commentAverageScoreTextView;
    this.commentImageView = commentImageView;
    this.commentStarsTextView = commentStarsTextView;
    this.commentsReviewLabelTextView = commentsReviewLabelTextView;
    this.commentsGroup = commentsGroup;
    this.commentsLabelTextView = commentsLabelTextView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsAverageLabelTextView = commentsAverageLabelTextView;
    this.deliveryDateLabelTextView = deliveryDateLabelTextView;
    this.deliveryDateTextView = deliveryDateTextView;
    this.discountLinearLayout = discountLinearLayout;
    this.discountPriceTextView = discountPriceTextView;
    this.discountTitleTextView = discountTitleTextView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.favoriteButton = favoriteButton;
    this.buyButtonLayout = buyButtonLayout;
    this.toolbarLayout = toolbarLayout;
    this.modelMeasurementsRecyclerView = modelMeasurementsRecyclerView;
    this.modelSizesText = modelSizesText;
    this.priceMarketTextView = priceMarketTextView;
    this.priceTextView = priceTextView;
    this.imagesViewPager = imagesViewPager;
    this.productDetailsRecyclerView = productDetailsRecyclerView;
    this.productDetailsTitleTextView = productDetailsTitleTextView;
    this.productSoldOutTextView = productSoldOutTextView;
    this.progressBar = progressBar;
    this.recommendedProductsRecyclerView = recommendedProductsRecyclerView;
    this.recommendedProductsText = recommendedProductsText;
    this.relatedProductsRecyclerView = relatedProductsRecyclerView;
    this.relatedProductsTextView = relatedProductsTextView;
    this.returnRulesTitleTextView = returnRulesTitleTextView;
    this.returnRulesDescriptionTextView = returnRulesDescriptionTextView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.sizeButton = sizeButton;
    this.sizeGroup = sizeGroup;
    this.sizeTextView = sizeTextView;
    this.rootLayout = rootLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.imagesTabLayout = imagesTabLayout;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
  }


  /**
   * Implementations must store the model in mViewModel; getViewModel relies on that to return
   * anything but null.
   */
  public abstract void setViewModel(com.app.sefamerve.activity.productdetail.ProductDetailViewModel viewModel);

  /**
   * Filled by a subclass, normally in setViewModel; null until then.
   */
  protected com.app.sefamerve.activity.productdetail.ProductDetailViewModel mViewModel;

  /**
   * Returns the stored model as is, with no rebinding and no null check.
   */
  public com.app.sefamerve.activity.productdetail.ProductDetailViewModel getViewModel() {
    return mViewModel;
  }
}
