/*
 * Reads the event from the bundle's "event" entry, stored there by Java serialization, and wraps
 * it; the cast throws when that entry is missing or is not a TimetableEvent.
 */
package edu.fendatix.monashmobile.presentation.timetable.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent

/** The event detail screens' argument: the event, under "event" (see presentation.timetable.ActionTo*Details). */
data class TimetableEventArgs(val event: TimetableEvent) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableEventArgs {
            @Suppress("DEPRECATION")
            return TimetableEventArgs(bundle.getSerializable("event") as TimetableEvent)
        }
    }
}
