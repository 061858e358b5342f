/*
 * Builds a root Koin scope at construction and records it in both the qualifier set and the id
 * map.
 */
package app.scope

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(val _koin: Koin) {
    private val scopes: MutableSet<Qualifier> = hashSetOf()
    private val scopesById: MutableMap<String, Scope> = ConcurrentHashMap()

    companion object {
        val rootQualifier = StringQualifier("_")
    }

    /**
     * This is declared after scopes and scopesById so both exist when also runs, and qualifier "_"
     * doubles as the scope id.
     */
    val rootScope: Scope = Scope(rootQualifier, rootQualifier.value, true, _koin).also { rootScope ->
        scopes.add(rootScope.scopeQualifier)
        scopesById[rootScope.id] = rootScope
    }
}
