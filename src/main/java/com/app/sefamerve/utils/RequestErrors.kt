package com.app.sefamerve.utils

import androidx.fragment.app.FragmentActivity
import com.murgupluoglu.request.RequestResult

/** The function form of the RequestResult.logRequestError extension (AppExtensionsKt), as most handlers call it. */
fun logRequestError(result: RequestResult<*>, activity: FragmentActivity) = result.logRequestError(activity)
