/*
 * Resolves the BrareNexViewModel through Koin, scoped to the ViewModelOwner that storeProvider
 * builds. callbacks must be a Fragment and storeProvider must return a ViewModelOwner, or the
 * casts throw ClassCastException.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.brarenex.BrareNexViewModel

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val storeProvider: Function0<Any>,
) : Function0<BrareNexViewModel> {

    /**
     * storeProvider is called only when invoke resolves the view model, not when this resolver is
     * built.
     */
    override fun invoke(): BrareNexViewModel =
        (callbacks as Fragment).getViewModel(null, { storeProvider() as ViewModelOwner }, null)
}
