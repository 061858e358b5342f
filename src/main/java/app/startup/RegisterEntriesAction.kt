/*
 * When invoked, loads the given modules into the manager's container, allowing overrides only
 * while eagerEnabled is true.
 */
package app.startup

import org.koin.core.module.Module

class RegisterEntriesAction(
    private val creator: EagerInstanceManager,
    private val entries: List<Module>
) : () -> Unit {
    override fun invoke() {
        creator.container.loadModules(
            modules = entries,
            allowOverride = creator.eagerEnabled
        )
    }
}
