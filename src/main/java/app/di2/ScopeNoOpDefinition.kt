package app.di2

import org.koin.dsl.ScopeDSL

/**
 * Empty Koin scope declaration block.
 */
object ScopeNoOpDefinition : Function1<ScopeDSL, Unit> {
    /**
     * Declares nothing, so a scope built with this block holds no definitions.
     */
    override fun invoke(p1: ScopeDSL) {
        // No-op
    }
}
