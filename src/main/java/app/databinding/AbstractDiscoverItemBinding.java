/*
 * Base binding for a single-image item: the ImageView is fixed at construction, while discoverItem
 * is a public slot that DiscoverItemBinding.setVariable fills with a DiscoverBannerModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.fragment.discover.DiscoverBannerModel;

public abstract class AbstractDiscoverItemBinding extends ViewDataBinding {

  public final ImageView imageView ;

  public DiscoverBannerModel discoverItem;

  public AbstractDiscoverItemBinding(View view, ImageView imageView) {
    super(null, view, 0);
    this.imageView = imageView;
  }
}
