/*
 * Base for document-backed DTOs that convert themselves into a domain value D, with an option to
 * swallow failures.
 */
package app.event

import logging.AppLogger
import java.io.IOException
import java.text.ParseException

abstract class BaseDto<D>(open val documentId: String) {
    @Throws(IOException::class, ParseException::class)
    abstract fun toDomain(): D

    open fun toDomainOrNull(): D? {
        return try {
            toDomain()
        } catch (exception: Exception) {
            AppLogger.error(exception, "Failed to parse $this")
            null
        }
    }
}
