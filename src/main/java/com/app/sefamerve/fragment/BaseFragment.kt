package com.app.sefamerve.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.app.sefamerve.utils.EventCollector

/**
 * [BaseFragment] abstract base class shared by the app's fragments.
 */
abstract class BaseFragment : Fragment() {

    init {
        enableSavedStateHandles()
    }

    /**
     * What `stateViewModel()` needs to hand a view model its SavedStateHandle: this fragment as the
     * saved-state owner and store, and its arguments (this Fragment version names none itself).
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = MutableCreationExtras().apply {
        set(SAVED_STATE_REGISTRY_OWNER_KEY, this@BaseFragment)
        set(VIEW_MODEL_STORE_OWNER_KEY, this@BaseFragment)
        arguments?.let { set(DEFAULT_ARGS_KEY, it) }
    }

    /**
     * Every subclass that calls super here records one page view each time its view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventCollector.trackPageView()
    }

}
