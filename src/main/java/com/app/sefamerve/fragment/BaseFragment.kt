package com.app.sefamerve.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.sefamerve.utils.EventCollector

/**
 * [BaseFragment] abstract base class shared by the app's fragments.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Every subclass that calls super here records one page view each time its view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventCollector.trackPageView()
    }

}
