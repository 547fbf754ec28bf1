/*
 * Builds an image page's binding: mapBindings puts the root in slot 0 and the PhotoView in slot 1,
 * and both are handed to ImageBinding. dirtyFlags marks whether a bind pass is due. setVariable
 * stores the ImageResponse, and executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ImageResponse;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImageBindingImpl extends ImageBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView, 1);
  }

  public long dirtyFlags = -1L;

  public ImageBindingImpl(View root) {
    // 2 slots: the root and the one mapped id.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ImageBindingImpl(View root, Object[] bindings) {
    super(root, (PhotoView) bindings[1],
        (ConstraintLayout) bindings[0]
    );
    rootLayout.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
    root.setTag(com.app.sefamerve.R.id.dataBinding,this);
    synchronized(this) {
            // Left nonzero so hasPendingBindings() returns true until executeBindings() clears it.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      // Null clears mModel and a value that is not an ImageResponse throws ClassCastException;
      // other ids return false.
      mModel = (ImageResponse) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
