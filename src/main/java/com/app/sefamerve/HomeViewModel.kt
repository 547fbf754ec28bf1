package com.app.sefamerve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import kotlinx.coroutines.Job

class HomeViewModel(
    val api: ServiceInterface
) : ViewModel() {

    val imageSearchResult = MutableLiveData<RequestResult<ImageSearchResponse>>()
    val autoCompleteResult = MutableLiveData<RequestResult<AutoCompleteResponse>>()
    /**
     * Unlike the two search results above, cart and login results are held in SingleLiveEvent
     * rather than plain MutableLiveData.
     */
    val cartResult = SingleLiveEvent<RequestResult<CartResponse>>()
    val loginResult = SingleLiveEvent<RequestResult<LoginResponse>>()
    var query = ""
    /**
     * Null until a search job has been assigned.
     */
    var searchJob: Job? = null

}
