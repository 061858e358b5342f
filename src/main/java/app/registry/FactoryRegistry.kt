/*
 * Maps string keys to Koin instance factories, refusing to overwrite a key unless the register
 * call allows it.
 */
package app.registry

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory as Factory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier

class FactoryRegistry(val allowReplace: Boolean = false) {
    var typeSet = HashSet<SingleInstanceFactory<*>>()

    val factories = HashMap<String, Factory<*>>()

    val hooks = HashSet<Qualifier>()

    fun register(mapping: String, factory: Factory<*>, allowReplace: Boolean) {
        // An existing mapping may only be replaced when replacing is allowed
        if (!allowReplace && factories.containsKey(mapping)) {
            // The message names the incoming factory's definition, not the one already stored.
            throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
        }
        // When replacing is allowed, the last registration for a key wins.
        factories[mapping] = factory
    }
}
