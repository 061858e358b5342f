/*
 * Koin definition returning a new BarcodeFormatter on each call; the scope and parameters passed
 * in are not used.
 */
package app.di2

import barcode.BarcodeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BgDefinition : Function2<Scope, ParametersHolder, BarcodeFormatter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BarcodeFormatter {
        return BarcodeFormatter()
    }
}
