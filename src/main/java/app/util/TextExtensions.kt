/*
 * Lets callers resolve an ActionTextResource from a Context by passing along its resources.
 */
package app.util

import android.content.Context
import app.display.ActionTextResource

fun ActionTextResource.resolveText(context: Context): String = resolveText(context.resources)
