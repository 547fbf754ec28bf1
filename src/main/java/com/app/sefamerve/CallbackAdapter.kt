package com.app.sefamerve


/**
 * Wraps one function as a Consumer. accept passes its argument straight through.
 */
class CallbackAdapter(val function: (Any?) -> Unit)
    : java.util.function.Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
