/*
 * Launch target for a phone number, which may be null when none is given.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

data class DialerTarget(
    val tel: String? = null,
) : LaunchTarget
