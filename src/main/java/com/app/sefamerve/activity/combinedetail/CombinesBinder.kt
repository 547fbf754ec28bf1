package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import com.app.sefamerve.R
import com.app.sefamerve.api.response.ProductCombineModel
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.CombinesBinding

// Binds a combine item: a pager of its products with tab indicators
class CombinesBinder(private val activity: CombineDetailActivity) : Function1<BindingViewHolder, Unit> {

    override fun invoke(holder: BindingViewHolder) {
        val item = holder.binding as CombinesBinding
        val combineModel = item.combineModel!!

        // Each product of the combine becomes one pager page, bound by ProductItemBinder.
        val adapter = MultiTypeAdapter(combineModel.products)
        adapter.binders.put(
            ProductCombineModel::class.java,
            ItemViewBinder<ProductCombineModel>(R.layout.item_combinedetail_viewpager_item).apply {
                onBind = ProductItemBinder(activity)
            }
        )

        val pager = item.combinesSliderViewPager
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.let { vp ->
            vp.adapter = adapter
            // The tab callback sets nothing, so the tabs only mark the pages; attach ties the tab
            // count and selection to the pager. A recycled row's earlier mediator is detached first.
            (item.tabLayout.tag as? TabLayoutMediator)?.detach()
            item.tabLayout.tag = TabLayoutMediator(item.tabLayout, vp) { _, _ -> }.also { it.attach() }
        }
    }
}
