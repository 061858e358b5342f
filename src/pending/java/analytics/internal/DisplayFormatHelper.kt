package analytics.internal

import flags.FlagProvider
import schedule.ScheduleRule

// The library member R8 merged into DisplayFormatHelper (a measurement flag supplier), set aside from
// src/main/java/analytics/internal/DisplayFormatHelper.kt, which keeps the app's own. Also the first commit's
// isOutside over a ScheduleRule (a type the tree does not have); the built file asks the news list diff itself.
object DisplayFormatHelper : AvatarView {

    override fun getConfig(): Any? {
        // Loads the defaults holder before the flag is read.
        val defaults = FlagDefaults.current
        return FlagProvider.supplier.get().value()
    }

    /**
     * Returns true when none of the values of [rule] fall within [range].
     */
    fun isOutside(rule: ScheduleRule, range: IntRange?): Boolean {
        // A missing range counts as overlapping: the result is false.
        if (range == null) {
            return false
        }
        // Span and Block cover start to start + length - 1, so start 3 and length 4 give 3..6. A
        // marked Single, Anytime and Unset are never outside.
        return when (rule) {
            is ScheduleRule.Simple.Single ->
                rule.value !in range && !rule.isMarked()

            is ScheduleRule.Simple.Span ->
                range.intersect(IntRange(rule.start, rule.length + rule.start - 1)).isEmpty()

            is ScheduleRule.Simple.Block ->
                range.intersect(IntRange(rule.start, rule.length + rule.start - 1)).isEmpty()

            is ScheduleRule.Simple.Points -> rule.first !in range && rule.second !in range
            is ScheduleRule.Combined -> rule.rules.all { isOutside(it, range) }
            is ScheduleRule.Anytime, is ScheduleRule.Unset -> false
        }
    }
}
