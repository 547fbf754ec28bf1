package com.app.sefamerve.fragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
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

    /**
     * Fragment 1.3.6 predates view-model creation extras: the SavedStateHandle of the screens' state view
     * models (product list, combine list, favourites) is made from this fragment's registry, store and
     * arguments, through the handles provider registered on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        enableSavedStateHandles()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@BaseFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@BaseFragment)
            arguments?.let { set(DEFAULT_ARGS_KEY, it) }
        }
}
