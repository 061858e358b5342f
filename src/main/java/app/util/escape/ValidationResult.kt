/*
 * Result of a validation: Valid wraps the value, Invalid carries a numeric reason printed by name.
 */
package app.util.escape

import codes.EnumNameLookup.reasonName

sealed class ValidationResult<out T> {
    data class Valid<T>(val value: T) : ValidationResult<T>()
    data class Invalid<T>(val reason: Int) : ValidationResult<T>() {
        override fun toString(): String = "Invalid(reason=${reasonName(reason)})"
    }
}
