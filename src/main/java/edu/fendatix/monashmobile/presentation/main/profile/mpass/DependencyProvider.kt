/*
 * Supplies a TopUpMPassViewModel on demand by resolving it through Koin from a Fragment, using the
 * owner that the given block returns.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import app.mpass.TopUpMPassViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val block: () -> ViewModelOwner
) : () -> TopUpMPassViewModel {
    override fun invoke(): TopUpMPassViewModel {
        // The hard cast throws ClassCastException unless callbacks is a Fragment.
        return (callbacks as Fragment).getViewModel(owner = block)
    }
}
