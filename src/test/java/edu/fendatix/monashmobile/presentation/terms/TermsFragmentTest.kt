/*
 * Robolectric test of the terms screen. It opens it from the hub's footer row, clicks the terms
 * link and then the privacy link, and checks that each sends a view intent for its document. Links
 * open outside the app and are only recorded by Robolectric, so the terms screen stays shown for
 * both clicks.
 */
package edu.fendatix.monashmobile.presentation.terms

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding2
import edu.fendatix.monashmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppRun
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment

@RunWith(RobolectricTestRunner::class)
class TermsFragmentTest {
    @After
    fun tearDown() = AppRun.reset()

    /** J12: the hub's terms row, then each link: the terms of use and the privacy statement open in the browser. */
    @Test
    fun linksOpenTheDocuments() {
        val activity = ProfileScreens.openProfileTab()
        // mFooterLayout is the hub row that leads to the terms screen.
        DataBindingUtil.getBinding<SettingsBinding2>(activity.shownFragment.requireView())!!.mFooterLayout.performClick()
        idle()
        // Each click is followed by taking its intent off the queue, so the resulting list is in
        // click order.
        val opened = listOf(R.id.terms, R.id.privacy).map {
            activity.shownFragment.requireView().findViewById<View>(it).performClick()
            idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        // Both documents share one base address and differ only by the id appended to it.
        assertEquals(
            listOf("1909268", "2369660").map { Uri.parse("https://publicpolicydms.northbridge.example/Northbridge/documents/$it") },
            opened.map { it.data }
        )
    }
}
