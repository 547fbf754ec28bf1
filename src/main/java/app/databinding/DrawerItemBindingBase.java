/*
 * Holds the drawer row's icon and title views plus the DrawerItemModel set through setVariable;
 * the model field is public and mutable, while the two views are final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.fragment.drawer.DrawerItemModel;

public abstract class DrawerItemBindingBase extends ViewDataBinding {

    public DrawerItemModel drawerItem;

    public final ImageView iconImageView;

    public final TextView titleTextView;

    public DrawerItemBindingBase(View view,
                                 ImageView iconImageView, TextView titleTextView) {
        super(null, view, 0);

        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }
}
