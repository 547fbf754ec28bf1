/*
 * Subclass of BaseResponse that adds no fields of its own.
 */
package com.app.sefamerve.api.response

class EmptyResponse : BaseResponse()
