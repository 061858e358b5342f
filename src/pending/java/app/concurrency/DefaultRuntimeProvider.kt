/*
 * Answers every resolve call with the same Resolver.DEFAULT, whatever target is asked for.
 */
package app.concurrency

import app.wire.Resolver
import app.wire.Target

class DefaultRuntimeProvider : Resolver.Provider{

    val instance: Resolver = Resolver.DEFAULT

    override fun resolve(target: Target): Resolver {
        return instance
    }
}
