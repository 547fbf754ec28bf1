package app.koin

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.instance.e_2
import td.a_2

/**
 * factories is a plain HashMap; only instances is a ConcurrentHashMap.
 */
class InstanceRegistry(val koin: a_2) {
  val factories = HashMap<Int, e_2<*>>()
  val instances = ConcurrentHashMap<Int, Any>()
}
