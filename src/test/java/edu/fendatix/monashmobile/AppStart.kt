package edu.fendatix.monashmobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestServer

/**
 * The README's start command: boots MainApplication under Robolectric, starts the manifest's launcher activity as
 * Android would, follows the activities it starts, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("started ${app.javaClass.name}")
        // The app's server side (Firestore stand-in): no maintenance, no forced upgrade
        TestServer.appResources()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) println("no launcher activity in the manifest")
        // At most five activity starts are followed, so an activity that keeps starting others
        // can't loop forever.
        repeat(5) {
            // No activity was started, so the chain ends here.
            val next = intent ?: return
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            // Idle runs the work posted during start-up, so the printed texts include what loaded
            // after resume.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            println("screen: ${activity.javaClass.name}")
            printTexts(activity.window.decorView, "  ")
            // nextStartedActivity removes the start it returns, so each started activity is
            // followed once; null ends the chain.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun printTexts(view: View, indent: String) {
        // A hidden view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
