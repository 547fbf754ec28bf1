package com.app.sefamerve.fragment.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import kotlinx.coroutines.channels.Channel
import java.util.UUID

class FavoritesViewModel(
    val savedState: SavedStateHandle,
    val service: ServiceInterface,
) : ViewModel() {
    init {
        // Writes a new random UUID to the saved state on every construction, replacing any
        // previous value.
        savedState.set("DUMMY_KEY", UUID.randomUUID().toString())
    }

    val loginResult = SingleLiveEvent<RequestResult<LoginResponse>>()
    /**
     * CONFLATED keeps only the latest unreceived request, so repeated sends before a receive
     * collapse into one.
     */
    val requestChannel = Channel<Unit>(Channel.CONFLATED)

    var filterParams = HashMap<String, String>()

    val filters = MutableLiveData<ArrayList<FilterResponse>>(arrayListOf())
    val sort = MutableLiveData<FiltersSort>()
}
