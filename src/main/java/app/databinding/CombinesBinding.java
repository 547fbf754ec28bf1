/*
 * Holds the views of a slider screen (a ViewPager2, a TabLayout and the root ConstraintLayout)
 * plus the CombineModelResponse it shows in mModel; the view fields are final and set only by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.api.response.CombineModelResponse;
import com.google.android.material.tabs.TabLayout;

public abstract class CombinesBinding extends ViewDataBinding {

  // views
  public final ViewPager2 combinesSliderViewPager;
  public final ConstraintLayout rootLayout;
  public final TabLayout tabLayout;

  // variables
  public CombineModelResponse mModel;

  public CombinesBinding(View _root,
      ViewPager2 combinesSliderViewPager, ConstraintLayout rootLayout, TabLayout tabLayout) {
    super(null, _root, 0);
    this.combinesSliderViewPager = combinesSliderViewPager;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns mModel as last assigned, by setVariable or directly; null before that.
   */
  public CombineModelResponse getCombineModel() { return mModel; }
}
