package app.navigation

import androidx.navigation.NavOptionsBuilder

/** The navigation options screens are opened with: `navOptions(ScreenNavOptions)`. */
object ScreenNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
