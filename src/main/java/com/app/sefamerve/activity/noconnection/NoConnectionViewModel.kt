/*
 * Empty view model that holds the injected service for the no-connection screen.
 */
package com.app.sefamerve.activity.noconnection

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class NoConnectionViewModel(val service: ServiceInterface): ViewModel() {
}
