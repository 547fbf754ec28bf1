/*
 * Tracks Koin scopes by id and their qualifiers, and creates and registers a single root scope
 * when constructed.
 */
package app.koin

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(val koin: Koin) {
  val rootScope: Scope
  val scopeIds = hashSetOf<Qualifier>()
  val scopes = ConcurrentHashMap<String, Scope>()
  
  init {
    // The shared root qualifier and the id "_root_" name the root scope, and the third argument
    // marks it as root; the next two steps register it so that id lookups find it.
    rootScope = Scope(rootQualifier, "_root_", true, koin)
    scopeIds.add(rootScope.scopeQualifier)
    scopes[rootScope.id] = rootScope
  }

  companion object {
    val rootQualifier = StringQualifier("_root_")
  }
}
