package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.content.ComponentCallbacks
import extensions.resolveViewModel
import app.news2.NewsPostDetailViewModel

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val storeProvider: Function0<Any>,
) : Function0<Any> {

    override fun invoke(): Any = callbacks.resolveViewModel(
        null,
        NewsPostDetailViewModel::class,
        storeProvider,
        null
    )
}
