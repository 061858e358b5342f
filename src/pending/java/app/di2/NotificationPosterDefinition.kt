/*
 * Builds a NotificationPoster whose context is the Koin Android context wrapped in a
 * ContextThemeWrapper with the Theme_MyMonash style, plus the Callback resolved from the scope.
 */
package app.di2

import androidx.appcompat.view.ContextThemeWrapper
import app.callback.Callback
import app.notification.NotificationPoster
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationPosterDefinition : Function2<Scope, ParametersHolder, NotificationPoster> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationPoster {
        // The wrapper applies that theme to resources read through this context; androidContext()
        // works only when the Koin application was given an Android context.
        return NotificationPoster(
            context = ContextThemeWrapper(p1.androidContext(), edu.fendatix.monashmobile.R.style.Theme_MyMonash),
            callback = p1.get(Callback::class, null, null)
        )
    }
}
