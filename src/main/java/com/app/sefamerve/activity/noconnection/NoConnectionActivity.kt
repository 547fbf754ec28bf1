/*
 * Covers the app with a no-connection image and closes itself once the shared network state in
 * App.Storage reports CONNECTED. Back presses are ignored, so getting a connection back is the
 * only way out this screen offers.
 */
package com.app.sefamerve.activity.noconnection

import android.net.NetworkInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.bumptech.glide.Glide
import app.databinding.ImageViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoConnectionActivity : BaseActivity() {
    private val viewModel by viewModel<NoConnectionViewModel>()

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ImageViewBinding>(this, R.layout.activity_no_connection)
        // reading the delegate creates the view model together with the screen
        viewModel
        binding.executePendingBindings()

        Glide.with(this).load(R.drawable.img_no_connection).into(binding.imageView)

        val storage = App.Storage.getInstance()

        storage.networkState.observe(this){
            // Any other state, such as CONNECTING or DISCONNECTED, leaves the screen showing.
            if(it == NetworkInfo.State.CONNECTED) {
                finish()
            }
        }
    }
}
