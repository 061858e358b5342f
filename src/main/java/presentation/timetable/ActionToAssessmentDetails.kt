/*
 * Navigation action that carries one TimetableEvent to the assessment details destination:
 * actionId names the route, and arguments packs the event into a Bundle under the key "event". The
 * Bundle is rebuilt on every read of arguments. Whether the event is stored as Parcelable or
 * Serializable is decided at runtime from the event's declared class, so a class that implements
 * neither makes that read throw.
 */
package presentation.timetable

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import java.io.Serializable

/**
 * @property event must be either Parcelable or Serializable.
 * @throws UnsupportedOperationException if event is neither Parcelable nor Serializable.
 **/
data class ActionToAssessmentDetails(
    private val event: TimetableEvent,
) : NavDirections {

    /**
     * Parcelable is checked first, so a class that implements both is stored with putParcelable.
     */
    private val optArgs: Bundle
        get() {
            return Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(TimetableEvent::class.java) -> {
                        putParcelable("event", event as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(TimetableEvent::class.java) -> {
                        putSerializable("event", event as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(
                            "${TimetableEvent::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
        }

    override val actionId: Int
        get() = R.id.action_to_assessment_details

    override val arguments: Bundle
        get() = optArgs
}
