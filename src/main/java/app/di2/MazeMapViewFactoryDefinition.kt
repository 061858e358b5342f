/*
 * Builds a new MazeMapView from the Koin-resolved Context each time it is invoked, so each invoke
 * yields a separate view.
 */
package app.di2

import android.content.Context
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MazeMapViewFactoryDefinition : Function2<Scope, ParametersHolder, MazeMapView> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MazeMapView {
        return MazeMapView(p1.get(Context::class, null, null))
    }
}
