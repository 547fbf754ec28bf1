/*
 * Handles a click on a discover banner item by casting the argument to a BindingHolder whose
 * binding is an AbstractDiscoverItemBinding. When mainActivity is non-null, it optionally pops the
 * back stack, passes any link response to handleLinkClick with the item view's id, and, if the
 * item has an original banner model, logs two Firebase events that share one bundle. The events
 * describe a single promotion item. Pop, link handling and logging run in that order inside one
 * let block.
 */
package com.app.sefamerve.utils

import adapter.BindingHolder
import android.os.Bundle
import com.app.sefamerve.MainActivity
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.AbstractDiscoverItemBinding

// Banner tıklama işlemleri
class BannerClickHandler(private val mainActivity: MainActivity?, private val closeAfterClick: Boolean) : (Any) -> Unit {
    override fun invoke(t: Any) {
        // Both casts and the !! on the next line run before the mainActivity null check, so a
        // wrong holder or a null discoverItem throws even when there is no activity.
        val holder = t as BindingHolder
        val discoverItem = (holder.binding as AbstractDiscoverItemBinding).discoverItem!!

        mainActivity?.let { activity ->
            if (closeAfterClick)
                // The back stack is popped before the link is handled, so any navigation
                // handleLinkClick performs starts from the popped stack.
                activity.navController.popBackStack()

            discoverItem.linkResponse?.let { linkResponse ->
                handleLinkClick(linkResponse, activity, holder.itemView.id)
            }

            discoverItem.originalBannerModel?.let { banner ->
                // DataBinding Item Click -----------
                // FirebaseAnalytics event log ------------------------
                val itemId = banner.banner_id.toString()
                val itemName = banner.title
                val link = banner.image
                // If the holder is not bound to an adapter position, this is
                // RecyclerView.NO_POSITION, so creative_slot becomes "-1".
                val position = holder.absoluteAdapterPosition.toString()
                // return@let leaves only the banner block; the pop and link handling have already
                // run, so the flag skips logging alone.
                if(AppConfig.GoogleAnalyticsDisable) return@let

                // The promotion fields travel as the single entry of promotionParams's items.
                // creative_slot is the adapter position as text.
                val promotionItem = Bundle().apply {
                    putString("item_id", itemId)
                    putString("item_name", itemName)
                    putString("creative_name", link)
                    putString("creative_slot", position)
                }

                val promotionParams = Bundle().apply {
                    putParcelableArrayList("items", arrayListOf(promotionItem))
                    putString("content_type", "AnaSayfa_Keşfet")
                    putString("item_id", itemId)
                }

                FirebaseAnalytics.getInstance(Utils.getApp())
                    .logEvent("select_content", promotionParams)

                // Both events use the same bundle, so select_promotion also carries content_type
                // and item_id.
                FirebaseAnalytics.getInstance(Utils.getApp())
                    .logEvent("select_promotion", promotionParams)
            }
        }
    }
}
