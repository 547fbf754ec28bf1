// Stand-in for com.murgupluoglu:request's RequestResult (the library is not served): the state of one
// request as the request helpers post it to LiveData. Status 0 initial, 1 loading, 2 success, 3 error.
package com.murgupluoglu.request

data class RequestResult<T>(
    val status: Int = 0,
    val data: T? = null,
    val tag: String? = null,
    val message: String? = null,
    val throwable: Throwable? = null
) {
    val responseObject: T? get() = data
    val code: String? get() = tag
    val errorCode: String? get() = tag
    val errorTag: String? get() = tag
    val errorMessage: String? get() = message
}
