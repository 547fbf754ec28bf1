/*
 * A shared no-argument function object that returns false, boxed as Any, on each call.
 */
package com.app.sefamerve

object FalseSupplier : () -> Any {
    override fun invoke(): Any {
        return false
    }
}
