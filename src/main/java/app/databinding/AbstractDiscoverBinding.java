/*
 * Base binding for a layout with a ViewPager, a TabLayout and a title TextView, which a subclass
 * constructor hands in and which stay fixed for the object's life; discoverFragment is a mutable
 * public slot for a DiscoverBannerSliderModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.sefamerve.fragment.discover.DiscoverBannerSliderModel;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractDiscoverBinding extends ViewDataBinding {

  public final ViewPager viewPager ;

  public final TabLayout tabLayout ;

  public final TextView titleTextView ;

  public DiscoverBannerSliderModel discoverFragment;

  public AbstractDiscoverBinding(View view, ViewPager viewPager, TabLayout tabLayout,
      TextView titleTextView) {
    super(null, view, 0);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
  }
}
