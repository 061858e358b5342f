/*
 * Exposes the JVM default locale and the ThreeTenBP system time zone through instance methods.
 */
package coroutines

import java.util.Locale
import org.threeten.bp.ZoneId

class LocaleZoneProvider {
    fun defaultLocale(): Locale = Locale.getDefault()
    fun systemZoneId(): ZoneId = ZoneId.systemDefault()
}
