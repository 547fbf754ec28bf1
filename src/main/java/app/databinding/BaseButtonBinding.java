/*
 * Holds the views of a layout with a primary button, a title, a subtitle and a root
 * ConstraintLayout, each assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding 
{
    public final Button primaryButton;
    public final TextView titleTextView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleTextView;

    public BaseButtonBinding(View view, Button primaryButton, TextView titleTextView, ConstraintLayout rootLayout, TextView subtitleTextView)
    {
        // The 0 is the count of observed local fields, so no observable data drives rebinds.
        super(null, view, 0);
        this.primaryButton = primaryButton;
        this.titleTextView = titleTextView;
        this.rootLayout = rootLayout;
        this.subtitleTextView = subtitleTextView;
    }
}
