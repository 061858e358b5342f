package app.login

import android.app.Activity
import app.display.LinkLauncher
import app.maintenance.FlexibleMaintenanceViewModel
import app.viewmodel.ViewModelAppVersionMonitor
import app.viewmodel.ViewModelLogout
import app.viewmodel.ViewModelMaintenanceMonitor
import app.user.UserSessionManager
import callbacks.ResultListener
import presentation.base.BaseViewModel

class ForceUpgradePresenter constructor(
  private val uriResolver: LinkLauncher,
  private val flexibleMaintenanceViewModel: FlexibleMaintenanceViewModel
) : BaseViewModel(), ViewModelLogout,
  ViewModelAppVersionMonitor,
  ViewModelMaintenanceMonitor {

  override fun onLogoutError(error: Throwable) = super.onLogoutError(error)

  override fun observeBreakingChanges(callback: ResultListener): io.reactivex.rxjava3.disposables.b_2 {
    return super.observeBreakingChanges(callback)
  }

  override fun logout(user: UserSessionManager, callback: ResultListener, tag: String) {
    super.logout(user, callback, "forceUpgradeObservable")
  }

  override suspend fun startMaintenanceModeMonitoring(activity: Activity) {
    super.startMaintenanceModeMonitoring(activity)
  }

  override fun restartApp() {
    super.restartApp()
  }
}
