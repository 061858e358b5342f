/*
 * Koin definition function that returns the registrar supplied at construction on every call,
 * ignoring the scope and parameters.
 */
package app.di2

import edu.fendatix.monashmobile.data.notification.FCMTokenRegistrar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FcmTokenRegistrarProvider(private val fcmTokenRegistrar: FCMTokenRegistrar?) :
    (Scope, ParametersHolder) -> FCMTokenRegistrar {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): FCMTokenRegistrar {
        // The cast requires that registrar to be non-null, and a null one makes this call throw.
        return fcmTokenRegistrar as FCMTokenRegistrar
    }
}
