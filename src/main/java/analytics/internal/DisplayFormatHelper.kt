/*
 * Turns raw app data into display values: epoch timestamps, Dates and LocalDateTimes become
 * localized date, time and relative-day strings, and profiles, link maps, bundles and image URLs
 * become UI-ready objects. The date helpers share one path: a millisecond timestamp or Date
 * becomes a LocalDateTime in the system default zone, gets compared against LocalDate.now() at
 * start of day, and is then formatted through the shared patterns in TemporalDisplayFormats.
 * Several functions come in pairs, a plain form and an extension form, with JvmName separating
 * their JVM signatures. The object holds no state of its own, so its calls need no set order.
 */
package analytics.internal

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.icu.text.RelativeDateTimeFormatter
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Size
import android.util.TypedValue
import android.webkit.URLUtil

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URI
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

import barcode.BarcodeFormatter
import app.config.FeatureToggle
import app.display.ActionTextResource as ActionTextResolver
import app.display.EmptyErrorDisplay
import app.display.StringOrResource
import app.util.toResourceUri
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTargetResolver
import logging.AppLogger
import profile.UserDetails
import profile.toStringOrResource
import profile.toSubtitle
import diff.DiffResult
import coroutines.BigDecimalFormatter as CurrencyFormatter
import coroutines.LocaleZoneProvider as DateTimeZoneProvider
import presentation.timetable.TemporalDisplayFormats
import presentation.common.model.TextToFormat
import app.user.StudentProfile
import app.user.UserProfile

/**
 * Display-oriented formatting and date/time utilities.
 */

object DisplayFormatHelper {
    fun requestCalendarPermissions(launcher: ActivityResultLauncher<Array<String>>) {
        // Both calendar permissions are requested together because hasCalendarPermissions reports
        // true only when both are granted.
        launcher.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
    }

    fun resolveAttribute(theme: Resources.Theme, attr: Int): TypedValue {
        val typedVal = TypedValue()
        // The true argument makes the theme follow attribute references down to the final value
        // instead of stopping at the reference.
        val valid = theme.resolveAttribute(attr, typedVal, true)
        if (!valid)
            // A failed lookup is only reported. The fresh, unfilled TypedValue is still returned,
            // so callers then read its default fields.
            AppLogger.report(Exception("Failed to resolve attribute $attr"))
        return typedVal
    }

    /**
     * JvmStatic lets Java callers invoke this on the object directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun resolveAttributeData(theme: Resources.Theme, attr: Int): Int {
        return resolveAttribute(theme, attr).data
    }

    /** The name the status banner binding resolves its colours by. */
    @JvmStatic
    fun resolveThemeData(theme: Resources.Theme, attr: Int): Int = resolveAttributeData(theme, attr)

    /**
     * Returns the position type of an item: 1 first, 2 middle, 3 last, 4 the only item.
     */
    fun getItemPositionType(itemCount: Int, position: Int): Int {
        // Position 0 is tested first, so a one-item list gives 4 rather than 3. For itemCount 3,
        // positions 0, 1 and 2 give 1, 2 and 3. With itemCount 0, position 0 gives 1.
        return when (position) {
            0 -> {
                when (val lengthMinOne = itemCount - 1) {
                    0 -> 4
                    else -> 1
                }
            }

            itemCount - 1 -> {
                3
            }

            else -> {
                2
            }
        }
    }

    /**
     * Scrolls so the item at index dy sits posOffset pixels from the start edge, then returns that
     * same index. A layout manager that is not linear makes the safe cast yield null, so nothing
     * scrolls, but dy is still returned.
     */
    fun scrollToPositionWithOffset(view: RecyclerView, dy: Int, posOffset: Int): Int {
        (view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(dy, posOffset)
        return dy
    }

    /**
     * Reduce the boilerplate for setting up a horizontal RecyclerView.
     */
    fun setHorizontalAdapter(
        view: RecyclerView, recycleAdapter: RecyclerView.Adapter<*>
    ) {
        // The false flag keeps the normal item order, so the first item sits at the start edge.
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.adapter = recycleAdapter
    }

    /**
     * Reduce the boilerplate for setting up a vertically scrolling RecyclerView.
     */
    fun setVerticalAdapter(
        view: RecyclerView, recycleAdapter: RecyclerView.Adapter<*>
    ) {
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        view.adapter = recycleAdapter
    }

    /**
     * Subscribes on an I/O thread and observes on the main thread.
     */
    fun <T : Any> subscribeInBackground(source: Observable<T>): Observable<T> {
        // subscribeOn moves the upstream subscription work onto the IO pool, and
        // observeOnMainThread delivers every emission, error and completion on the Android main
        // thread.
        return source.subscribeOn(Schedulers.io()).observeOnMainThread()
    }

    /** [subscribeInBackground] in the extension form its Rx callers use. */
    @JvmName("subscribeInBackgroundOf")
    fun <T : Any> Observable<T>.subscribeInBackground(): Observable<T> = subscribeInBackground(this)

    /**
     * Only the downstream side changes. Where the upstream runs is left as it is, so this also
     * suits sources that are already scheduled elsewhere.
     */
    fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> {
        return observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Formats the timestamp as a date.
     */
    fun formatDate(timeInMillis: Long): String {
        // The millisecond timestamp is read in the device's default zone, so the same value can
        // show a different date on devices in other zones.
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneId.systemDefault())
        return TemporalDisplayFormats.dateFormat.formatTemporal(dateTime)
    }

    /**
     * @return [prefix] followed by the day, month and year of the timestamp
     */
    @JvmStatic
    fun formatDayWithPrefix(timeInMillis: Long, prefix: String): String {
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneId.systemDefault())
        val formatDayMonthYear =
            TemporalDisplayFormats.dayWithMonthAndYearFormat.formatTemporal(dateTime)
        // The prefix is joined with no separator, so callers must include any space or punctuation
        // themselves.
        return prefix + formatDayMonthYear
    }

    /**
     * Formats [dateTime] as its time followed by the relative day, or the date when there is none.
     */
    fun formatTimeWithDay(dateTime: LocalDateTime): String {
        // The result is the time, then ", ", then either a capitalized relative day (yesterday,
        // today or tomorrow) or the full date when formatRelativeDay returns null.
        var retVal = TemporalDisplayFormats.timeFormat.formatTemporal(dateTime) + ", "
        val localDate = dateTime.toLocalDate()
        val relDateTime = formatRelativeDay(localDate)
        retVal += relDateTime ?: TemporalDisplayFormats.dateFormat.formatTemporal(dateTime)
        return retVal
    }

    fun formatDayName(date: Date?, zone: Locale): ActionTextResolver {
        val dateTime =
            date?.toDateTime() ?: return StringOrResource("")

        // Both sides are truncated to midnight, so only the calendar day is compared and the time
        // of day is ignored.
        return when (dateTime.toLocalDate().atStartOfDay()) {
            LocalDate.now().atStartOfDay() -> StringOrResource(
                R.string.day_string_today
            )

            LocalDate.now().plusDays(1L).atStartOfDay() -> StringOrResource(R.string.day_string_tomorrow)
            else -> {
                // Days other than today and tomorrow show the abbreviated weekday, uppercased with
                // the given locale's casing rules.
                StringOrResource(
                    TemporalDisplayFormats.dayOfWeekAbbreviatedFormat
                        .formatTemporal(dateTime)
                        .uppercase(zone)
                )
            }
        }
    }

    fun formatDayLabel(date: Date?, timeProvider: DateTimeZoneProvider): ActionTextResolver {
        val dateTime = date?.toDateTime()
        var retVal = ""

        // Today's year is read from the default Calendar, so the year is shown only for dates in
        // another calendar year.
        val thisYear = Calendar.getInstance()[Calendar.YEAR]

        if (dateTime != null)
            retVal = if (dateTime.toLocalDate().year == thisYear) {
                TemporalDisplayFormats.dayWithMonthFormat.formatTemporal(dateTime)
            } else {
                TemporalDisplayFormats.dayWithMonthAndYearFormat.formatTemporal(dateTime)
            }
        // A null date gives an empty text.
        return StringOrResource(retVal)
    }

    /**
     * Returns a capitalized word for yesterday, today or tomorrow, and null for every other date,
     * which lets callers fall back to an absolute date.
     */
    fun formatRelativeDay(date: LocalDate): String? {
        var localDate = when {
            // The strict before and after bounds around today minus two days match exactly one
            // day, yesterday. The tomorrow branch below is the mirror image.
            date.atStartOfDay().isBefore(LocalDate.now().atStartOfDay()) &&
                date.atStartOfDay().isAfter(LocalDate.now().minusDays(2).atStartOfDay()) -> {
                "${
                    TemporalDisplayFormats.relativeFormatter.format(
                        RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                    )
                }${""}"
            }

            date.atStartOfDay() == LocalDate.now().atStartOfDay() -> {
                "${
                    TemporalDisplayFormats.relativeFormatter.format(
                        RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                    )
                }${""}"
            }

            date.atStartOfDay().isAfter(LocalDate.now().atStartOfDay()) &&
                date.atStartOfDay().isBefore(LocalDate.now().plusDays(2L).atStartOfDay()) -> {
                "${
                    TemporalDisplayFormats.relativeFormatter.format(
                        RelativeDateTimeFormatter.Direction.NEXT, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                    )
                }${""}"
            }

            else -> null
        }
        // Trimming and case folding happen after the relative word is chosen, so the formatter's
        // lower-case words come back with a capital first letter.
        localDate = localDate?.capitalizeFirst()
        return localDate
    }

    fun String.capitalizeFirst(): String {
        // Trims first, so index 0 is the first non-blank character. Every later character is
        // lowercased, so "  heLLo WORLD " becomes "Hello world". An empty or blank string gives
        // "".
        return trim().mapIndexed { index: Int, c ->
            when (index) {
                0 -> c.uppercaseChar()
                else -> c.lowercaseChar()
            }
        }.joinToString("")
    }

    fun formatTime(date: Date): String {
        return TemporalDisplayFormats.timeFormat.formatTemporal(date.toDateTime())
    }

    fun formatTimeInterval(
        startTime: LocalDateTime, endTime: LocalDateTime, locale: Locale
    ): TextToFormat {
        // if the start time and the end time are both ante or both post meridiem, the start time
        // is formatted with the short time format to avoid repetition
        val showAmPmInEachTime =
            !(startTime.hour in 0..11 && endTime.hour in 0..11 || startTime.hour in 12..23 && endTime.hour in 12..23)
        val startTimeFormat = when (showAmPmInEachTime) {
            true -> TemporalDisplayFormats.timeFormat
            false -> TemporalDisplayFormats.shortTimeFormat
        }
        val start = startTimeFormat.formatTemporal(startTime)
        val end = TemporalDisplayFormats.timeFormat.formatTemporal(endTime)

        // The string resource decides how start and end are joined. The locale travels with the
        // text so the resource can be formatted later.
        return TextToFormat(R.string.time_interval_format, locale, start, end)
    }

    @JvmStatic
    fun formatLastUpdatedNotice(timestamp: Long, context: Context): String {
        // The log line is built before the zero check, so a timestamp of 0 is still logged before
        // an empty string is returned.
        AppLogger.debug(
            "toLastUpdatedNotice..." + TemporalDisplayFormats.dateFormat.formatTemporal(
                LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
            )
        )
        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        var localDate: String? = null
        // This nested when repeats the yesterday, today and tomorrow windows of formatRelativeDay.
        // Here the word is kept in the formatter's own case and prefixed with ", " instead of
        // being capitalized.
        when (date.toLocalDate().atStartOfDay().isBefore(LocalDate.now().atStartOfDay()) &&
            date.toLocalDate().atStartOfDay().isAfter(LocalDate.now().minusDays(2).atStartOfDay())) {
            true -> {
                val day = TemporalDisplayFormats.relativeFormatter.format(
                    RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                )
                localDate = ", $day"
            }

            false -> {
                when (date.toLocalDate().atStartOfDay() == LocalDate.now().atStartOfDay()) {
                    true -> {
                        val day = TemporalDisplayFormats.relativeFormatter.format(
                            RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                        )
                        localDate = ", $day"
                    }

                    false -> {
                        when (date.toLocalDate().atStartOfDay().isAfter(LocalDate.now().atStartOfDay()) &&
                            date.toLocalDate().atStartOfDay().isBefore(LocalDate.now().plusDays(2L).atStartOfDay())) {
                            true -> {
                                val day = TemporalDisplayFormats.relativeFormatter.format(
                                    RelativeDateTimeFormatter.Direction.NEXT, RelativeDateTimeFormatter.AbsoluteUnit.DAY
                                )
                                localDate = ", $day"
                            }

                            else -> {
                                localDate = null
                            }
                        }
                    }
                }
            }
        }
        when (timestamp) {
            // A timestamp of 0 means no update is recorded, so no notice text is produced.
            0L -> {
                return ""
            }

            else -> {
                // Inside the three-day window the notice shows the time plus the relative word,
                // such as "time, today". Outside it, the full date and time are shown.
                val ampm = when (localDate != null) {
                    false -> {
                        TemporalDisplayFormats.dateTimeFormat.formatTemporal(date)
                    }
                    else -> TemporalDisplayFormats.timeFormat.formatTemporal(date) + localDate
                }
                return context.getString(R.string.format_last_updated_notice, ampm)
            }
        }
    }

    fun fromEpochSecond(timestamp: Long): LocalDateTime {
        // The offset is looked up for the instant itself, so timestamps on either side of a
        // daylight-saving change each get the offset that applied then.
        return LocalDateTime.ofEpochSecond(
            timestamp, 0, ZoneId.systemDefault().rules.getOffset(Instant.ofEpochSecond(timestamp, 0))
        )
    }

    fun Date.toCalendar(): Calendar {
        val instance = Calendar.getInstance()
        // The Calendar uses the default zone and locale, so the fields read from it below are
        // local wall-clock values.
        instance.timeInMillis = time
        return instance
    }

    fun Date.toLocalDate(): LocalDate {
        val calendar = toCalendar()
        // Calendar months run from 0, while LocalDate months run from 1, so one is added.
        return LocalDate.of(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /** [toDateTime] in the call form the widgets use. */
    @JvmName("toDateTimeOf")
    fun toDateTime(date: Date): LocalDateTime = date.toDateTime()

    fun Date.toDateTime(): LocalDateTime {
        val calendar = toCalendar()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        // Milliseconds are dropped, so two Dates within the same second give equal LocalDateTimes.
        return LocalDateTime.of(LocalDate.of(year, month, day), LocalTime.of(hour, minute, second))
    }

    fun Date.toEpochSecond(): Long {
        // Integer division drops the millisecond part, for example 1999 ms gives 1 second.
        return time / 1000
    }

    /**
     * @return the epoch milliseconds of [dateTime], using the offset of the provider's zone at [atDate]
     */
    @JvmStatic
    fun toEpochMillis(dateTime: LocalDateTime, timeProvider: DateTimeZoneProvider, atDate: LocalDateTime): Long {
        // The offset is taken at atDate rather than at dateTime. If the two fall on different
        // sides of a daylight-saving change, dateTime is converted with atDate's offset.
        val offset = timeProvider.systemZoneId().rules.getOffset(atDate)
        AppLogger.info(
            "toEpochMillis...determined zoneOffset: $offset for zone id: ${timeProvider.systemZoneId().id}"
        )
        // toEpochSecond ignores nanoseconds, so the result is always a whole number of seconds
        // times 1000.
        return dateTime.toEpochSecond(offset) * 1000
    }

    fun toEpochMillisAtDate(dateTime: LocalDateTime, timeProvider: DateTimeZoneProvider, atDate: LocalDateTime): Long {
        // This performs the same conversion as toEpochMillis, without the log line.
        return dateTime.toEpochSecond(timeProvider.systemZoneId().rules.getOffset(atDate)) * 1000
    }

    fun getFirstEventLink(eventData: TimetableEvent): JavascriptEscapedString? {
        // Only the first room's id is used. A missing location, room data or empty room list gives
        // null.
        return eventData.location?.locationData?.rooms?.getOrNull(0)?.archibusId
    }

    fun getEventTypeLabel(eventData: TimetableEvent): ActionTextResolver {
        // The when has no else branch, so each new EventData subtype needs its own case here
        // before this compiles.
        return when (val it = eventData.data) {
            is TimetableEvent.EventData.ClassData -> {
                StringOrResource(it.getFormattedClassName())
            }

            is TimetableEvent.EventData.ExamData -> {
                StringOrResource(it.getFormattedExamName())
            }

            is TimetableEvent.EventData.AssignmentData -> {
                StringOrResource(it.name)
            }

            is TimetableEvent.EventData.QuizData -> {
                StringOrResource(it.name)
            }

            is TimetableEvent.EventData.HolidayData -> {
                // Holidays carry no type label, so an empty text is shown.
                StringOrResource("")
            }
        }
    }

    fun toStringMap(bundle: Bundle): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            // Values that are not strings come back as null from getString and are skipped. The
            // LinkedHashMap keeps the order in which keySet returns the keys.
            val string = bundle.getString(key)
            if (string != null) {
                map[key] = string
            }
        }
        return map
    }

    fun toUserDetails(
        profile: UserProfile, currencyFormatter: CurrencyFormatter, barcodeFormatter: BarcodeFormatter
    ): UserDetails {
        // The display name falls back to first and last name joined by a space. fullName below
        // always uses that joined form.
        val name = profile.displayName ?: (profile.firstName + " " + profile.lastName)
        val fullName = profile.firstName + " " + profile.lastName
        val title = profile.email
        // Cents become a decimal with scale 2, for example 1234 becomes 12.34, before the currency
        // formatter sees it. balanceValue keeps the same number unformatted.
        val balance = profile.mPassBalanceCents?.let { currencyFormatter.format(BigDecimal.valueOf(it.toLong(), 2)) }
        val balanceValue = profile.mPassBalanceCents?.let { BigDecimal.valueOf(it.toLong(), 2) }
        val detail = (profile as? StudentProfile)?.primaryDegree
        val label = profile.toStringOrResource()
        val description = profile.toSubtitle()
        // An empty authcate is replaced by the literal "empty" rather than left blank.
        val code = profile.authcate.ifEmpty { "empty" }
        val photo = decodePhoto(profile)
        val avatarUrl = profile.avatar?.url
        // A null or empty barcode encoding skips the formatter and leaves barcode null.
        val barcode = profile.barcodeEncoding?.takeIf { it.isNotEmpty() }?.let { barcodeFormatter.encode(it) }
        // Pronouns whose value is exactly "Prefer not to say" are hidden. When pronouns are null,
        // the comparison is true but label reads as null, so both cases give null.
        val pronouns = if (profile.pronouns?.value != "Prefer not to say") profile.pronouns?.label else null
        return UserDetails(
            name, fullName, title, balance, balanceValue, detail, label, description, code, photo, avatarUrl,
            barcode, pronouns
        )
    }

    /** [hasCalendarPermissions] in the extension form the class detail screen uses. */
    @JvmName("contextHasCalendarPermissions")
    fun Context.hasCalendarPermissions(): Boolean = hasCalendarPermissions(this)

    fun hasCalendarPermissions(context: Context): Boolean {
        // 0 is PackageManager.PERMISSION_GRANTED. Both read and write must be granted for a true
        // result.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == 0 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == 0
    }

    /**
     * Measures the height of [text], scaled to at least [minLines] and at most [maxLines] lines.
     */
    fun measureTextHeight(
        text: String, width: Int, textSize: Float, lineSpacingMultiplier: Float, maxLines: Int, minLines: Int,
        fakeBold: Boolean, typeFace: Typeface, includePad: Boolean
    ): Int {
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val paint = TextPaint()
        paint.typeface = typeFace
        paint.textSize = textSize
        paint.isFakeBoldText = fakeBold
        // Lines past maxLines are cut by the layout itself. The multiplier scales line height,
        // with no extra spacing added.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(alignment)
            .setLineSpacing(0.0f, lineSpacingMultiplier).setIncludePad(includePad).setMaxLines(maxLines).build()
        var height = 0
        // A layout with zero lines returns height 0, which also keeps the divisions below from
        // dividing by zero.
        if (layout.lineCount != 0) {
            // Below minLines the measured height is scaled up in proportion, for example 2 lines
            // of total height 100 with minLines 3 gives 150.
            height = if (layout.lineCount < minLines) {
                (minLines.toFloat() / layout.lineCount * layout.height).toInt()
            } else {
                // Within the limits the layout height is returned as it is. Past maxLines it is
                // scaled down the same way, for example 4 lines of 200 with maxLines 3 gives 150.
                if (layout.lineCount <= maxLines) {
                    return layout.height
                }
                (maxLines.toFloat() / layout.lineCount * layout.height).toInt()
            }
        }
        return height
    }

    @Throws(MalformedURLException::class)
    fun decodeLink(map: Map<String, Any?>?): Link {
        // url and label must be present as strings, because the plain casts throw when the map or
        // the value is null or of another type. URI.create throws on malformed syntax.
        val uri = URI.create(map?.get("url") as String)
        // type is optional. A missing or non-string type gives null, which is passed on to the
        // target resolver.
        val type = decodeLinkTypeFromString(map?.get("type") as? String)
        val target = LaunchTargetResolver.resolve(uri, type)
        val label = map?.get("label") as String
        return Link(uri, type, target, label)
    }

    fun decodeLinkTypeFromString(type: String?): Link.LinkType? {
        AppLogger.debug("decodeLinkTypeFromString...type: $type")
        // Matching ignores case under the root locale, so "InApp" maps to IN_APP. Any other value
        // gives null.
        return when (type?.lowercase(Locale.ROOT)) {
            "internal" -> Link.LinkType.INTERNAL
            "inapp" -> Link.LinkType.IN_APP
            "external" -> Link.LinkType.EXTERNAL
            else -> null
        }
    }

    fun decodePhoto(profile: UserProfile): Bitmap? {
        val bytes = profile.image?.bytes ?: return null
        // decodeByteArray gives null when the bytes are not a decodable image, so callers must
        // handle null here as well.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun findVisibleItemPosition(view: RecyclerView): Int {
        // Unlike scrollToPositionWithOffset, this cast is not safe: any other layout manager
        // throws a ClassCastException.
        return (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Returns the height for [width] from the size encoded in the image url, or null when it has none.
     */
    fun heightForWidth(image: ImageValue.ImageUrl, width: Int, keepWidthWhenTall: Boolean): Int? {
        // the size is encoded as "_<width>x<height>" before the extension
        val sizeStart = sizedUrlString(image).lastIndexOf('_')
        var sizeEnd = -1
        val separator = if (sizeStart < 0) -1 else sizedUrlString(image).indexOf('x', sizeStart + 1)
        if (separator >= 0) {
            // The size ends at the first '.' after the 'x', or at the end of the string when there
            // is no extension.
            sizeEnd = sizedUrlString(image).indexOf('.', separator + 1)
            if (sizeEnd < 0) {
                sizeEnd = sizedUrlString(image).length
            }
        }
        val size = try {
            // With no '_' or no 'x', the substring bounds become invalid and throw
            // StringIndexOutOfBoundsException. Non-numeric parts throw NumberFormatException. Both
            // are caught below.
            val parsedWidth = sizedUrlString(image).substring(sizeStart + 1, separator).toInt()
            val parsedHeight = sizedUrlString(image).substring(separator + 1, sizeEnd).toInt()
            Size(parsedWidth, parsedHeight)
        } catch (e: Exception) {
            // Only those two parse failures are turned into a reported error with a null size. Any
            // other exception still propagates.
            if (e !is StringIndexOutOfBoundsException && e !is NumberFormatException) {
                throw e
            }
            AppLogger.report(IllegalArgumentException("Could not extract image size from " + sizedUrlString(image)))
            null
        }
        val ratio = size?.let { it.height.toFloat() / it.width }
        return ratio?.let {
            // When keepWidthWhenTall is set, square and portrait images (ratio at least 1) keep
            // the given width as their height. Otherwise the height follows the ratio and is
            // rounded to the nearest pixel.
            if (keepWidthWhenTall && it >= 1.0f) width else (it * width).roundToInt()
        }
    }

    fun urlString(image: ImageValue.ImageUri): String {
        return image.value.toString()
    }

    fun sizedUrlString(image: ImageValue.ImageUrl): String {
        return image.value.toString()
    }

    fun resolveString(value: StringOrResource, context: Context): String {
        // Literal text wins over the resource id. When both are null the result is an empty
        // string.
        return value.text ?: value.resId?.let { context.getString(it) } ?: ""
    }

    fun loadingFailedDisplay(context: Context, onRetry: suspend () -> Any): EmptyErrorDisplay {
        val packageName = context.packageName
        // The warning icon is passed as a resource URI built from this package's name.
        val uri = R.drawable.ic_warning_grey.toResourceUri(packageName)
        val string = context.getString(R.string.loading_failed_message)
        // Only the icon, message and retry action are filled. The remaining slots of the display
        // are null.
        return EmptyErrorDisplay(uri, string, null, onRetry, null)
    }

    /**
     * A feature without a toggle counts as enabled.
     */
    fun isFeatureEnabled(toggles: List<FeatureToggle>, feature: FeatureToggle.Feature): Boolean {
        // Only the first toggle for the feature counts, so any later duplicates are ignored.
        val toggle = toggles.firstOrNull { it.feature == feature }
        // The feature is disabled only when a toggle exists and is off. A missing toggle or an
        // enabled one gives true.
        return !(toggle != null && !toggle.enabled)
    }

    fun hasValidPrimary(image: Image<*, *>): Boolean {
        val value = image.primaryValue
        // A null primary value is invalid. Otherwise the result is whatever isValid decides for
        // that value.
        return value != null && isValid(value)
    }

    /**
     * Returns true when none of the values of [rule] fall within [range].
     */
    fun isOutside(rule: DiffResult, range: IntRange?): Boolean = rule.isOutside(range)

    fun hasValidSecondary(image: Image<*, *>): Boolean {
        val value = image.secondaryValue
        // Checks the secondary value the same way hasValidPrimary checks the primary.
        return value != null && isValid(value)
    }

    fun isValid(value: ImageValue): Boolean {
        // URLs and URIs both pass only if URLUtil recognises their scheme and form. Raw images are
        // valid when they hold at least one byte.
        return when (value) {
            is ImageValue.ImageUrl -> URLUtil.isValidUrl(value.value.toString())
            is ImageValue.ImageUri -> URLUtil.isValidUrl(value.value.toString())
            is ImageValue.ImageRaw -> value.bytes.isNotEmpty()
        }
    }
}
