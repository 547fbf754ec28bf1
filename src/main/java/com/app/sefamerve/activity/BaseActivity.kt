/*
 * Shared base for the app's screens. On creation it hides the support action bar when there is
 * one, and reports a page view unless the screen is excluded. onStart and onDestroy are final, so
 * subclasses cannot override them.
 */
package com.app.sefamerve.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.utils.EventCollector

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // The check is on the runtime type, so subclasses of the splash and product-detail screens
        // also skip the page-view event.
        if (this !is SplashActivity && this !is ProductDetailActivity) {
            EventCollector.trackPageView()
        }
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onResume() {
        super.onResume()
    }

    final override fun onDestroy() {
        super.onDestroy()
    }
}
