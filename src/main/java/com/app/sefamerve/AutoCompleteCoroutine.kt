/*
 * Suspends on the view model api's autoComplete and returns its result untyped.
 */
package com.app.sefamerve

suspend fun autoCompleteCoroutine(viewModel: HomeViewModel): Any? {
    return viewModel.api.autoComplete()
}
