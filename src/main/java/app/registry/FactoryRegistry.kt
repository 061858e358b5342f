package app.registry

import analytics.internal.duplicateMappingError
import factory.Factory
import factory.TypeKey
import hook.Hook

class FactoryRegistry(val allowReplace: Boolean = false) {
    var typeSet = HashSet<TypeKey<*>>()

    val factories = HashMap<String, Factory<*>>()

    val hooks = HashSet<Hook>()

    fun register(mapping: String, factory: Factory<*>, allowReplace: Boolean) {
        // An existing mapping may only be replaced when replacing is allowed
        if (!allowReplace && factories.containsKey(mapping)) {
            duplicateMappingError(factory, mapping)
        }
        factories[mapping] = factory
    }
}
