/*
 * Shows a no-service screen whose button closes it. Back presses are ignored, so the button is the
 * only way out, and it just finishes the activity.
 */
package com.app.sefamerve.activity.noservice

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import app.databinding.AbstractNoServiceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoServiceActivity : BaseActivity() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : AbstractNoServiceBinding
    private val viewModel by viewModel<NoServiceViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_no_service)
        // reading the delegate creates the view model together with the screen
        viewModel
        binding.executePendingBindings()

        binding.noServiceButton.setOnClickListener {
            finish()
        }
    }
}
