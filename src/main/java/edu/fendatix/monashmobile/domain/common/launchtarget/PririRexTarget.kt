/*
 * Launch target holding a single forceFetch flag that defaults to false.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

data class PririRexTarget(
    val forceFetch: Boolean = false,
) : LaunchTarget
