/*
 * Chooses the deadline footer text and its theme colour attribute, checking in order: past close
 * date, reminders not allowed, then days left.
 */
package timetable.detail

import app.display.StringOrResource
import coroutines.LocaleZoneProvider
import edu.fendatix.monashmobile.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import presentation.common.model.TextToFormat

/** The footer under an assessment's deadline: the days left to submit, or that it is submitted; none once closed. */
object DeadlineResolverProvider {
    fun resolver(): DeadlineResolverProvider = this

    fun buildDeadlineResolver(
        timeProvider: LocaleZoneProvider,
        openDate: LocalDateTime?,
        closeDate: LocalDateTime,
        allowReminder: Boolean,
    ): TextResolverAndAttribute? {
        // Closed wins over submitted: a past deadline shows no footer at all.
        if (closeDate.isBefore(LocalDateTime.now())) return null
        if (!allowReminder) {
            return TextResolverAndAttribute(StringOrResource(R.string.assessment_status_submitted), R.attr.colorPrimary)
        }
        // Calendar days, not 24-hour spans: at 23:00 a close at 00:30 next day gives 1; never
        // negative here, since past dates returned above.
        val text = when (val days = ChronoUnit.DAYS.between(LocalDate.now(), closeDate.toLocalDate()).toInt()) {
            0 -> StringOrResource(R.string.day_string_today)
            1 -> StringOrResource(R.string.day_string_tomorrow)
            else -> TextToFormat(R.string.day_string_x_days, timeProvider.defaultLocale(), days)
        }
        return TextResolverAndAttribute(text, R.attr.colorOnSurfaceVariant)
    }
}
