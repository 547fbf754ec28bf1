package com.app.sefamerve

/**
 * Suspends until the API call returns, and its result is passed on untyped.
 */
suspend fun autoCompleteCoroutine(viewModel: MainViewModel): Any? {
    return viewModel.api.autoComplete()
}
