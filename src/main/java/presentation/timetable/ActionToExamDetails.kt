/*
 * Builds navigation directions for the exam-details action carrying one timetable event, which the
 * arguments getter stores under the key "event" in a new Bundle on every read.
 */
package presentation.timetable

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import java.io.Serializable

data class ActionToExamDetails(
    val event: TimetableEvent,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_exam_details

    override val arguments: Bundle
        get() = Bundle().apply {
            // The type check is on the TimetableEvent class, not the instance, so the same branch
            // runs for every event; if the class implements neither interface, reading arguments
            // throws UnsupportedOperationException.
            when {
                Parcelable::class.java.isAssignableFrom(TimetableEvent::class.java) -> {
                    @Suppress("UNCHECKED_CAST")
                    putParcelable("event", event as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(TimetableEvent::class.java) -> {
                    @Suppress("UNCHECKED_CAST")
                    putSerializable("event", event as Serializable)
                }
                else -> throw UnsupportedOperationException(
                    TimetableEvent::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
        }
}
