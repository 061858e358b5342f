package edu.fendatix.monashmobile.presentation.common

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import presentation.base.BaseViewModel
import presentation.base.Navigator
import presentation.base.subscribePresenter

/** The login screen's name for [subscribePresenter]: [stateFlow]'s events go to [block] while [lifecycleOwner] is started. */
fun CoroutineScope.collectFlow(stateFlow: BaseViewModel, lifecycleOwner: LifecycleOwner, block: Navigator) =
    subscribePresenter(stateFlow, block, lifecycleOwner)
