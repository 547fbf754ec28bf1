/*
 * Routes toolbar menu taps for one screen and handles only the basket item on the product screen.
 */
package dispatch

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

/**
 * Toolbar menu listener; actionId selects the screen that target is (3: ProductDetailActivity).
 * On the product screen the basket item opens the cart the way "go to cart" does: the flag is
 * cleared so CartLoadObserver opens the cart link (or says the cart is empty). Other items are
 * left to the default handling.
 */
class MenuItemClickDispatcher(private val actionId: Int, private val target: Any) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (actionId == 3 && item.itemId == R.id.action_basket) {
            // When actionId is 3, target must be a ProductDetailActivity, or this cast throws
            // ClassCastException.
            val activity = target as ProductDetailActivity
            activity.shouldRefreshOnResume = false
            activity.viewModel.getCart()
            // Returning true consumes the click; returning false in every other case lets the
            // toolbar handle it as usual.
            return true
        }
        return false
    }
}
