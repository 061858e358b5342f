/*
 * Launch target carrying an admin forms link as a java.net.URL.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import java.net.URL

data class AdminFormsLinksTarget(
    val url: URL,
) : LaunchTarget
