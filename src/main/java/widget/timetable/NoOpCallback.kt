package widget.timetable

import app.navigation.Route

/** The widget configuration is done: the configuration screen reports it and closes. */
class NoOpCallback : Route
