/*
 * A view model that holds the user session, zone and app version providers and adds no behavior.
 */
package app.feedback

import app.config.AppConfigProvider
import app.user.UserSessionManager
import coroutines.LocaleZoneProvider
import presentation.base.BaseViewModel

class ReportRequest constructor(val user: UserSessionManager, val timeProvider: LocaleZoneProvider, val appVersion: AppConfigProvider): BaseViewModel()
