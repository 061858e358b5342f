package timetable.detail

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import course.CourseInfo
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import edu.fendatix.monashmobile.presentation.common.widget.MazeMapView

/**
 * Detailed information about a class (lecture, tutorial, workshop, etc.).
 *
 * @property isHistoric if it is currently not viewing in the current semester
 * @property fieldVisibility maps a [ClassDetail.ClassField] to `true` if it can be shown or `false` if it cannot
 */
data class ClassDetail(
        @ColorInt override val accentColourHexInt: Int,
        val isHistoric: Boolean,
        override val unitCode: String,
        val portraitTitle: String,
        val landscapeTitle: String,
        val subtitle: String?,
        val date: String,
        val time: String,
        val location: String?,
        val destinationPoiId: JavascriptEscapedString?,
        val description: String?,
        val staff: String?,
        val reminderStateText: String?,
        val roomId: String?,
        val virtualDeliveryMethod: String?,
        val mazeMapsHostingActivity: Activity,
        val mazeMapViewListener: MazeMapView.Listener?,
        val reminderCallback: (TimetableEvent) -> Unit,
        val mazeMapsCallback: (TimetableEvent, ClassDetail, View) -> Unit
) : CourseInfo() {

    /**
     * [ClassDetail] fields that can be selectively shown
     */
    enum class ClassField {
        DATE,
        TIME,
        STAFF,
        DESCRIPTION,
        LOCATION
    }

    /**
     *
     * @param location if `null` and [virtualDeliveryMethod] is `null`, this field is hidden
     * @param staff if `null`, this field is hidden (visible otherwise)
     * @param description if `null`, this field is hidden (visible otherwise)
     */
    val fieldVisibility: Map<ClassField, Boolean> = mapOf(
            ClassField.DATE to true,
            ClassField.TIME to true,
            ClassField.STAFF to (this.staff != null),
            ClassField.DESCRIPTION to (this.description != null),
            ClassField.LOCATION to (this.location != null || this.virtualDeliveryMethod != null)
    )

    val savedState = FieldVisibility(fieldVisibility)

}
