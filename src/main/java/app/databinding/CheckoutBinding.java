/*
 * Holds the checkout layout's two buttons and root ConstraintLayout, each set once by the binding
 * subclass; the superclass gets a null binding component and zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckoutBinding extends ViewDataBinding {

    public final Button backButton;

    public final Button checkoutButton;

    public final ConstraintLayout rootLayout;

    public CheckoutBinding(View _root
            , Button backButton, Button checkoutButton, ConstraintLayout rootLayout) {
        super(null, _root, 0);
        this.backButton = backButton;
        this.checkoutButton = checkoutButton;
        this.rootLayout = rootLayout;
    }
}
