/*
 * Holds a filter row's indicator and title text views, set once by the constructor in that order,
 * and the FilterItemResponse it shows in the public mModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.FilterItemResponse;

public abstract class FilterItemBinding extends ViewDataBinding {

  // views
  public final TextView indicatorTextView;
  public final TextView titleTextView;

  // variables
  public FilterItemResponse mModel;

  public FilterItemBinding(View _root,
      TextView indicatorTextView, TextView titleTextView) {
    super(null, _root, 0);
    this.indicatorTextView = indicatorTextView;
    this.titleTextView = titleTextView;
  }
}
