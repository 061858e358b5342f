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
        @JvmField
        val isHistoric: Boolean,
        override val unitCode: String,
        @JvmField
        val portraitTitle: String,
        @JvmField
        val landscapeTitle: String,
        @JvmField
        val subtitle: String?,
        @JvmField
        val date: String,
        @JvmField
        val time: String,
        @JvmField
        val location: String?,
        @JvmField
        val destinationPoiId: JavascriptEscapedString?,
        @JvmField
        val description: String?,
        @JvmField
        val staff: String?,
        @JvmField
        val reminderStateText: String?,
        @JvmField
        val roomId: String?,
        @JvmField
        val virtualDeliveryMethod: String?,
        @JvmField
        val mazeMapsHostingActivity: Activity,
        @JvmField
        val mazeMapViewListener: MazeMapView.Listener?,
        @JvmField
        val reminderCallback: (TimetableEvent) -> Unit,
        @JvmField
        val mazeMapsCallback: (TimetableEvent, ClassDetail, View) -> Unit
) : CourseInfo() {

    /**
     * [ClassDetail] fields that can be selectively shown
     */
    enum class ClassField {
        /**
         * DATE and TIME are always visible. The other fields depend on their nullable values.
         */
        DATE,
        TIME,
        STAFF,
        DESCRIPTION,
        /**
         * Shown if either location or virtualDeliveryMethod is non-null. This lets a class with
         * only a virtual delivery method still show a location row. It is hidden only when both
         * are null.
         */
        LOCATION
    }

    /**
     *
     * @param location if `null` and [virtualDeliveryMethod] is `null`, this field is hidden
     * @param staff if `null`, this field is hidden (visible otherwise)
     * @param description if `null`, this field is hidden (visible otherwise)
     */
    @JvmField
    val fieldVisibility: Map<ClassField, Boolean> = mapOf(
            ClassField.DATE to true,
            ClassField.TIME to true,
            ClassField.STAFF to (this.staff != null),
            ClassField.DESCRIPTION to (this.description != null),
            ClassField.LOCATION to (this.location != null || this.virtualDeliveryMethod != null)
    )

    /**
     * Must stay below fieldVisibility, because initializers run in declaration order. Like
     * fieldVisibility, it is declared in the class body, so the data class equals, hashCode and
     * copy ignore it.
     */
    @JvmField
    val savedState = FieldVisibility(fieldVisibility)

}
