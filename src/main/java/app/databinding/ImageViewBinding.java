/*
 * Holds an ImageView and root layout, both set once by the constructor, and keeps a
 * NoConnectionViewModel in the protected mViewModel. Subclasses define how setViewModel stores it;
 * getViewModel returns mViewModel, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

  // views
  public final ImageView imageView;
  public final ConstraintLayout rootLayout;

  public ImageViewBinding(View _root,
      ImageView imageView, ConstraintLayout rootLayout) {
    super(null, _root, 0);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(com.app.sefamerve.activity.noconnection.NoConnectionViewModel viewModel);

  protected com.app.sefamerve.activity.noconnection.NoConnectionViewModel mViewModel;

  public com.app.sefamerve.activity.noconnection.NoConnectionViewModel getViewModel() {
    return mViewModel;
  }
}
