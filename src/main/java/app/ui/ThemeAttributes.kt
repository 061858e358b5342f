package app.ui

import analytics.internal.DisplayFormatHelper
import android.content.res.Resources
import android.util.TypedValue

/** The resolved value of the theme attribute [attr] (DisplayFormatHelper.resolveAttribute). */
fun Resources.Theme.resolveThemeAttribute(attr: Int): TypedValue = DisplayFormatHelper.resolveAttribute(this, attr)

/** The data (a colour, for colour attributes) of the theme attribute [attr]. */
fun Resources.Theme.resolveThemeData(attr: Int): Int = DisplayFormatHelper.resolveAttributeData(this, attr)
