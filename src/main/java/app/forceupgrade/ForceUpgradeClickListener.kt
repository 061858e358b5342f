/*
 * Click handler for the force-upgrade screen, branching on a kind code fixed at construction. Kind
 * 0 opens the configured URL in the configured package. If no activity there can take the intent,
 * the presenter is told of the failure. Every other kind opens the safety screen.
 */
package app.forceupgrade

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import edu.fendatix.monashmobile.presentation.forceupgrade.ForceUpgradeActivity

/** The force-upgrade screen's buttons: [kind] 0 opens the store at the upgrade's address, 1 opens MonashSafe. */
class ForceUpgradeClickListener(private val activity: ForceUpgradeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val config = activity.config
        when (kind) {
            0 -> try {
                // setPackage limits the intent to config.targetPackage, so when no activity there
                // can handle the URL, startActivity throws ActivityNotFoundException instead of
                // offering another app.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.url)).setPackage(config.targetPackage))
            } catch (e: ActivityNotFoundException) {
                activity.createPresenter().onUpgradeFailed(config)
            }
            else -> activity.createPresenter().openSafety()
        }
    }
}
