/*
 * Gathers small helpers used across screens. Filter selections are built up one value at a time
 * with addToListMap, then flattenFilters turns them into comma-joined string pairs. A LinkResponse
 * is dispatched on its type string. Each case either starts an activity with the response path or
 * runs a navigation action on MainActivity's navController. The overloads at the end all forward
 * to the three-argument handleLinkClick. The rest toggles a TextView's strike-through paint flag
 * and picks a Toolbar's navigation icon.
 */
package com.app.sefamerve.utils

import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.murgupluoglu.request.RequestResult
import java.util.ArrayList

/**
 * Writes the result's code and message to the error log.
 */
fun <T> RequestResult<T>.logRequestError(activity: FragmentActivity) {
    LogUtils.e(this.code, this.message)
}

/**
 * Joins each key's list with commas, so {"size": ["S","M"]} becomes {"size": "S,M"}, and an empty
 * list becomes an empty string. With isFavorite, a "filter_group" entry of "favorites" is added,
 * replacing any entry with that key.
 */
fun HashMap<String, ArrayList<String>>.flattenFilters(isFavorite: Boolean): HashMap<String?, String?> {
    val flatFilters: HashMap<String?, String?> = HashMap()

    for ((key, value) in this) {
        flatFilters[key] = value.joinToString(",")
    }
    if (isFavorite) flatFilters["filter_group"] = "favorites"
    return flatFilters
}

fun HashMap<String, ArrayList<String>>.addToListMap(key: String, item: String) {
    // The first item for a key creates its list and later items append to it, so the same value
    // can be added twice.
    val list = if (this.containsKey(key)) this[key]!! else ArrayList()
    list.add(item)
    this[key] = list
}

fun handleLinkClick(response: LinkResponse, activity: MainActivity?, navigationBarId: Int?) {
    LogUtils.d("CLICKED", response.type)
    LogUtils.d("CLICKED", response.path)

    // A type that matches no branch does nothing beyond the two debug logs.
    when (response.type) {
        "product_detail" -> {
            ProductDetailActivity.start(Utils.getApp(), response.path)
        }
        "combine_detail" -> {
            CombineDetailActivity.start(Utils.getApp(), response.path)
        }
        "combines" -> {
            // Navigation happens only when navigationBarId is not null and the activity and its
            // navController are present.
            if (navigationBarId != null)activity?.navController?.navigate(R.id.action_discover_to_combineList)
            LogUtils.d("dasdasd", "ccombines")
        }
        "product_list" -> {
            val bundle = bundleOf(ProductListFragment.PARAM_REQUEST_URL to response.path)
            activity?.navController?.navigate(R.id.action_discover_to_productList, bundle)
        }
        "webview" -> {
            WebViewActivity.WebViewLauncher.launch(Utils.getApp(), response.path, false)
        }
    }
}

fun TextView.removeStrikeThrough() {
    this.paintFlags = this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun TextView.addStrikeThrough() {
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun Toolbar.setToolbarNavIcon(isReleaseStore: Boolean) {
    val icon = if (isReleaseStore) ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_test_hamburger) else ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_back)
    this.navigationIcon = icon!!
}

/** The link-first call form of [handleLinkClick]. */
@JvmName("handleLinkClickExt")
fun LinkResponse.handleLinkClick(activity: MainActivity?, navigationBarId: Int?) = handleLinkClick(this, activity, navigationBarId)

/** [handleLinkClick] from rows that don't hold the activity: the shown MainActivity is used. */
fun handleLinkClick(response: LinkResponse, buttonId: Int?) = handleLinkClick(response, MainActivity.instance, buttonId)

/** A toolbar enabled for the top-level screens shows the drawer icon; disabled (a sub-screen) it shows back. */
fun setViewEnabled(toolbar: Toolbar, enabled: Boolean) = toolbar.setToolbarNavIcon(enabled)
