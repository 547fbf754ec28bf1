/*
 * Holds the five views of a comment row, set once by the constructor, and a public commentResponse
 * field that nothing here copies into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.CommentResponse;

/**
 * Views of one comment row. commentResponse is the comment shown.
 */
public abstract class CommentItemBinding extends ViewDataBinding {

  // views
  public final TextView authorTextView;
  public final TextView contentTextView;
  public final TextView dateTextView;
  public final TextView likeCountTextView;
  public final ConstraintLayout rootLayout;

  // variables
  public CommentResponse commentResponse;

  public CommentItemBinding(View _root,
      TextView authorTextView, TextView contentTextView, TextView dateTextView,
      TextView likeCountTextView, ConstraintLayout rootLayout) {
    // No binding component and zero observed fields, so no change on any field is watched and
    // nothing here schedules a rebind.
    super(null, _root, 0);
    this.authorTextView = authorTextView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.likeCountTextView = likeCountTextView;
    this.rootLayout = rootLayout;
  }
}
