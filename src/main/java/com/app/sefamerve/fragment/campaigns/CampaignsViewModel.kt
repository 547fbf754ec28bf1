package com.app.sefamerve.fragment.campaigns

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

/**
 * [CampaignsViewModel] ViewModel class for the campaigns fragment class.
 */
class CampaignsViewModel constructor(
    val service: ServiceInterface
) : ViewModel()
