/*
 * Extension shorthands that save any value, or load one by its reified type, under a preference
 * key.
 */
package extensions

import helpers.ApiExecutor

/**
 * The extension forms of ApiExecutor's object store: objects kept as JSON in the app's preferences
 * under a key (null is kept as JSON null and reads back as null) and read back by class.
 */
fun Any?.save(key: String) = ApiExecutor.savePreference(this, key)

fun <T> T.saveTo(key: String) = ApiExecutor.savePreference(this, key)

/**
 * T comes from the call site, so the receiver key reads back as that class; a missing key gives
 * null.
 */
inline fun <reified T> String.load(): T? = ApiExecutor.getStoredObject(this, T::class.java)
