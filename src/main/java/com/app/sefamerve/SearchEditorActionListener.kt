/*
 * Handles the search field's editor action on the main activity. Every action, whatever its id,
 * logs a search analytics event with the current text. Only the IME search action with non-empty
 * text goes further. If the text contains the first autocomplete item's value, that item's rest
 * link is followed and the keyboard is hidden. Otherwise the search is reset, the current
 * destination is popped, and a product list opens for the keyword. It returns false, so the event
 * is not reported as consumed.
 */
package com.app.sefamerve

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.utils.handleLinkClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.BuildConfig
import helpers.ActivityWindowHelper

class SearchEditorActionListener(val activity: MainActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val searchString = v.text.toString()
        LogUtils.d("samsamsamsam", searchString)

        val params = Bundle().apply {
            putString("event", "search")
            putString(FirebaseAnalytics.Param.SEARCH_TERM, searchString)
        }
        val analytics = FirebaseAnalytics.getInstance(Utils.getApp())
        analytics.logEvent("search", params)

        // Hidden search term that opens the test screen in a debuggable build
        if (BuildConfig.DEBUG && searchString == "aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm") {
            ActivityUtils.startActivity(TestActivity::class.java)
        }

        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchString.isNotEmpty()) {
            LogUtils.d("SEARCH_THIS_PARAM", searchString)
            val insights = activity.autoCompleteItems
            // Only the first suggestion is checked, and here the text must contain the suggestion:
            // "red shoes" with the first value "shoes" follows its link.
            if (insights.isNotEmpty() && searchString.contains(insights[0].value)) {
                handleLinkClick(insights[0].rest_link, activity, v.id)
                ActivityWindowHelper.hideKeyboard(activity)
            } else {
                activity.resetSearch()
                // The search text is URL-encoded into the keyword parameter.
                val productListUrl = "https://www.shop.example/rest/1.5/product/products?keyword=" + Uri.encode(searchString)
                LogUtils.d("PHOTO_SEARCH_URL", productListUrl)
                val args = bundleOf(*arrayOf(Pair(ProductListFragment.PARAM_REQUEST_URL, productListUrl)))
                val navController = activity.navController
                // The current destination is popped before navigating, so the product list is
                // opened from the destination beneath it.
                navController.popBackStack()
                activity.navController.navigate(R.id.action_discover_to_productList, args, null)
            }
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false
    }
}
