/*
 * Checks a string against an allowed character pattern and, if it passes, wraps its kept
 * characters in JavascriptEscapedString inside a ValidationResult.
 */
package app.util.escape

import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import java.io.IOException
import java.util.regex.Pattern

// Reason 2 marks empty input, reason 1 marks characters outside the allowed set
@Throws(IOException::class)
fun String.validateAndEscape(): ValidationResult<JavascriptEscapedString> {
    if (isEmpty()) {
        return ValidationResult.Invalid(2)
    }

    val pattern = Pattern.compile("^[a-z,A-Z,0-9,\\.,-]*$")
    val matcher = pattern.matcher(this)

    if (!matcher.matches()) {
        return ValidationResult.Invalid(1)
    }

    // Keeps only digits, ASCII letters, dots and hyphens; for example "a.b-1" keeps all five
    // characters.
    val escapedCharacters = filter {
        it in '0'..'9' ||
                it in 'a'..'z' ||
                it in 'A'..'Z' ||
                it == '.' ||
                it == '-'
    }

    val escapedString = JavascriptEscapedString(escapedCharacters)
    return ValidationResult.Valid(escapedString)
}
