package avatarpicker

import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.ProfileScreens
import testing.ProfileScreens.idle
import testing.ProfileScreens.shownFragment
import testing.TestServer

@RunWith(RobolectricTestRunner::class)
class SelectAvatarFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /** The hub's photo opens the avatar choice; the avatar at [position] of its grid is chosen and saved; the grid's size. */
    private fun MainActivity.chooseAvatar(position: Int): Int {
        shownFragment.requireView().findViewById<android.view.View>(R.id.img_profile_photo).performClick()
        // Each click posts navigation and loading to the main looper; idle runs it before the next
        // view lookup.
        idle()
        val avatars = shownFragment as SelectAvatarFragment
        val grid = avatars.binding.avatarList as RecyclerView
        // getChildAt reads the laid-out children, so the grid must have laid out at least position
        // + 1 items.
        grid.getChildAt(position).performClick()
        idle()
        avatars.requireView().findViewById<android.view.View>(R.id.action_save).performClick()
        idle()
        return grid.adapter!!.itemCount
    }

    /** J5: the toy avatars of appResources/toy-avatars are offered; the chosen one is saved on the user's document. */
    @Test
    fun savesTheChosenAvatar() {
        // Three toy avatars make a grid of three, and position 1 is the wombat.
        TestServer.avatars("koala", "wombat", "emu")
        val activity = ProfileScreens.openProfileTab()
        assertEquals(3, activity.chooseAvatar(1))
        // The whole avatar record is saved on the user's document, not only its toyId.
        assertEquals(
            mapOf("toyId" to "wombat", "category" to "animals", "description" to "Toy wombat", "url" to "https://images.example/wombat.png"),
            TestServer.userField("userAvatar")
        )
        // Saving returns to the profile hub.
        assertEquals(R.id.dest_profile, activity.navController.currentDestination!!.id)
    }

    /** With a profile photo, it is offered first, and choosing it clears the toy avatar. */
    @Test
    fun profilePhotoClearsTheAvatar() {
        TestServer.avatars("koala", "wombat")
        val activity = ProfileScreens.openProfileTab()
        TestServer.updateUser("userAvatar", mapOf("toyId" to "koala", "url" to "https://images.example/koala.png"))
        // With a profile photo, the grid holds the photo first and then the two toy avatars: three
        // items, with the photo at position 0.
        TestServer.updateUser("profile.image", Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.DEFAULT))
        // Idle lets the hub pick up the updated document before its photo is tapped.
        idle()
        assertEquals(3, activity.chooseAvatar(0))
        assertNull(TestServer.userField("userAvatar"))
    }
}
