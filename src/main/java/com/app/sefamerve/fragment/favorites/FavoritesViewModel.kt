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
import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import helpers.ApiExecutor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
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

    /**
     * The favourites' pages: each signal on requestChannel clears the list, and each new value under
     * DUMMY_KEY starts a new pager whose source reads the current filterParams.
     */
    val products: Flow<PagingData<ProductListModel>> = flowOf(
        FavoritesPagingFlow(requestChannel.receiveAsFlow()),
        savedState.getStateFlow("DUMMY_KEY", "").transformLatest { FavoritesProductsContinuation(this@FavoritesViewModel)(this, it) }
    ).flattenMerge(2)

    /**
     * Asks the server whether the customer is logged in; the answer arrives in loginResult.
     */
    fun isLoggedIn() = ApiExecutor.execute(loginResult) { IsLoggedInContinuation(this).invoke() }
}
