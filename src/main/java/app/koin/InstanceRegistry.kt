/*
 * Pairs a Koin with two integer-keyed maps: factories in a plain HashMap and instances in a
 * ConcurrentHashMap.
 */
package app.koin

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.instance.InstanceFactory

class InstanceRegistry(val koin: Koin) {
  val factories = HashMap<Int, InstanceFactory<*>>()
  val instances = ConcurrentHashMap<Int, Any>()
}
