/*
 * Launch target for an email address, which may be null when none is given.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

data class EmailTarget(
    val email: String? = null,
) : LaunchTarget
