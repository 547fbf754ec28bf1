/*
 * Base binding for the account screen that fixes a RecyclerView, a ProgressBar and a version
 * TextView at construction; MyAccountBinding supplies them from its looked-up views, passing the
 * ProgressBar before the TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractMyAccountBinding extends ViewDataBinding {

  public final RecyclerView recyclerView ;

  public final ProgressBar progressBar ;

  public final TextView versionTextView ;

  public AbstractMyAccountBinding(View view, RecyclerView recyclerView, ProgressBar progressBar, TextView versionTextView) {
    super(null, view, 0);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.versionTextView = versionTextView;
  }
}
