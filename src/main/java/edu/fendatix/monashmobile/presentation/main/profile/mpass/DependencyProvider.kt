package edu.fendatix.monashmobile.presentation.main.profile.mpass

import analytics.internal.resolveViewModel
import android.content.ComponentCallbacks
import app.mpass.TopUpMPassViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val block: () -> ViewModelOwner
) : () -> TopUpMPassViewModel {
    override fun invoke(): TopUpMPassViewModel {
        return resolveViewModel(
            owner = callbacks,
            qualifier = null,
            parameters = block,
            clazz = TopUpMPassViewModel::class,
            state = null,
        )
    }
}
