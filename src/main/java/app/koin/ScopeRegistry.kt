package app.koin

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.c_2
import td.a_2

class ScopeRegistry(val koin: a_2) {
  val rootScope: c_2
  val scopeIds = hashSetOf<be.a_2>()
  val scopes = ConcurrentHashMap<String, c_2>()
  
  init {
    // The root scope goes into both scopeIds and scopes before any other scope can be added.
    rootScope = c_2(rootQualifier, "_root_", true, koin)
    scopeIds.add(rootScope.a)
    scopes[rootScope.b] = rootScope
  }

  companion object {
    val rootQualifier = be.b_2()
  }
}
