package edu.fendatix.monashmobile.presentation.login

import androidx.lifecycle.ViewModelStoreOwner
import presentation.base.BaseActivity
import extensions.getViewModel
import app.login.ForceUpgradePresenter
import savedstate.StateRegistryOwner
import viewmodel.ViewModelOwner

// LoginHostActivity's view-model property as the first commit holds it: Koin's `viewModel()` delegate as R8 inlined
// it (an older getViewModel over obfuscated ViewModelOwner/StateRegistryOwner types), set aside. The built activity
// (src/main/java) writes `viewModel<ForceUpgradePresenter>()`.
class LoginHostActivity : BaseActivity<ForceUpgradePresenter>() {
	private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
		getViewModel(null, ForceUpgradePresenter::class, {
			val storeOwner = this as ViewModelStoreOwner
			ViewModelOwner(storeOwner.viewModelStore, this as? StateRegistryOwner)
		}, null)
	}
}
