/*
 * Creates an AppVersionManager from the Context resolved in the Koin scope; the supplied
 * parameters are not used.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.firebase.AppVersionManager

object AppVersionManagerDefinition : Function2<Scope, ParametersHolder, AppVersionManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppVersionManager {
        return AppVersionManager(p1.get(Context::class, null, null))
    }
}
