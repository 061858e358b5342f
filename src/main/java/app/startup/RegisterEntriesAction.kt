package app.startup

import app.registry.FactoryRegistry

class RegisterEntriesAction(
    private val creator: EagerInstanceManager,
    private val entries: List<FactoryRegistry>
) : () -> Unit {
    override fun invoke() {
        creator.container.registerEntries(
            registrations = entries,
            enableEager = creator.eagerEnabled
        )
    }
}
