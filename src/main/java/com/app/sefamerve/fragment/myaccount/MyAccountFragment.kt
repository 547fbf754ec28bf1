/*
 * Shows the account menu screen. Each time the fragment resumes, it asks the server whether the
 * user is logged in. On success it stores the customer id and info and fills the list from the
 * cached index response's account menu. The login check and the logout request both run through
 * the view model's one-shot events. The observers registered in init turn their loading, success
 * and error results into progress-bar changes and navigation. Those observers exist before
 * onResume sends the first check, because onViewCreated runs first.
 */
package com.app.sefamerve.fragment.myaccount

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.CustomerInfoResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.MenuItemResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.AbstractMyAccountBinding
import app.databinding.MenuItemBindingBase
import helpers.ApiExecutor.execute
import extensions.hideProgressBar
import extensions.load
import extensions.save
import extensions.showProgressBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import adapter.ItemViewBinder
import adapter.BindingHolder as ItemViewHolder
import adapter.MultiTypeAdapter

    class MyAccountFragment : BaseFragment() {
        /**
         * Set in onCreateView and used from onViewCreated onward.
         */
        private lateinit var binding: AbstractMyAccountBinding
        private lateinit var adapter: MultiTypeAdapter
        companion object

        /**
         * Koin supplies the view model lazily on first access, scoped to this fragment.
         */
        private val viewModel by viewModel<MyAccountViewModel>()

        /**
         * The same list object is handed to each new adapter, so it is cleared and refilled rather
         * than replaced.
         */
        private val items = ArrayList<MenuItemResponse>()

        private fun init() {
            // The screen-view analytics event is sent only on non-HMS builds.
            if (!AppConfig.isHms)
            {
                Log.e("track_screen", "AccountMenuScreen")
                val bundle = Bundle()
                bundle.putString("screenName", "AccountMenuScreen")
                FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
            }


            // The label carries an "-hms" suffix on HMS builds.
            binding.versionTextView.text = if (AppConfig.isHms) "v10.1.10-hms" else "v10.1.10"

            // Observers are tied to viewLifecycleOwner, so they must be registered here, after the
            // view exists.
            initObservers()
        }

        private fun initItems() {
            val indexResponse = App.getIndexResponse()

            // This runs on every successful check at each resume, so clearing first keeps menu
            // items from piling up.
            items.clear()
            indexResponse.menus.account.menu_items.forEach { items.add(it) }

            // A fresh adapter is built and attached each time instead of notifying the old one.
            adapter = MultiTypeAdapter(items)
            val binder = ItemViewBinder<MenuItemResponse>(R.layout.item_myaccount)
            binder.onBind = MenuItemBinder
            binder.onClick = {
                val menuItem = (it.binding as MenuItemBindingBase).menuItem!!
                // "rest_trigger" items log the user out instead of opening a link
                if(menuItem.link.type == "rest_trigger") {
                    viewModel.logoutEvent.execute { viewModel.serviceInterface.logout() }
                }
                else {
                    menuItem.link.handleLinkClick(requireActivity() as MainActivity, it.itemView.id)
                }
            }
            // Rows are matched to this binder by the MenuItemResponse class.
            adapter.binders[MenuItemResponse::class.java] = binder

            binding.recyclerView.adapter = adapter
        }


        private fun initObservers() {
            viewModel.loginEvent.observe(viewLifecycleOwner) {
                // state: 1 = loading, 2 = success, 3 = error
                when (it.status) {
                    2 -> {
                        // The result can arrive when the fragment has no view, so the progress bar
                        // is only touched while a view exists.
                        if (view != null)
                            binding.progressBar.hideProgressBar()

                        // This is null when the response is null, which sends the user down the
                        // else branch.
                        val isLogin = (it.data as LoginResponse?)?.isSuccess
                        LogUtils.d("isLoggedIn", isLogin)
                        LogUtils.d("isLoggedIn", it.data)

                        if (isLogin != null && (it.data as LoginResponse).isSuccess) {

                            val response = it.data as LoginResponse

                            // On a logged-in answer, the customer id and info are persisted before
                            // the menu is built from the index response.
                            AppPreferences.getInstance().putInt(response.customer_id, "SPPARAM_CUSTOMER_ID")
                            response.customer_info.save("LOGIN_RESPONSE")
                            initItems()
                        }
                        else {
                            (it.data as LoginResponse?)?.customer_info.save("LOGIN_RESPONSE")
                            // A new MainActivity is started and the current one finished, and then
                            // the login screen opens on top of it.
                            ActivityUtils.startActivity(MainActivity::class.java)

                            (requireActivity() as MainActivity).finish()

                            ActivityUtils.startActivity(LoginAndRegisterActivity::class.java)
                        }
                    }

                    1 -> {
                        if (view != null)
                            binding.progressBar.showProgressBar()
                    }

                    3 -> {
                        if (view != null)
                            binding.progressBar.hideProgressBar()

                        // Errors are logged with their code and message and then passed to
                        // logRequestError with the host activity.
                        LogUtils.e(it.code, it.message)

                        it.logRequestError(requireActivity())
                    }
                }
            }

            viewModel.logoutEvent.observe(viewLifecycleOwner) {
                // state: 1 = loading, 2 = success, 3 = error
                when (it.status) {
                    2 -> {
                        if (view != null)
                            binding.progressBar.hideProgressBar()

                        val logout = it.data as EmptyResponse?
                        if (logout != null && logout.isSuccess) {
                            // The filter and favorite flags are reset to true and locale setup is
                            // marked as not done.
                            AppPreferences.getInstance().putBoolean("firstopenFilter",true)
                            AppPreferences.getInstance().putBoolean("firstopenFilterFavorite",true)
                            AppPreferences.getInstance().putBoolean("IS_FAVORITE",true)
                            LocaleUtils.initialized = false
                            // The signed-out customer is forgotten: no stored info and no customer id.
                            null.save("LOGIN_RESPONSE")
                            AppPreferences.getInstance().preferences.edit().remove("SPPARAM_CUSTOMER_ID").apply()
                            ActivityUtils.startActivity(MainActivity::class.java)

                            (requireActivity() as MainActivity).finish()
                        }
                    }

                    1 -> {
                        if (view != null)
                            binding.progressBar.showProgressBar()
                    }

                    3 -> {
                        if (view != null)
                            binding.progressBar.hideProgressBar()

                        LogUtils.e(it.code, it.message)

                        it.logRequestError(requireActivity())
                    }
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The view is not attached here; the fragment host adds the returned root itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myaccount, container, false)
            return binding.root
        }

        override fun onResume() {
            super.onResume()
            LogUtils.d("sadasdasdasd","OnResume" )
            // The login state is rechecked on every resume, so the menu is rebuilt each time the
            // screen returns.
            viewModel.loginEvent.execute { viewModel.serviceInterface.isLoggedIn() }
        }



        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            init()

            (requireActivity() as? MainActivity)?.setToolbarEnabled(true)
            // Tapping the version label opens TestActivity.
            binding.versionTextView.setOnClickListener {
                val response = "LOGIN_RESPONSE".load<CustomerInfoResponse>()

            ActivityUtils.startActivity(TestActivity::class.java)
            }



        }

        /**
         * A stateless binder shared by all rows, which sets each row's title from its menu item.
         */
        object MenuItemBinder : (ItemViewHolder) -> Unit {
            override fun invoke(holder: ItemViewHolder) {
                val binding = holder.binding as MenuItemBindingBase
                val menuItem = binding.menuItem!!

                // The title is the item's name followed by a space and a fixed character.
                binding.titleTextView.text= "${menuItem.name} \uf138"
            }
        }


    }
