package app.components

import edu.fendatix.monashmobile.domain.common.model.ComponentType

/** Refreshes the app's home-screen components (app widgets); the application implements it. */
interface ComponentUpdater {
    fun update(intentActionName: String?, intentContents: Map<String, Any>)

    fun enqueueUpdate(componentType: ComponentType, launchParameters: Map<String, Any>)
}
