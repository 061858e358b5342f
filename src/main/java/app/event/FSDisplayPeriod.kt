/*
 * Builds a display period from a loosely typed map, converting both bounds to milliseconds, and
 * returns null on recognised parse failures.
 */
package app.event

import logging.AppLogger
import java.io.IOException
import java.util.NoSuchElementException
import kotlin.TypeCastException

data class FSDisplayPeriod(
    val start: Long,
    val end: Long
) {
    companion object {
        class DisplayPeriodParser(map: Map<String, Any?>) {
            /**
             * Each delegated property reads the map entry with its own name, and a missing key
             * throws NoSuchElementException.
             */
            val start by map
            val end by map

            // The stored values are in seconds
            val data = FSDisplayPeriod(
                start = (start as Number).toLong() * 1000L,
                end = (end as Number).toLong() * 1000L,
            )
        }

        fun from(map: Map<String, Any?>): FSDisplayPeriod? {
            return try {
                // Parsing runs while the parser is being constructed, so any failure surfaces
                // here.
                DisplayPeriodParser(map).data
            } catch (e: Exception) {
                // Only these three exception types yield null, and every other exception is
                // rethrown.
                when (e) {
                    is IOException, is NoSuchElementException, is TypeCastException -> {
                        AppLogger.log(e)
                        null
                    }

                    else -> throw e
                }
            }
        }
    }
}
