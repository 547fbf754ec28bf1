/*
 * Hosts the login and register pages in a swipeable tab layout with a close button. onCreate sets
 * the status bar colour and inflates the data-binding layout. It then wires a two-page adapter to
 * the view pager and attaches a TabLayoutMediator whose tab setup comes from ListenerDispatcher.
 * The close icon finishes the activity through DispatchingClickListener kind 0.
 */
package com.app.sefamerve.activity.loginandregister

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.ListenerDispatcher
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabbedLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginAndRegisterActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var binding: TabbedLayoutBinding

    val viewModel: LoginAndRegisterViewModel by viewModel()

    var preSelectedEmailOrPhone = ""

    /**
     * Read from App.Storage once, when the activity object is constructed, before onCreate runs.
     */
    val translations: TranslationsModelResponse =
        App.Storage.getTranslationsResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBackgroundColor)
        // This must run before anything reads binding, because the lateinit field is assigned only
        // here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loginandregister)
        // Creates the lazily resolved view model before the binding is refreshed.
        viewModel
        binding.executePendingBindings()

        val pagerAdapter = LoginRegisterPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        val eventDispatcher = ListenerDispatcher(this)
        // attach() links the tabs to the pages, with one tab per adapter item, two here.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, eventDispatcher).attach()

        val drawable = ContextCompat.getDrawable(this@LoginAndRegisterActivity, R.drawable.ic_close)
        (binding.toolbar.toolbar as Toolbar).navigationIcon = drawable
        (binding.toolbar.toolbar as Toolbar).title = ""

        (binding.toolbar.toolbar as Toolbar).setNavigationOnClickListener(DispatchingClickListener(this, 0))
    }
}
