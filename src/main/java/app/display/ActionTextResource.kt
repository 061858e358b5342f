package app.display

import android.content.res.Resources

/** A text shown to the user, resolved against the app's resources when displayed. */
interface ActionTextResource {
    fun resolveText(resources: Resources): String
}
