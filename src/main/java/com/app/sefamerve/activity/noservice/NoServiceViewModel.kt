/*
 * Empty view model that holds the injected service for the no-service screen.
 */
package com.app.sefamerve.activity.noservice

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class NoServiceViewModel(val service: ServiceInterface): ViewModel() {
}
