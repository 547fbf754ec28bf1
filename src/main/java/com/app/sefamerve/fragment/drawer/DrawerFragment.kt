/*
 * Builds the left navigation drawer each time its view is created. On builds that are not HMS it
 * first logs a screen event. It then takes the left menu items from the cached index response and
 * drops those that need login while the user is logged out. The rest become DrawerItemModel rows,
 * shown through a MultiTypeAdapter with one binder. A click opens webview links and then closes
 * the drawer of the hosting MainActivity. The header shows a version label that depends on the
 * build flavour.
 */
package com.app.sefamerve.fragment.drawer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.MenuItemResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.LocaleUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.DrawerItemBindingBase
import app.databinding.TitledListBinding
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrawerFragment : BaseFragment() {

    /**
     * Set in onCreateView, so it must not be touched before that call or after the view is gone.
     */
    lateinit var binding: TitledListBinding

    private val viewModel: DrawerViewModel by viewModel()

    private val items: ArrayList<Any> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer, container, false)
        return binding.root
    }

    private var adapter: MultiTypeAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screen tracking is skipped on HMS builds
        if (!AppConfig.isHms) {
            Log.e("track_screen", "LeftMenuScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "LeftMenuScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        val indexResponse = App.getIndexResponse()
        val menus = ArrayList<MenuItemResponse>()

        // Items marked require_login are kept only if LocaleUtils.isLoggedIn is true at this
        // moment. A later login shows up only after the view is created again.
        indexResponse.menus.left.menu_items.filterTo(menus) {
            if (it.require_login) {
                LocaleUtils.isLoggedIn
            } else {
                true
            }
        }

        // The fragment instance can outlive its view, so this runs again on each new view;
        // clearing first keeps the rows from being added twice.
        items.clear()
        menus.mapTo(items) {
            DrawerItemModel(it.icon_path, it.name, it.link)
        }

        val multiTypeAdapter = MultiTypeAdapter(items)
        val binder = ItemViewBinder<DrawerItemModel>(R.layout.item_drawer)
        // drawerItem must already be set on the row binding, or the !! throws.
        binder.onBind = {
            with(it.binding as DrawerItemBindingBase) {
                val item = drawerItem!!
                val imageUrl = item.iconURL
                LogUtils.d("DRAWER_ICON_URL", imageUrl)
                Glide.with(it.itemView).load(imageUrl).into(iconImageView)
                titleTextView.text = item.title
            }
        }
        // Only links of type "webview" open something; for any other type the click just closes
        // the drawer.
        binder.onClick = {
            val item = (it.binding as DrawerItemBindingBase).drawerItem
            val linkResponse = item!!.linkResponse
            if (linkResponse.type == "webview") {
                WebViewActivity.WebViewLauncher.launch(requireContext(), linkResponse.path, false)
            }
            // The drawer closes once its item is followed.
            (activity as? com.app.sefamerve.MainActivity)?.binding?.drawerLayout?.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        // The binder is found by the item's class, so only DrawerItemModel entries in items have a
        // layout.
        multiTypeAdapter.binders.put(DrawerItemModel::class.java, binder)

        binding.recyclerView.adapter = multiTypeAdapter
        adapter = multiTypeAdapter

        // The header shows a fixed version string, with an -hms suffix on HMS builds.
        val version = if (AppConfig.isHms) {
            "v10.1.10-hms"
        } else {
            "v10.1.10"
        }
        binding.titleTextView.text = version
    }

}
