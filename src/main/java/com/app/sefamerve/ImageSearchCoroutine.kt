/*
 * Sends the multipart parts to the view model api's imageSearch and returns its result untyped.
 */
package com.app.sefamerve

import okhttp3.MultipartBody

suspend fun imageSearchCoroutine(
    viewModel: HomeViewModel,
    parts: List<MultipartBody.Part>
): Any? {
    return viewModel.api.imageSearch(parts)
}
