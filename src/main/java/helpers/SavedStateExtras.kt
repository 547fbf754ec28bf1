package helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Fragment 1.3.6 predates view-model creation extras, so Koin's stateViewModel finds no saved-state owner to build
 * the SavedStateHandle from. A fragment that uses stateViewModel calls [enableStateHandles] once at construction
 * and answers defaultViewModelCreationExtras with [savedStateExtras], as later fragment versions do.
 */
fun Fragment.enableStateHandles() = enableSavedStateHandles()

fun Fragment.savedStateExtras(): CreationExtras = MutableCreationExtras().also {
    it[SAVED_STATE_REGISTRY_OWNER_KEY] = this
    it[VIEW_MODEL_STORE_OWNER_KEY] = this
    arguments?.let { args -> it[DEFAULT_ARGS_KEY] = args }
}
