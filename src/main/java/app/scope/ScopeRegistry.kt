package app.scope

import java.util.concurrent.ConcurrentHashMap
import koin.Koin
import qualifier.Qualifier
import qualifier.StringQualifier
import scope.Scope

class ScopeRegistry(val _koin: Koin) {
    private val scopes: MutableSet<Qualifier> = hashSetOf()
    private val scopesById: MutableMap<String, Scope> = ConcurrentHashMap()

    companion object {
        val rootQualifier = StringQualifier("_")
    }

    val rootScope: Scope = Scope(rootQualifier, _koin).also { rootScope ->
        scopes.add(rootScope.qualifier)
        scopesById[rootScope.id] = rootScope
    }
}
