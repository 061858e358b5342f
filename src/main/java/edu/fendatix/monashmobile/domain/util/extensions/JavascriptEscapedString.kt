/*
 * Wraps a string as a Serializable value, exposed to Java as a field.
 */
package edu.fendatix.monashmobile.domain.util.extensions

import java.io.Serializable

data class JavascriptEscapedString(@JvmField val value: String): Serializable
