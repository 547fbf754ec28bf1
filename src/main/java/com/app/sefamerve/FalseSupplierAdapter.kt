/*
 * Wraps FalseSupplier as a FunctionAdapter. Another adapter counts as equal when its
 * getFunctionDelegate returns the same function, and the hash code is that function's.
 */
package com.app.sefamerve

import kotlin.jvm.internal.FunctionAdapter

class FalseSupplierAdapter : FunctionAdapter {

    val function: () -> Any = FalseSupplier

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionAdapter
                && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
