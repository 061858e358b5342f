/*
 * Setup screen the launcher opens when a next-day timetable widget is added. It reads the widget
 * id and sets RESULT_CANCELED at once, so leaving early means the widget is not placed. It then
 * binds the view model's timetableViewModel to the settings layout. When the view model sends
 * NoOpCallback, it returns RESULT_OK with the id, queues an update of the upcoming-timetable
 * widget through the application's ComponentUpdater, and finishes. The toolbar's navigation action
 * opens MainActivity instead.
 */
package edu.fendatix.monashmobile.presentation.appwidget.timetable.nextday

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import presentation.base.BaseSceneActivity
import app.binding.SettingsBinding
import com.google.android.material.appbar.MaterialToolbar
import app.components.ComponentUpdater
import app.navigation.Route
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.ComponentType
import edu.fendatix.monashmobile.presentation.main.MainActivity
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import widget.timetable.GlanceableTimetableConfigViewModel
import widget.timetable.NoOpCallback

public class GlanceableTimetableAppWidgetConfigurationActivity : BaseSceneActivity<GlanceableTimetableConfigViewModel>() {
    private val layoutRes: Int = R.layout.activity_configuration_glanceable_timetable
    /**
     * The widget id goes to Koin as a parameter; with no extras the parameter is null, and getInt
     * without a default gives 0 when only the key is missing.
     */
    private val viewModel: Lazy<GlanceableTimetableConfigViewModel> = viewModel {
        parametersOf(intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID))
    }

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the launch extras.
     */
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * One intent serves both the cancel and OK results, so both carry the widget id.
     */
    private val resultIntent = Intent()

    override fun createPresenter(): GlanceableTimetableConfigViewModel = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        AppLogger.d("Facilitating configuration for AppWidget instance, appWidgetId: $appWidgetId")

        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Set before any UI work so that back, a crash or a toolbar exit all leave the result
        // cancelled.
        setResult(RESULT_CANCELED, resultIntent)

        val binding = DataBindingUtil.setContentView<SettingsBinding>(
            this,
            layoutRes
        )
        binding.setViewModel(viewModel.value.timetableViewModel)

        val toolbar = binding.header.toolbar as MaterialToolbar
        // Opening MainActivity does not finish this screen or change its result, which stays
        // cancelled.
        configureToolbar(toolbar) {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            startActivity(intent)
        }
        toolbar.title = getString(R.string.widget_configuration_title)
    }

    override fun handleEvent(action: Route) {
        when (action) {
            is NoOpCallback -> {
                // The OK result must be set before finish() so the host sees it and keeps the
                // widget.
                setResult(RESULT_OK, resultIntent)
                (applicationContext as ComponentUpdater).enqueueUpdate(
                    componentType = ComponentType.APPWIDGET_UPCOMING_TIMETABLE,
                    launchParameters = mapOf(
                        Pair(
                            "targetResourceId",
                            android.R.id.list
                        )
                    )
                )

                // Finishing hands the OK result back to the host; other routes go to the base
                // class unchanged.
                finish()
            }

            else -> super.handleEvent(action)
        }
    }
}
