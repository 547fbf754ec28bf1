/*
 * Gives the login and register screen a view model holding only the ServiceInterface.
 */
package com.app.sefamerve.activity.loginandregister

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class LoginAndRegisterViewModel(
    val serviceInterface: ServiceInterface
) : ViewModel(){}
