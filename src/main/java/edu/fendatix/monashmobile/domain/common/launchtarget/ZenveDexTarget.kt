/*
 * Stateless launch target; as an object, all references share one instance.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

object ZenveDexTarget : LaunchTarget
