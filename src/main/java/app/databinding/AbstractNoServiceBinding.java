/*
 * Base binding for the no-service screen: it fixes the button and root layout at construction and
 * leaves storing the NoServiceViewModel to the subclass's setViewModel, which getViewModel then
 * reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNoServiceBinding extends ViewDataBinding {

  public final TextView noServiceButton ;

  public final ConstraintLayout rootLayout ;

  public AbstractNoServiceBinding(View view, TextView noServiceButton, ConstraintLayout rootLayout) {
    super(null, view, 0);
    this.noServiceButton = noServiceButton;
    this.rootLayout = rootLayout;
  }


  public abstract void setViewModel(com.app.sefamerve.activity.noservice.NoServiceViewModel viewModel);

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  protected com.app.sefamerve.activity.noservice.NoServiceViewModel mViewModel;

  public com.app.sefamerve.activity.noservice.NoServiceViewModel getViewModel() {
    return mViewModel;
  }
}
