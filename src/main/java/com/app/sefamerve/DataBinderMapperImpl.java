/*
 * Maps Android layout resources to data-binding classes, starting either from a layout resource id
 * or from a root view's tag. A static SparseIntArray turns each resource id into a local code from
 * 1 to 45. The single-view getDataBinder switches on that code, checks the root view's tag against
 * one exact "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the
 * other way, from tag to resource id, through a HashMap filled with the same 45 names, and
 * convertBrIdToString reads binding variable names from a two-entry table. All tables are static,
 * filled once by static initializers when the class loads, and only read afterwards.
 */
package com.app.sefamerve;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AutoCompleteBinding;
import app.databinding.AutoCompleteImageBinding;
import app.databinding.BannerSliderBinding;
import app.databinding.BannerSliderItemBinding;
import app.databinding.CampaignsBinding;
import app.databinding.ChangeLanguageBindingImpl;
import app.databinding.CheckoutBindingImpl;
import app.databinding.CombineDetailBindingImpl;
import app.databinding.CombinesBindingImpl;
import app.databinding.CommentItemBindingImpl;
import app.databinding.DiscoverBindingImpl;
import app.databinding.DiscoverItemBinding;
import app.databinding.DrawerBinding;
import app.databinding.DrawerItemBinding;
import app.databinding.FilterAndSortBindingImpl;
import app.databinding.FilterItemBindingImpl;
import app.databinding.FragmentCategoriesBinding;
import app.databinding.FragmentCombineListBindingImpl;
import app.databinding.ImageBindingImpl;
import app.databinding.InsightBinding;
import app.databinding.ItemProductBinding;
import app.databinding.LoginAndRegisterBinding;
import app.databinding.LoginBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MenuItemBinding;
import app.databinding.ModelSizesBinding;
import app.databinding.MyAccountBinding;
import app.databinding.NoConnectionBinding;
import app.databinding.NoServiceBinding;
import app.databinding.OptionValueBinding;
import app.databinding.ProductCardBindingImpl;
import app.databinding.ProductDetailActivityBinding;
import app.databinding.ProductDetailBindingImpl;
import app.databinding.ProductDetailsBinding;
import app.databinding.ProductImageCardBindingImpl;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProductListBinding;
import app.databinding.PushTokenTestBinding;
import app.databinding.RecommendedProductsBinding;
import app.databinding.RegisterBinding;
import app.databinding.RelatedProductItemBindingImpl;
import app.databinding.ReturnPolicyBinding;
import app.databinding.SimilarProductItemBindingImpl;
import app.databinding.SplashBinding;
import app.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and both getDataBinder overloads
   * treat 0 as "not our layout". Adding a layout needs a new unique positive code, a put in the
   * static block and a case in the single-view getDataBinder, or it falls through to null.
   */
  private static final int LAYOUT_ACTIVITYCHANGELANGUAGE = 1;
  /**
   * Codes are local to this class and serve only as SparseIntArray values and switch labels. They
   * are unrelated to the R.layout ids they stand for.
   */
  private static final int LAYOUT_ACTIVITYCOMBINEDETAIL = 2;
  private static final int LAYOUT_ACTIVITYLOGINANDREGISTER = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYNOCONNECTION = 5;
  private static final int LAYOUT_ACTIVITYNOSERVICE = 6;
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 7;
  private static final int LAYOUT_ACTIVITYSPLASH = 8;
  private static final int LAYOUT_ACTIVITYTEST = 9;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 10;
  private static final int LAYOUT_FRAGMENTAUTOCOMPLETE = 11;
  private static final int LAYOUT_FRAGMENTCAMPAIGNS = 12;
  private static final int LAYOUT_FRAGMENTCATEGORIES = 13;
  private static final int LAYOUT_FRAGMENTCOMBINELIST = 14;
  private static final int LAYOUT_FRAGMENTDISCOVER = 15;
  private static final int LAYOUT_FRAGMENTDRAWER = 16;
  private static final int LAYOUT_FRAGMENTFAVORITES = 17;
  private static final int LAYOUT_FRAGMENTLOGIN = 18;
  private static final int LAYOUT_FRAGMENTMYACCOUNT = 19;
  private static final int LAYOUT_FRAGMENTPRODUCTINFORMATION = 20;
  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 21;
  private static final int LAYOUT_FRAGMENTREGISTER = 22;
  private static final int LAYOUT_FRAGMENTRETURNPOLICY = 23;
  private static final int LAYOUT_ITEMAUTOCOMPLETE = 24;
  private static final int LAYOUT_ITEMAUTOCOMPLETEIMAGE = 25;
  private static final int LAYOUT_ITEMBODYSIZE = 26;
  private static final int LAYOUT_ITEMCOLOROPTIONS = 27;
  private static final int LAYOUT_ITEMCOMBINELIST = 28;
  private static final int LAYOUT_ITEMCOMBINEDETAILBOTTOMBUTTONS = 29;
  private static final int LAYOUT_ITEMCOMBINEDETAILVIEWPAGERHOLDER = 30;
  private static final int LAYOUT_ITEMCOMBINEDETAILVIEWPAGERITEM = 31;
  private static final int LAYOUT_ITEMCOMMENT = 32;
  private static final int LAYOUT_ITEMDISCOVERBANNER = 33;
  private static final int LAYOUT_ITEMDISCOVERBANNERSLIDER = 34;
  private static final int LAYOUT_ITEMDISCOVERBANNERSLIDERITEM = 35;
  private static final int LAYOUT_ITEMDISCOVERINSIDERPRODUCT = 36;
  private static final int LAYOUT_ITEMDRAWER = 37;
  private static final int LAYOUT_ITEMMODELMEASUREMENTS = 38;
  private static final int LAYOUT_ITEMMYACCOUNT = 39;
  private static final int LAYOUT_ITEMPRODUCT = 40;
  private static final int LAYOUT_ITEMPRODUCTDETAIL = 41;
  private static final int LAYOUT_ITEMPRODUCTTITLE = 42;
  private static final int LAYOUT_ITEMRELATEDPRODUCT = 43;
  private static final int LAYOUT_ITEMSORT = 44;
  /**
   * The highest code, 45, equals the number of registered layouts. The codes run without gaps from
   * 1, so the next layout added would take 46.
   */
  private static final int LAYOUT_ITEMVIEWPAGERPRODUCTDETAIL = 45;

  /**
   * Filled once by the static block below and read only by the two getDataBinder overloads. The
   * initial capacity of 45 matches the 45 puts, so the backing arrays are not resized while the
   * block runs.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(45);

  static {
    // Each resource id must be put only once, because a second put with the same key overwrites
    // the earlier code. Keys are R.layout values known only at build time, so lookup is by value
    // and never by position in this list.
    layoutIds.put(R.layout.activity_changelanguage, LAYOUT_ACTIVITYCHANGELANGUAGE);
    layoutIds.put(R.layout.activity_combinedetail, LAYOUT_ACTIVITYCOMBINEDETAIL);
    layoutIds.put(R.layout.activity_loginandregister, LAYOUT_ACTIVITYLOGINANDREGISTER);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_no_connection, LAYOUT_ACTIVITYNOCONNECTION);
    layoutIds.put(R.layout.activity_no_service, LAYOUT_ACTIVITYNOSERVICE);
    layoutIds.put(R.layout.activity_productdetail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    layoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.fragment_autocomplete, LAYOUT_FRAGMENTAUTOCOMPLETE);
    layoutIds.put(R.layout.fragment_campaigns, LAYOUT_FRAGMENTCAMPAIGNS);
    layoutIds.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    layoutIds.put(R.layout.fragment_combinelist, LAYOUT_FRAGMENTCOMBINELIST);
    layoutIds.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    layoutIds.put(R.layout.fragment_drawer, LAYOUT_FRAGMENTDRAWER);
    layoutIds.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_myaccount, LAYOUT_FRAGMENTMYACCOUNT);
    layoutIds.put(R.layout.fragment_product_information, LAYOUT_FRAGMENTPRODUCTINFORMATION);
    layoutIds.put(R.layout.fragment_productlist, LAYOUT_FRAGMENTPRODUCTLIST);
    layoutIds.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIds.put(R.layout.fragment_return_policy, LAYOUT_FRAGMENTRETURNPOLICY);
    layoutIds.put(R.layout.item_autocomplete, LAYOUT_ITEMAUTOCOMPLETE);
    layoutIds.put(R.layout.item_autocomplete_image, LAYOUT_ITEMAUTOCOMPLETEIMAGE);
    layoutIds.put(R.layout.item_bodysize, LAYOUT_ITEMBODYSIZE);
    layoutIds.put(R.layout.item_coloroptions, LAYOUT_ITEMCOLOROPTIONS);
    layoutIds.put(R.layout.item_combine_list, LAYOUT_ITEMCOMBINELIST);
    layoutIds.put(R.layout.item_combinedetail_bottom_buttons, LAYOUT_ITEMCOMBINEDETAILBOTTOMBUTTONS);
    layoutIds.put(R.layout.item_combinedetail_viewpager_holder, LAYOUT_ITEMCOMBINEDETAILVIEWPAGERHOLDER);
    layoutIds.put(R.layout.item_combinedetail_viewpager_item, LAYOUT_ITEMCOMBINEDETAILVIEWPAGERITEM);
    layoutIds.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIds.put(R.layout.item_discover_banner, LAYOUT_ITEMDISCOVERBANNER);
    layoutIds.put(R.layout.item_discover_banner_slider, LAYOUT_ITEMDISCOVERBANNERSLIDER);
    layoutIds.put(R.layout.item_discover_banner_slider_item, LAYOUT_ITEMDISCOVERBANNERSLIDERITEM);
    layoutIds.put(R.layout.item_discover_insider_product, LAYOUT_ITEMDISCOVERINSIDERPRODUCT);
    layoutIds.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    layoutIds.put(R.layout.item_model_measurements, LAYOUT_ITEMMODELMEASUREMENTS);
    layoutIds.put(R.layout.item_myaccount, LAYOUT_ITEMMYACCOUNT);
    layoutIds.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    layoutIds.put(R.layout.item_product_detail, LAYOUT_ITEMPRODUCTDETAIL);
    layoutIds.put(R.layout.item_product_title, LAYOUT_ITEMPRODUCTTITLE);
    layoutIds.put(R.layout.item_related_product, LAYOUT_ITEMRELATEDPRODUCT);
    layoutIds.put(R.layout.item_sort, LAYOUT_ITEMSORT);
    layoutIds.put(R.layout.item_viewpager_product_detail, LAYOUT_ITEMVIEWPAGERPRODUCTDETAIL);
  }

  /**
   * Returns the two other mappers this one depends on. Layouts handled by them do not appear in
   * this class's tables.
   */
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds. A new list and new mapper instances are built on every
    // call, so a caller that keeps or alters the returned list does not affect later calls.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.nitrico.lastadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example with R.layout.activity_main:
   * layoutIds.get gives 4, the view's tag is read, and case LAYOUT_ACTIVITYMAIN compares that tag
   * with "layout/activity_main_0". On a match it returns a new MainActivityBinding built from that
   * view. The component argument is not passed to any of the constructors called here.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // For a resource id that the static block never put, SparseIntArray.get returns its default of
    // 0. The whole body is then skipped and null is returned, so layouts this class does not know
    // pass through without any tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every stored code is positive, so this test is false only for the 0 that a missing key
    // yields.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of unknown
      // layouts never need a tag.
      final Object tag = view.getTag();
      // The null check sits before the switch so that an untagged view fails with its own message.
      // Without it, equals(null) would be false and the matching case would throw an
      // IllegalArgumentException reporting "Received: null" instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each code from 1 to 45 has exactly one case, and each case either returns or throws. No
      // registered layout therefore leaves the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGELANGUAGE: {
          // The comparison is exact. A tag with any other name or suffix, for example
          // "layout/activity_changelanguage_1", does not match, and the case throws instead of
          // returning null. Putting the literal first also means a tag that is not a String is
          // simply unequal rather than an error.
          if ("layout/activity_changelanguage_0".equals(tag)) {
            return new ChangeLanguageBindingImpl(view);
          }
          // A registered layout whose view carries a different tag is reported with the received
          // value, not turned into a null result. This keeps it distinct from the unknown-layout
          // path, which returns null.
          throw new IllegalArgumentException("The tag for activity_changelanguage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMBINEDETAIL: {
          if ("layout/activity_combinedetail_0".equals(tag)) {
            return new CombineDetailBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_combinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINANDREGISTER: {
          if ("layout/activity_loginandregister_0".equals(tag)) {
            // Some bindings here are built from classes without an Impl suffix and others from
            // classes with one. In each case the constructor called is exactly the one named, and
            // it takes only the root view.
            return new LoginAndRegisterBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_loginandregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOCONNECTION: {
          if ("layout/activity_no_connection_0".equals(tag)) {
            return new NoConnectionBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_no_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOSERVICE: {
          if ("layout/activity_no_service_0".equals(tag)) {
            return new NoServiceBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_no_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_productdetail_0".equals(tag)) {
            return new ProductDetailActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_productdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new PushTokenTestBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebViewBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCOMPLETE: {
          if ("layout/fragment_autocomplete_0".equals(tag)) {
            return new AutoCompleteBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNS: {
          if ("layout/fragment_campaigns_0".equals(tag)) {
            return new CampaignsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaigns is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMBINELIST: {
          if ("layout/fragment_combinelist_0".equals(tag)) {
            return new FragmentCombineListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_combinelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new DiscoverBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWER: {
          if ("layout/fragment_drawer_0".equals(tag)) {
            return new DrawerBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
        }
        // The binding class is fixed for each case and is not derived from the layout name:
        // fragment_favorites builds a FilterAndSortBindingImpl. Renaming a layout or a binding
        // class means editing this case, its tag literal, and the matching entries in both static
        // tables together.
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FilterAndSortBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_myaccount_0".equals(tag)) {
            return new MyAccountBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_myaccount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTINFORMATION: {
          if ("layout/fragment_product_information_0".equals(tag)) {
            return new ProductDetailsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_productlist_0".equals(tag)) {
            return new ProductListBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_productlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new RegisterBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNPOLICY: {
          if ("layout/fragment_return_policy_0".equals(tag)) {
            return new ReturnPolicyBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_policy is invalid. Received: " + tag);
        }
        // item_autocomplete and item_autocomplete_image are separate layouts with codes 24 and 25
        // and separate tags. Their shared prefix plays no part in matching, because each tag is
        // compared whole.
        case  LAYOUT_ITEMAUTOCOMPLETE: {
          if ("layout/item_autocomplete_0".equals(tag)) {
            return new InsightBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOCOMPLETEIMAGE: {
          if ("layout/item_autocomplete_image_0".equals(tag)) {
            return new AutoCompleteImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBODYSIZE: {
          if ("layout/item_bodysize_0".equals(tag)) {
            return new OptionValueBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_bodysize is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOROPTIONS: {
          if ("layout/item_coloroptions_0".equals(tag)) {
            return new SimilarProductItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_coloroptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMBINELIST: {
          if ("layout/item_combine_list_0".equals(tag)) {
            return new ProductImageCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_combine_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMBINEDETAILBOTTOMBUTTONS: {
          if ("layout/item_combinedetail_bottom_buttons_0".equals(tag)) {
            return new CheckoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_combinedetail_bottom_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMBINEDETAILVIEWPAGERHOLDER: {
          if ("layout/item_combinedetail_viewpager_holder_0".equals(tag)) {
            return new CombinesBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_combinedetail_viewpager_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMBINEDETAILVIEWPAGERITEM: {
          if ("layout/item_combinedetail_viewpager_item_0".equals(tag)) {
            return new ProductItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_combinedetail_viewpager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new CommentItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERBANNER: {
          if ("layout/item_discover_banner_0".equals(tag)) {
            return new DiscoverItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERBANNERSLIDER: {
          if ("layout/item_discover_banner_slider_0".equals(tag)) {
            return new BannerSliderBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERBANNERSLIDERITEM: {
          if ("layout/item_discover_banner_slider_item_0".equals(tag)) {
            return new BannerSliderItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner_slider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERINSIDERPRODUCT: {
          if ("layout/item_discover_insider_product_0".equals(tag)) {
            return new RecommendedProductsBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_discover_insider_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWER: {
          if ("layout/item_drawer_0".equals(tag)) {
            return new DrawerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELMEASUREMENTS: {
          if ("layout/item_model_measurements_0".equals(tag)) {
            return new ModelSizesBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_model_measurements is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYACCOUNT: {
          if ("layout/item_myaccount_0".equals(tag)) {
            return new MenuItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_myaccount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAIL: {
          if ("layout/item_product_detail_0".equals(tag)) {
            return new ProductDetailBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTTITLE: {
          if ("layout/item_product_title_0".equals(tag)) {
            return new ProductCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_product_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDPRODUCT: {
          if ("layout/item_related_product_0".equals(tag)) {
            return new RelatedProductItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_related_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSORT: {
          if ("layout/item_sort_0".equals(tag)) {
            return new FilterItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGERPRODUCTDETAIL: {
          if ("layout/item_viewpager_product_detail_0".equals(tag)) {
            return new ImageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager_product_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id that was not registered above.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. With an empty array it returns null
   * before any lookup. Otherwise it only checks the first root's tag for registered layouts and
   * never constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first so that views[0] is never read from an empty array, which would
    // throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view getDataBinder. Unknown ids read 0 and go straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For registered layouts a missing tag on the first root still throws. That matches the rule
      // getDataBinder applies to single-root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for registered ids whose first root has a tag. Tags on
    // roots after the first are never read.
    return null;
  }

  /** Layout ids by the tag of their root view ("layout/<name>_0"), for getLayoutId. */
  private static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<>(45);

  static {
    // Keys must match, character for character, the literals tested in getDataBinder, and values
    // must be the same R.layout ids used in layoutIds. A layout missing here still binds through
    // getDataBinder, but getLayoutId returns 0 for its tag. A capacity of 45 with the default load
    // factor of 0.75 rounds up to a table of 64 with a resize threshold of 48, so the 45 puts
    // never cause a rehash.
    layoutIdsByTag.put("layout/activity_changelanguage_0", R.layout.activity_changelanguage);
    layoutIdsByTag.put("layout/activity_combinedetail_0", R.layout.activity_combinedetail);
    layoutIdsByTag.put("layout/activity_loginandregister_0", R.layout.activity_loginandregister);
    layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
    layoutIdsByTag.put("layout/activity_no_connection_0", R.layout.activity_no_connection);
    layoutIdsByTag.put("layout/activity_no_service_0", R.layout.activity_no_service);
    layoutIdsByTag.put("layout/activity_productdetail_0", R.layout.activity_productdetail);
    layoutIdsByTag.put("layout/activity_splash_0", R.layout.activity_splash);
    layoutIdsByTag.put("layout/activity_test_0", R.layout.activity_test);
    layoutIdsByTag.put("layout/activity_webview_0", R.layout.activity_webview);
    layoutIdsByTag.put("layout/fragment_autocomplete_0", R.layout.fragment_autocomplete);
    layoutIdsByTag.put("layout/fragment_campaigns_0", R.layout.fragment_campaigns);
    layoutIdsByTag.put("layout/fragment_categories_0", R.layout.fragment_categories);
    layoutIdsByTag.put("layout/fragment_combinelist_0", R.layout.fragment_combinelist);
    layoutIdsByTag.put("layout/fragment_discover_0", R.layout.fragment_discover);
    layoutIdsByTag.put("layout/fragment_drawer_0", R.layout.fragment_drawer);
    layoutIdsByTag.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
    layoutIdsByTag.put("layout/fragment_login_0", R.layout.fragment_login);
    layoutIdsByTag.put("layout/fragment_myaccount_0", R.layout.fragment_myaccount);
    layoutIdsByTag.put("layout/fragment_product_information_0", R.layout.fragment_product_information);
    layoutIdsByTag.put("layout/fragment_productlist_0", R.layout.fragment_productlist);
    layoutIdsByTag.put("layout/fragment_register_0", R.layout.fragment_register);
    layoutIdsByTag.put("layout/fragment_return_policy_0", R.layout.fragment_return_policy);
    layoutIdsByTag.put("layout/item_autocomplete_0", R.layout.item_autocomplete);
    layoutIdsByTag.put("layout/item_autocomplete_image_0", R.layout.item_autocomplete_image);
    layoutIdsByTag.put("layout/item_bodysize_0", R.layout.item_bodysize);
    layoutIdsByTag.put("layout/item_coloroptions_0", R.layout.item_coloroptions);
    layoutIdsByTag.put("layout/item_combine_list_0", R.layout.item_combine_list);
    layoutIdsByTag.put("layout/item_combinedetail_bottom_buttons_0", R.layout.item_combinedetail_bottom_buttons);
    layoutIdsByTag.put("layout/item_combinedetail_viewpager_holder_0", R.layout.item_combinedetail_viewpager_holder);
    layoutIdsByTag.put("layout/item_combinedetail_viewpager_item_0", R.layout.item_combinedetail_viewpager_item);
    layoutIdsByTag.put("layout/item_comment_0", R.layout.item_comment);
    layoutIdsByTag.put("layout/item_discover_banner_0", R.layout.item_discover_banner);
    layoutIdsByTag.put("layout/item_discover_banner_slider_0", R.layout.item_discover_banner_slider);
    layoutIdsByTag.put("layout/item_discover_banner_slider_item_0", R.layout.item_discover_banner_slider_item);
    layoutIdsByTag.put("layout/item_discover_insider_product_0", R.layout.item_discover_insider_product);
    layoutIdsByTag.put("layout/item_drawer_0", R.layout.item_drawer);
    layoutIdsByTag.put("layout/item_model_measurements_0", R.layout.item_model_measurements);
    layoutIdsByTag.put("layout/item_myaccount_0", R.layout.item_myaccount);
    layoutIdsByTag.put("layout/item_product_0", R.layout.item_product);
    layoutIdsByTag.put("layout/item_product_detail_0", R.layout.item_product_detail);
    layoutIdsByTag.put("layout/item_product_title_0", R.layout.item_product_title);
    layoutIdsByTag.put("layout/item_related_product_0", R.layout.item_related_product);
    layoutIdsByTag.put("layout/item_sort_0", R.layout.item_sort);
    layoutIdsByTag.put("layout/item_viewpager_product_detail_0", R.layout.item_viewpager_product_detail);
  }

  /** Binding variable names by id: 0 is "_all"; 2 is the item (or view model) of every layout that has one. */
  private static final android.util.SparseArray<String> brNames = new android.util.SparseArray<>(2);

  static {
    // The capacity of 2 matches the two entries. SparseArray keys need not be contiguous, so
    // leaving id 1 unused costs no storage.
    brNames.put(0, "_all");
    brNames.put(2, "item");
  }

  /**
   * Reverse lookup from a root view's tag to its layout resource id through layoutIdsByTag.
   * Example: "layout/item_sort_0" gives R.layout.item_sort. A null tag, an unregistered tag or a
   * tag with a different suffix gives 0, the same not-found value that the layoutIds lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null when no null key is stored, so this early return
    // only skips the lookup and yields the same 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = layoutIdsByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag that is not in the map is
    // turned into 0 before the return.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Neither a bounds check nor a sign check is needed, because negative or large ids are simply
   * keys that are not present.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Any id other than 0 and 2, including 1,
    // therefore yields null rather than throwing.
    return brNames.get(localId);
  }
}
