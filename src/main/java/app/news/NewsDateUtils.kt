/*
 * Helpers for the news screens. They build channel tabs, including a fixed "all" tab, and a round
 * placeholder image for channels. They also turn a post's publish time into a relative label.
 * formatPostDate picks the label by elapsed whole hours first, then by minutes within the first
 * hour or by calendar days after ten hours. formatTime supplies the clock part for the day-based
 * labels.
 */
package app.news

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.format.DateUtils
import app.ui.resolveThemeData
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import newstags.CategoryTagItem
import analytics.internal.DisplayFormatHelper.toCalendar
import analytics.internal.DisplayFormatHelper.toDateTime
import analytics.internal.DisplayFormatHelper.toLocalDate
import org.threeten.bp.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Unlike the tabs from toChannelTabs, this tab carries no category tag.
 */
val ALL_CHANNEL = CategoryTagItem("all", "all", null)

/**
 * The placeholder is a circle sized to the channel image dimension and filled with the theme's
 * disabled text color.
 */
fun Context.getChannelPlaceholder(): Drawable {
    val color = theme.resolveThemeData(R.attr.textColorDisabled)
    val size = resources.getDimensionPixelSize(R.dimen.channel_image_size)
    return ShapeDrawable(OvalShape()).apply {
        intrinsicWidth = size
        intrinsicHeight = size
        paint.color = color
    }
}

fun formatPostDate(standardItem: NewsListItem.Standard, context: Context): String {
    val now = System.currentTimeMillis()
    val today = Date(now).toLocalDate()

    val postDateTime = standardItem.datePublished.toDateTime()
    // Integer division truncates toward zero, so 59 minutes gives 0 hours, and a post less than an
    // hour in the future also gives 0.
    val diffInHours = ((now - standardItem.datePublished.time) / 3600000).toInt()
    return when {
        diffInHours == 0 -> {

            val datePublished = standardItem.datePublished
            val nowCal = Date(now).toCalendar()
            val nowMinute = nowCal.get(Calendar.MINUTE)
            val nowSecond = nowCal.get(Calendar.SECOND)
            val postTimeMinute = datePublished.toCalendar().get(Calendar.MINUTE)
            val postTimeSecond = datePublished.toCalendar().get(Calendar.SECOND)
            // Minutes come from the clock fields, wrapped past the hour. For example, now at
            // minute 5 and post at minute 58 gives 60 + 5 - 58 = 7.
            val diffInMins = if (nowMinute < postTimeMinute) {
                60 + nowMinute - postTimeMinute
            } else {
                nowMinute - postTimeMinute
            }
            when {
                diffInMins == 0 -> {
                    context.getString(R.string.news_post_date_now)
                }
                diffInMins == 1 -> {
                    // A one-minute clock difference may be under a minute elapsed: a post at
                    // 10:00:50 seen at 10:01:20 is 30 s old and shows "now".
                    if (nowSecond >= postTimeSecond) {
                        context.getString(R.string.news_post_date_one_minute_ago)
                    } else {
                        context.getString(R.string.news_post_date_now)
                    }
                }
                diffInMins in 2..59 -> String.format(context.getString(R.string.news_post_date_x_minutes_ago), diffInMins)
                else -> context.getString(R.string.news_post_date_today)

            }
        }
        diffInHours == 1 -> {
            context.getString(R.string.news_post_date_one_hour_ago)
        }
        // Two to ten hours shows the hour count; eleven hours or more falls through to the
        // day-based labels.
        diffInHours in 2..10 -> String.format(context.getString(R.string.news_post_date_x_hours_ago), diffInHours)
        else -> {
            // Days are counted between calendar dates, not in 24-hour blocks. A post at 23:00 seen
            // at 10:00 next day (11 h) gives 1, and 08:00 to 19:30 the same day gives 0.
            val daysAgo = Math.abs(ChronoUnit.DAYS.between(postDateTime.toLocalDate(), today)).toInt()
            when {
                daysAgo == 0 -> {
                    String.format(context.getString(R.string.news_post_date_today), formatTime(context, standardItem.datePublished.time))
                }
                daysAgo == 1 -> {
                    String.format(context.getString(R.string.news_post_date_one_day_ago), formatTime(context, standardItem.datePublished.time))
                }
                // The time-of-day label is the first format argument and the day count is the
                // second.
                daysAgo == 2 || daysAgo == 3 -> {
                    String.format(context.getString(R.string.news_post_date_x_days_ago),
                            formatTime(context, standardItem.datePublished.time),
                            daysAgo)
                }
                else -> {
                    // Posts four or more days away show the full date with weekday and year.
                    DateUtils.formatDateTime(context, standardItem.datePublished.time,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY)
                }
            }
        }
    }
}

fun List<NewsGroup.NewsCategoryTag>.toChannelTabs(): List<CategoryTagItem> {
    return map { categoryTag ->
        CategoryTagItem(categoryTag.name, categoryTag.name, categoryTag)
    }
}

/**
 * The time-only format is upper-cased in the default locale, so "9:30 am" becomes "9:30 AM".
 */
fun formatTime(context: Context, milis: Long): String {
    return DateUtils.formatDateTime(context, milis, DateUtils.FORMAT_SHOW_TIME)
            .uppercase(Locale.getDefault())
}

/** This file's helpers under the name the news screens call them by (NewsDateUtils.x). */
object NewsDateUtils {
    /**
     * The getter returns the same top-level instance on every read.
     */
    val ALL_CHANNEL get() = app.news.ALL_CHANNEL
    fun getChannelPlaceholder(context: Context): Drawable = context.getChannelPlaceholder()
    /**
     * This returns the same kind of drawable as getChannelPlaceholder; a new one is built on each
     * call.
     */
    fun placeholderDrawable(context: Context): Drawable = context.getChannelPlaceholder()
    fun toChannelTabs(tags: List<NewsGroup.NewsCategoryTag>): List<CategoryTagItem> = tags.toChannelTabs()
}
