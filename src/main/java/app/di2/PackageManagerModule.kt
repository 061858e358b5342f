/*
 * Adds a singleton PackageManager to a Koin module, taken from the application context reached
 * through the context this builder holds.
 */
package app.di2

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.module.Module
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Registers the application's [PackageManager] as a singleton. */
class PackageManagerModule(private val context: Context) : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Koin evaluates this lazily, once, on first request.
        module.single<PackageManager> { context.applicationContext.packageManager }
    }
}
