/*
 * Exposes two security links as LiveData, each looked up by key in the contact source's observed
 * map.
 */
package safety

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.campus.SecurityLink
import presentation.base.ScreenViewModel
import repository.FlowDataSource
import scene.Scene

/**
 * MonashSafe: the campuses' emergency contacts and the security links (appResources/security, defaults first).
 */
class ActionModel(val contactSource: FlowDataSource) : ScreenViewModel() {
    override val viewState: Scene.ScreenState = Scene.ScreenState.Security

    /**
     * One LiveData shared by both links; it collects the flow only while observed.
     */
    private val links = contactSource.observeMap().asLiveData()

    /**
     * Null when the map has no such key.
     */
    @JvmField
    val reportLink: LiveData<SecurityLink?> = links.map { it["report_incident"] }

    @JvmField
    val securityLinkData: LiveData<SecurityLink?> = links.map { it["security_services"] }
}
