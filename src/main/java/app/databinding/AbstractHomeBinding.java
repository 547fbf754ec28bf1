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
 * Holds the home screen's views, one field per view. The number in each name gives its position in
 * the constructor's parameter list.
 */
public abstract class AbstractHomeBinding extends ViewDataBinding {

  public final TextView textView1 ;

  public final RecyclerView recyclerView2 ;

  public final TextView textView3 ;

  public final Button button4 ;

  public final TextView textView5 ;

  public final RecyclerView recyclerView6 ;

  public final TextView textView7 ;

  public final TextView textView8 ;

  public final ImageView imageView9 ;

  public final TextView textView10 ;

  public final TextView textView11 ;

  public final Group group12 ;

  public final TextView textView13 ;

  public final RecyclerView recyclerView14 ;

  public final TextView textView15 ;

  public final TextView textView16 ;

  public final TextView textView17 ;

  public final LinearLayout linearLayout18 ;

  public final TextView textView19 ;

  public final TextView textView20 ;

  public final TextView textView21 ;

  public final TextView textView22 ;

  public final ImageView imageView23 ;

  public final LinearLayout linearLayout24 ;

  /**
   * This is a ToolbarBinding, not a view, so its fields depend on which ToolbarBinding constructor
   * built it.
   */
  public final ToolbarBinding toolbarBinding25 ;

  public final RecyclerView recyclerView26 ;

  public final TextView textView27 ;

  public final TextView textView28 ;

  public final TextView textView29 ;

  public final ViewPager2 viewPager30 ;

  public final RecyclerView recyclerView31 ;

  public final TextView textView32 ;

  public final TextView textView33 ;

  public final ProgressBar progressBar34 ;

  public final RecyclerView recyclerView35 ;

  public final TextView textView36 ;

  public final RecyclerView recyclerView37 ;

  public final TextView textView38 ;

  public final TextView textView39 ;

  public final TextView textView40 ;

  public final ScrollView scrollView41 ;

  public final ImageView imageView42 ;

  public final TextView textView43 ;

  public final Group group44 ;

  public final TextView textView45 ;

  public final ConstraintLayout constraintLayout46 ;

  public final LinearLayout linearLayout47 ;

  public final LinearLayout linearLayout48 ;

  public final TabLayout tabLayout49 ;

  public final TabLayout tabLayout50 ;

  public final TextView textView51 ;

  /**
   * Subclasses pass the views by position. Most parameters are TextViews or RecyclerViews, so a
   * reordered argument still compiles but wires the wrong view to a field. Keep this order, the
   * field order and every caller in step.
   */
  public AbstractHomeBinding(View view, TextView textView1, RecyclerView recyclerView2,
      TextView textView3, Button button4, TextView textView5, RecyclerView recyclerView6,
      TextView textView7, TextView textView8, ImageView imageView9, TextView textView10,
      TextView textView11, Group group12, TextView textView13, RecyclerView recyclerView14,
      TextView textView15, TextView textView16, TextView textView17, LinearLayout linearLayout18,
      TextView textView19, TextView textView20, TextView textView21, TextView textView22,
      ImageView imageView23, LinearLayout linearLayout24, ToolbarBinding toolbarBinding25,
      RecyclerView recyclerView26, TextView textView27, TextView textView28, TextView textView29,
      ViewPager2 viewPager30, RecyclerView recyclerView31, TextView textView32,
      TextView textView33, ProgressBar progressBar34, RecyclerView recyclerView35,
      TextView textView36, RecyclerView recyclerView37, TextView textView38, TextView textView39,
      TextView textView40, ScrollView scrollView41, ImageView imageView42, TextView textView43,
      Group group44, TextView textView45, ConstraintLayout constraintLayout46,
      LinearLayout linearLayout47, LinearLayout linearLayout48, TabLayout tabLayout49,
      TabLayout tabLayout50, TextView textView51) {
    // Every field is final, so each view must be passed here; none can be set later.
    super(null, view, 0);
    this.textView1 = textView1;
    this.recyclerView2 = recyclerView2;
    this.textView3 = textView3;
    this.button4 = button4;
    this.textView5 = textView5;
    this.recyclerView6 = recyclerView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.imageView9 = imageView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.group12 = group12;
    this.textView13 = textView13;
    this.recyclerView14 = recyclerView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.linearLayout18 = linearLayout18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.imageView23 = imageView23;
    this.linearLayout24 = linearLayout24;
    this.toolbarBinding25 = toolbarBinding25;
    this.recyclerView26 = recyclerView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.viewPager30 = viewPager30;
    this.recyclerView31 = recyclerView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.progressBar34 = progressBar34;
    this.recyclerView35 = recyclerView35;
    this.textView36 = textView36;
    this.recyclerView37 = recyclerView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.scrollView41 = scrollView41;
    this.imageView42 = imageView42;
    this.textView43 = textView43;
    this.group44 = group44;
    this.textView45 = textView45;
    this.constraintLayout46 = constraintLayout46;
    this.linearLayout47 = linearLayout47;
    this.linearLayout48 = linearLayout48;
    this.tabLayout49 = tabLayout49;
    this.tabLayout50 = tabLayout50;
    this.textView51 = textView51;
  }


  /**
   * Each subclass supplies its own binding step.
   */
  public abstract void setViewModel(com.app.sefamerve.activity.productdetail.ProductDetailViewModel viewModel);

  protected com.app.sefamerve.activity.productdetail.ProductDetailViewModel mViewModel;

  public com.app.sefamerve.activity.productdetail.ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  // The names the product screen's code reads, one per bound view.
  public ProgressBar getProgressBar() { return progressBar34; }
  public TextView getPriceMarketTextView() { return textView28; }
  public TextView getTitleTextView() { return textView51; }
  public Button getCheckoutButton() { return button4; }
  public TextView getAddToCartButton() { return textView1; }
  public LinearLayout getTab1() { return linearLayout47; }
  public LinearLayout getTab2() { return linearLayout48; }
  public TextView getPriceTextView() { return textView29; }
  public TextView getSizeButton() { return textView43; }
  public ScrollView getScrollView() { return scrollView41; }
  public ImageView getFavoriteButton() { return imageView23; }
  public RecyclerView getBodyAndMeasureRecyclerView() { return recyclerView2; }
  public TextView getSizeChartButton() { return textView3; }
  public RecyclerView getModelMeasurementsRecyclerView() { return recyclerView26; }
  public ViewPager2 getImagesViewPager() { return viewPager30; }
  public TextView getColorButton() { return textView5; }
  public Group getSizeGroup() { return group44; }
  public ImageView getShareButton() { return imageView42; }
  public TextView getReturnRulesTitleTextView() { return textView39; }
  public TextView getReturnRulesDescriptionTextView() { return textView40; }
  public RecyclerView getRelatedProductsRecyclerView() { return recyclerView37; }
  public RecyclerView getRecommendedProductsRecyclerView() { return recyclerView35; }
  public TextView getProductDetailsTitleTextView() { return textView32; }
  public RecyclerView getProductDetailsRecyclerView() { return recyclerView31; }
  public TextView getModelSizesText() { return textView27; }
  public TextView getDiscountTitleTextView() { return textView20; }
  public TextView getDiscountPriceTextView() { return textView19; }
  public LinearLayout getDiscountLinearLayout() { return linearLayout18; }
  public TextView getDeliveryDateTextView() { return textView17; }
  public TextView getDeliveryDateLabelTextView() { return textView16; }
  public RecyclerView getCommentsRecyclerView() { return recyclerView14; }
  public TextView getCommentsLabelTextView() { return textView13; }
  public Group getCommentsGroup() { return group12; }
  public TextView getColorOptionsText() { return textView7; }
  public RecyclerView getColorOptionsRecyclerView() { return recyclerView6; }
  public LinearLayout getBuyButtonLayout() { return linearLayout24; }
  public TabLayout getImagesTabLayout() { return tabLayout49; }
  public TabLayout getTabLayout() { return tabLayout50; }
  public TextView getDescriptionTitleTextView() { return textView21; }
  public TextView getDescriptionTextView() { return textView22; }
  public TextView getRelatedProductsTextView() { return textView38; }
  public TextView getProductSoldOutTextView() { return textView33; }
  public TextView getRecommendedProductsText() { return textView36; }
  public TextView getCommentsReviewLabelTextView() { return textView11; }
  public TextView getCommentsAverageLabelTextView() { return textView15; }
  public ImageView getCommentImageView() { return imageView9; }
  public TextView getCommentAverageScoreTextView() { return textView8; }
  public TextView getCommentStarsTextView() { return textView10; }
  public ToolbarBinding getToolbarLayout() { return toolbarBinding25; }
}
