package edu.fendatix.monashmobile.presentation.main.news.groupposts

import android.content.ComponentCallbacks
import extensions.resolveViewModel
import app.brarenex.BrareNexViewModel

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val storeProvider: Function0<Any>,
) : Function0<Any> {

    override fun invoke(): Any = callbacks.resolveViewModel(
        null,
        BrareNexViewModel::class,
        storeProvider,
        null
    )
}
