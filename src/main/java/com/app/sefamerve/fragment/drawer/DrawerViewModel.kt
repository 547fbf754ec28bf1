/*
 * A drawer view model that only holds the injected service interface.
 */
package com.app.sefamerve.fragment.drawer

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class DrawerViewModel(
    val serviceInterface: ServiceInterface
) : ViewModel() {}
