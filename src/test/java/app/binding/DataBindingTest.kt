/*
 * Checks under Robolectric that CustomSnackbar.make puts a ButtonCardBinding in the snackbar and
 * binds it from the MessageDetails it was given: the message text, the button label, the button's
 * visibility and its click callback.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.display.StringOrResource
import app.ui.widget.CustomSnackbar
import edu.fendatix.monashmobile.R
import feedback.MessageDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presentation.common.model.ButtonAction

/** The data bindings: DataBindingUtil finds the app's binding class through the mappers, which binds its model. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * Stops the global Koin context after each test, so the application Robolectric creates for
     * the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun snackbarLayoutBindsMessageAndActionThroughTheAppsMapper() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyMonash)
        var pressed = false
        val details = MessageDetails(StringOrResource("Card saved"), ButtonAction("Undo") { pressed = true }, 0, false)

        val snackbar = CustomSnackbar.make(FrameLayout(context), details)

        // The binding is read back from the snackbar view's first child;
        // DataBindingUtil.getBinding gives null for a view not inflated through data binding, and
        // the assertion message would then show null.
        val content = (snackbar.view as ViewGroup).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(content)
        assertTrue("$binding", binding is ButtonCardBinding)
        binding as ButtonCardBinding
        // Runs the binding expressions now rather than on the next frame, so the checks below see
        // the bound values.
        binding.executePendingBindings()
        assertEquals("Card saved", binding.text.text.toString())
        assertEquals("Undo", binding.button.text.toString())
        assertEquals(View.VISIBLE, binding.button.visibility)
        // Clicking the bound button has to reach the ButtonAction lambda, which is the only thing
        // that sets pressed.
        binding.button.performClick()
        assertTrue(pressed)
    }
}
