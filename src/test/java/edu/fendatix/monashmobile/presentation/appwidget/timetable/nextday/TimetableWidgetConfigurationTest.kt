/*
 * Starts the timetable widget's configuration activity as a home screen would for widget id 7,
 * turns Classes off, and saves. It then checks the RESULT_OK result and the stored configuration.
 * includesClasses reads the GlanceableTimetableComponentConfiguration stored for this widget type
 * and id from Koin's ComponentRepository, blocking on the suspend call. After the provider handles
 * APPWIDGET_DELETED for id 7, the stored value must read with classes included again. AppHost.stop
 * runs after each test.
 */
package edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ComponentRepository
import testing.AppHost
import testing.AppRun
import edu.fendatix.monashmobile.domain.components.GlanceableTimetableComponentConfiguration
import java.time.Duration

/** The timetable widget's configuration screen, as the home screen opens it for a new widget, and the widget's removal. */
@RunWith(RobolectricTestRunner::class)
class TimetableWidgetConfigurationTest {
    @After
    fun tearDown() = AppHost.stop()

    private fun includesClasses(widgetId: Int) = runBlocking {
        GlobalContext.get().get<ComponentRepository>()
            .getConfiguration<GlanceableTimetableComponentConfiguration>(ComponentType.APPWIDGET_UPCOMING_TIMETABLE, widgetId.toLong())
            .configuration.includeClasses
    }

    @Test
    fun theSavedChoiceIsKeptForTheWidgetUntilTheWidgetIsRemoved() {
        AppHost.startProviders()
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setComponent(ComponentName(AppRun.app, GlanceableTimetableAppWidgetConfigurationActivity::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val screen = AppRun.start<GlanceableTimetableAppWidgetConfigurationActivity>(configure)
        // Runs the main-looper tasks due in the next 100 ms, so the screen is laid out before its
        // binding is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The content view's first child is the root inflated through data binding; getBinding
        // returns null for any other view.
        val binding = DataBindingUtil.getBinding<SettingsBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.pushSwitch.performClick() // Classes off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Checks that the toggle left Save enabled before it is clicked.
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()
        // The screen finishes after saving; await polls until isFinishing is true.
        AppRun.await { screen.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The widget id is widened to Long, the type the repository is keyed by.
        assertEquals(false, includesClasses(7))

        // the widget removed: the system hands APPWIDGET_DELETED to a new instance of the provider (Robolectric's broadcasts
        // reach manifest receivers only through their intent filters, and the provider's names APPWIDGET_UPDATE alone)
        NextDayTimetableAppWidgetProvider().onReceive(
            AppRun.app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        )
        // takeIf yields null while includeClasses is false, so await keeps polling until removal
        // has brought it back to true.
        AppRun.await { includesClasses(7).takeIf { it } }
    }
}
