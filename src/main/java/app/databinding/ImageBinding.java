/*
 * Holds a zoomable PhotoView and its root ConstraintLayout, both set once by the constructor, and
 * the ImageResponse being shown in mModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.ImageResponse;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class ImageBinding extends ViewDataBinding {

  // views
  public final PhotoView imageView;
  public final ConstraintLayout rootLayout;

  // variables
  public ImageResponse mModel;

  public ImageBinding(View _root,
      PhotoView imageView, ConstraintLayout rootLayout) {
    super(null, _root, 0);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns mModel as last assigned; null before any assignment.
   */
  public ImageResponse getImageResponse() { return mModel; }
}
