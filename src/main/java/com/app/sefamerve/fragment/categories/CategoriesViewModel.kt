/*
 * Holds only service; the fragment builds its list from the stored index.
 */
package com.app.sefamerve.fragment.categories

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class CategoriesViewModel(val service: ServiceInterface) : ViewModel()
