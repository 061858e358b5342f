/*
 * Shows a forced-upgrade screen by inflating it through data binding and binding the injected
 * ForcedAppUpgrade config as the layout's item. It then wires the screen's three buttons. The
 * action button and left button each get their own ForceUpgradeClickListener, and the right button
 * closes the app.
 */
package edu.fendatix.monashmobile.presentation.forceupgrade

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import edu.fendatix.monashmobile.R
import app.binding.ActionButtonsBinding
import app.config.ForcedAppUpgrade
import app.forceupgrade.ForceUpgradeClickListener
import app.forceupgrade.ForceUpgradeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseSceneActivity

class ForceUpgradeActivity : BaseSceneActivity<ForceUpgradeViewModel>() {

    private val viewModel: ForceUpgradeViewModel by viewModel()

    override fun createPresenter() = viewModel

    val config: ForcedAppUpgrade by inject()

    lateinit var binding: ActionButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActionButtonsBinding>(this, R.layout.activity_force_upgrade).apply { setItem(config) }
        // The second argument selects which action the listener runs.
        binding.actionButton.setOnClickListener(ForceUpgradeClickListener(this, 0))
        // finishAffinity finishes this activity and every activity below it in the same task, so
        // this button exits the app instead of returning to an earlier screen.
        binding.rightButton.setOnClickListener { finishAffinity() }
        binding.leftButton.setOnClickListener(ForceUpgradeClickListener(this, 1))
    }
}
