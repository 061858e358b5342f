package app.extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] once the view has been laid out. */
fun View.doWhenLaidOut(action: () -> Unit) = doOnLayout { action() }
