package com.app.sefamerve.fragment.autocomplete

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

/**
 * [AutoCompleteViewModel] ViewModel class for auto complete fragment class.
 *
 */
class AutoCompleteViewModel constructor(
    val service: ServiceInterface
) : ViewModel()
