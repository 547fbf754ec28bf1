/*
 * Shows an outfit detail screen loaded from a URL passed in the intent. onCreate switches to full
 * screen and binds the layout. It registers handlers for the detail, add-to-cart and cart results,
 * then wires a MultiTypeAdapter whose binders choose a layout by item class. Last, it starts the
 * detail request. Click listeners reach the public viewModel and needsReload, and onResume reloads
 * the cart while needsReload is set.
 */
package com.app.sefamerve.activity.combinedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.app.sefamerve.App
import com.app.sefamerve.MultiActionClickListener
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.api.response.CombineModelResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import app.databinding.CombineDetailBinding
import helpers.ApiExecutor
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import helpers.StatusBarHelper as StatusBarUtils

class CombineDetailActivity : BaseActivity() {
    /**
     * Backing list handed to the adapter; only items of class BottomButtonsItem or
     * CombineModelResponse have binders registered.
     */
    val items = ArrayList<Any?>()
    val translations: TranslationsModelResponse = App.Storage.getTranslationsResponse()
    lateinit var url: String

    lateinit var adapter: MultiTypeAdapter

    val viewModel: CombineDetailViewModel by viewModel()

    lateinit var binding: CombineDetailBinding

    /**
     * When true, each onResume reloads the cart; the cart-button listener sets it back to false
     * after loading.
     */
    var needsReload: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hide the status bar and remove the top offset that was added for it
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val contentView = window.decorView as ViewGroup
        val view = contentView.findViewWithTag<View>("TAG_STATUS_BAR")
        if (view != null) {
            // Gone, so the bar view no longer takes up space.
            view.visibility = View.GONE
        }
        val offsetView = window.decorView.findViewWithTag<View>("TAG_OFFSET")
        if (offsetView != null) {
            // When the tag under key -123 is true, the top margin is reduced by the status bar
            // height and the tag is set to false, so the reduction happens only once. For example,
            // a 72 px margin with a 24 px bar becomes 48 px.
            val tag = offsetView.getTag(-123)
            if (tag != null && tag as Boolean) {
                val layoutParams = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - StatusBarUtils.getStatusBarHeight(), layoutParams.rightMargin, layoutParams.bottomMargin)
                offsetView.setTag(-123, false)
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_combinedetail)
        binding.setViewModel(viewModel)

        // Both the bundle and PARAM_URL are required; if either is missing, the !! operator
        // throws.
        val extras = intent.extras!!
        this.url = extras.getString("PARAM_URL")!!
        com.blankj.utilcode.util.LogUtils.d("COMBINE_DETAIL_URL", this.url)

        // Observers are registered before the request at the end of onCreate, so its result
        // reaches CombineDetailResultHandler.
        viewModel.combineDetailResult.observe(this, Observer(CombineDetailResultHandler(this)))
        viewModel.addToCartResult.observe(this, Observer(CartAddResultHandler(this)))
        viewModel.cartResult.observe(this, Observer(CartResultHandler(this)))

        binding.combineDetailBackButton.setOnClickListener(MultiActionClickListener(this, 1))
        // Action 0 of CombineDetailClickListener loads the cart and clears needsReload.
        binding.combineDetailCartButton.setOnClickListener(CombineDetailClickListener(this, 0))

        adapter = MultiTypeAdapter(this.items)
        
        // Binders are keyed by item class. BottomButtonsItem items show the bottom buttons, and
        // CombineModelResponse items show the pager.
        val buttonsBinder = ItemViewBinder<BottomButtonsItem>(R.layout.item_combinedetail_bottom_buttons)
        buttonsBinder.callback = CheckoutBindingAction(this)
        val binders = adapter.binders
        binders[BottomButtonsItem::class.java] = buttonsBinder

        val pagerBinder = ItemViewBinder<CombineModelResponse>(R.layout.item_combinedetail_viewpager_holder)
        pagerBinder.callback = CombinesBinder(this)
        binders[CombineModelResponse::class.java] = pagerBinder

        binding.combineDetailRecyclerView.adapter = adapter

        // Passes combineDetailResult, which is observed above, as the target for the outcome of
        // the URL request.
        ApiExecutor.request(viewModel.combineDetailResult) { viewModel.getCombineDetailWithUrl(this.url) }
    }

    override fun onResume() {
        super.onResume()
        // The cart is reloaded only while needsReload is true; the flag is not cleared here.
        if (this.needsReload) {
            viewModel.loadCart()
        }
    }

    companion object {
        /**
         * Opens the outfit page for a combine REST URL (a link of type combine_detail). The context
         * may be the application, hence NEW_TASK.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, CombineDetailActivity::class.java)
                .putExtra("PARAM_URL", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
