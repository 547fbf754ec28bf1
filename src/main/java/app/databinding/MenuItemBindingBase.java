/*
 * Holds the menu row's final title view and the MenuItemResponse set by the subclass, with no
 * observable fields registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.MenuItemResponse;

public abstract class MenuItemBindingBase extends ViewDataBinding {

    public MenuItemResponse menuItem;

    public final TextView titleTextView;

    public MenuItemBindingBase(View view,
                               TextView titleTextView) {
        super(null, view, 0);
        this.titleTextView = titleTextView;
    }
}
