package com.app.sefamerve.utils

import app.di.ApiRequest
import com.app.sefamerve.api.response.EmptyResponse
import java.util.ArrayList
import java.util.HashMap

// Sends the collected data to the collector endpoint and returns its result
suspend fun sendCoroutine(service: ApiRequest, data: HashMap<String, String>, lp: ArrayList<String>?, bd: ArrayList<String>?): EmptyResponse {
    val serviceInterface = service.serviceInterface
    // lp and bd go out as data[lp][] and data[bd][]; the collector's reply is returned as it is.
    return serviceInterface.sfmCollector(params = data, lp = lp, bd = bd)
}
