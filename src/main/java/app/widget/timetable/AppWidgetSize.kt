package app.widget.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import scene.Action

/** A widget's size in dp, from its options, for analytics and the list service. */
fun getAppWidgetSize(context: Context, options: Bundle): Action.WidgetSize = Action.WidgetSize(
    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
)
