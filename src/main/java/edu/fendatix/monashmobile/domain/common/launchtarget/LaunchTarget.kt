/*
 * Common launch target type; extending Serializable makes each target serializable when its fields
 * are.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import java.io.Serializable

interface LaunchTarget : Serializable
