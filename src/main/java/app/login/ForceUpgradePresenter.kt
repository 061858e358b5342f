/*
 * A view model that combines logout, app-version monitoring and maintenance monitoring, mostly by
 * forwarding to the inherited defaults. Where several parents supply the same member, it names
 * one: ViewModelLogout for error handling and restart, ViewModelAppVersionMonitor for logout.
 */
package app.login

import android.app.Activity
import app.display.LinkLauncher
import app.maintenance.FlexibleMaintenanceViewModel
import app.viewmodel.ViewModelAppVersionMonitor
import app.viewmodel.ViewModelLogout
import app.viewmodel.ViewModelMaintenanceMonitor
import app.user.UserSessionManager
import callbacks.ResultListener
import io.reactivex.rxjava3.disposables.Disposable
import presentation.base.BaseViewModel

class ForceUpgradePresenter constructor(
  val uriResolver: LinkLauncher,
  val flexibleMaintenanceViewModel: FlexibleMaintenanceViewModel
) : BaseViewModel(), ViewModelLogout,
  ViewModelAppVersionMonitor,
  ViewModelMaintenanceMonitor {

  override fun onLogoutError(error: Throwable) = super<ViewModelLogout>.onLogoutError(error)

  override fun observeBreakingChanges(callback: ResultListener): Disposable {
    return super.observeBreakingChanges(callback)
  }

  /**
   * The tag argument is ignored, and every logout from here uses the fixed tag
   * "forceUpgradeObservable".
   */
  override fun logout(user: UserSessionManager, callback: ResultListener, tag: String) {
    super<ViewModelAppVersionMonitor>.logout(user, callback, "forceUpgradeObservable")
  }

  override suspend fun startMaintenanceModeMonitoring(activity: Activity) {
    super.startMaintenanceModeMonitoring(activity)
  }

  override fun restartApp() {
    super<ViewModelLogout>.restartApp()
  }
}
