/*
 * Click listener shared by several screens. clickType picks the action and decides which concrete
 * type the untyped activity argument is cast to.
 */
package com.app.sefamerve.activity.changelanguage

import android.view.View
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.fragment.register.RegisterFragment

class DispatchClickListener(val clickType: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        // 0 saves the language choice, 1 toggles the product-list sort panel, and anything else
        // runs the WhatsApp login handler. A mismatched activity type makes the cast throw.
        when (clickType) {
            0 -> (activity as ChangeLanguageActivity).run {
                languageChosen = true
                saveSelection()
            }
            1 -> ProductListFragment.toggleSortPanel(activity as ProductListFragment, v)
            else -> RegisterFragment.onWhatsappLoginClick(activity as RegisterFragment, v)
        }
    }
}
