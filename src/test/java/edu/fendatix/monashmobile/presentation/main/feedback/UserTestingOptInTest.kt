/*
 * Checks the testing opt-in switch reached from the profile hub's feedback row. Toggling it must
 * write true, and then false, to the userTestingOptIn field of the user's server document.
 * switches() walks the view tree so the test can demand exactly one switch on the screen.
 */
package edu.fendatix.monashmobile.presentation.main.feedback

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding2
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppRun
import org.robolectric.RobolectricTestRunner
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class UserTestingOptInTest {
    @After
    fun tearDown() = AppRun.reset()

    /**
     * Children are visited in index order, recursing through ViewGroups. A MaterialSwitch is
     * returned as it is, and any other leaf view adds nothing.
     */
    private fun View.switches(): List<MaterialSwitch> = when (this) {
        is MaterialSwitch -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).switches() }
        else -> emptyList()
    }

    /** J16: the hub's feedback row, then the testing opt-in switch: the choice is saved on the user's document, both ways. */
    @Test
    fun optInIsSavedOnTheUser() {
        val activity = ProfileScreens.openProfileTab()
        DataBindingUtil.getBinding<SettingsBinding2>(activity.shownFragment.requireView())!!.mLayoutPrimary.performClick()
        // Each click is followed by idle(), so the navigation or the write to the server settles
        // before the next step reads its result.
        idle()
        // single() fails the test if the opened screen has no switch or more than one.
        val optIn = activity.shownFragment.requireView().switches().single()
        optIn.performClick()
        idle()
        assertEquals(true, TestServer.userField("userTestingOptIn"))
        optIn.performClick()
        idle()
        assertEquals(false, TestServer.userField("userTestingOptIn"))
    }
}
