/*
 * A single click listener that picks its behaviour by actionId and casts target to the type that
 * action expects, so a mismatched pair fails with a ClassCastException at click time. The actions
 * open search with the keyboard on the main activity, pick a language, follow a combined product's
 * link, or open an external web page. Others show a size chart dialog with centimetre and inch
 * toggles, or forward to static handlers of the favorites, product list and register fragments. An
 * actionId outside 0 to 7 does nothing.
 */
package com.app.sefamerve

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.loginandregister.DispatchingClickListener
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.activity.productdetail.CmSizeChartClickListener
import com.app.sefamerve.activity.productdetail.InchSizeChartClickListener
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.api.response.ProductCombineModel
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.fragment.register.RegisterFragment
import com.app.sefamerve.utils.handleLinkClick
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ScreenUtils

class ClickDispatcher(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            // Moves from discover to the autocomplete screen: the search field is enabled with the
            // cursor at the end, the keyboard is forced up, and searchActive is set before focus
            // is requested.
            0 -> {
                val activity = target as MainActivity
                activity.binding.searchEditText.isEnabled = true
                // Places the cursor after the last character, so for the text "dress" the
                // selection is 5.
                activity.binding.searchEditText.let { it.setSelection(it.text.toString().length) }
                activity.navController
                    .navigate(R.id.action_discover_to_autoComplete, null, null)
                val manager: InputMethodManager? =
                    com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                manager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
                activity.searchActive = true
                activity.binding.searchEditText.isFocusableInTouchMode = true
                activity.binding.searchEditText.requestFocus()
            }

            1 -> {
                val activity = target as ChangeLanguageActivity
                // The clicked view's id tells the activity which language was chosen.
                activity.selectLanguage(view.id)
            }

            2 -> {
                val `item` = target as ProductCombineModel
                val link = `item`.link
                // A null link makes the click do nothing; otherwise no activity is passed and the
                // clicked view's id goes along.
                link?.let {
                    handleLinkClick(link, null, view.id)
                }
            }

            3 -> {
                val activity = target as NoServiceActivity
                // If starting the viewer throws, the exception is logged and the activity is
                // finished instead.
                try {
                    val webIntent = Intent(Intent.ACTION_VIEW)
                    webIntent.data = Uri.parse("https://www.shop.example")
                    activity.startActivity(webIntent)
                } catch (e: Exception) {
                    LogUtils.e(e)
                    activity.finish()
                }
            }

            4 -> {
                val activity = target as ProductDetailActivity
                val dialog = MaterialDialog(activity)
                // Builds the body-and-measure dialog with centimetres preselected: the cm button
                // starts selected with white text and the inch button starts unselected.
                dialog.customView(R.layout.dialog_custom_bodyandmeasure, noVerticalPadding = true)
                val customView = dialog.getCustomView()
                val closeButton: ImageView? = customView.findViewById(R.id.closeButton)
                val cmButton = customView.findViewById<Button>(R.id.centimeterButton)!!
                val inButton = customView.findViewById<Button>(R.id.inchButton)!!
                val translations = activity.translations
                // These non-null assertions throw if the activity's translations are null.
                cmButton.text = translations!!.common_cm_text
                inButton.text = translations!!.common_inch_text
                cmButton.isSelected = true
                inButton.isSelected = false
                cmButton.setTextColor(Color.WHITE)
                inButton.setTextColor(Color.parseColor("#51305E"))
                val photoView = customView.findViewById<PhotoView>(R.id.photoView)!!
                val windowManager: WindowManager? =
                    com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                // Falls back to -1 when the window manager is unavailable
                var height = -1
                if (windowManager != null) {
                    val point = Point()
                    windowManager!!.defaultDisplay.getRealSize(point)
                    height = point.y
                }
                // For example, a 2400-pixel display where ConvertUtils.dp2px(100f) gives 275 yields a minimum
                // of 2125. With the -1 fallback the result is negative.
                photoView.minimumHeight = height - ConvertUtils.dp2px(100f)
                // The chart image is requested as a square sized to the screen width, e.g. 1080 by
                // 1080 on a 1080-pixel-wide screen.
                val imageSize = ScreenUtils.getScreenWidth()
                Glide.with(customView)
                    .load(activity.productModel?.size_chart_link)
                    .override(imageSize, imageSize)
                    .into(photoView)
                // Both unit listeners receive the same two buttons, dialog view, activity and
                // photo view.
                cmButton.setOnClickListener(
                    CmSizeChartClickListener(
                        cmButton,
                        inButton,
                        customView,
                        activity,
                        photoView
                    )
                )
                inButton.setOnClickListener(
                    InchSizeChartClickListener(
                        cmButton,
                        inButton,
                        customView,
                        activity,
                        photoView
                    )
                )
                // The close button may be absent from the layout; when it is present it gets
                // DispatchingClickListener with the dialog and action 2.
                if (closeButton != null) {
                    closeButton.setOnClickListener(DispatchingClickListener(dialog, 2))
                }
                dialog.show()
            }

            // Actions 5 to 7 only cast the target and pass it, with the clicked view, to the
            // fragment's static handler.
            5 -> FavoritesFragment.onSortButtonClick(target as FavoritesFragment, view)

            6 -> ProductListFragment.applyFilters(target as ProductListFragment, view)

            7 -> RegisterFragment.onFacebookRegisterClick(target as RegisterFragment, view)
        }
    }
}
