/*
 * Resolves the NewsPostDetailViewModel through Koin, scoped to the ViewModelOwner built by
 * storeProvider. callbacks must be a Fragment and storeProvider must return a ViewModelOwner, or
 * the casts throw ClassCastException.
 */
package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.news2.NewsPostDetailViewModel

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val storeProvider: Function0<Any>,
) : Function0<NewsPostDetailViewModel> {

    /**
     * storeProvider is called only when invoke resolves the view model, not when this resolver is
     * built.
     */
    override fun invoke(): NewsPostDetailViewModel =
        (callbacks as Fragment).getViewModel(null, { storeProvider() as ViewModelOwner }, null)
}
