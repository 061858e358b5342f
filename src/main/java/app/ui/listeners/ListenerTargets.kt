package app.ui.listeners

import android.view.View
import android.widget.EditText

/** A screen whose search field the clear button empties (ClickListener kind 0). */
interface SearchInputFragment {
    val searchInput: EditText?
    val animatedView: View
    fun onSearchCleared()
}

/** A screen with a view faded in and out (ClickListener kind 1). */
interface FadeFragment {
    val animatedView: View
    fun onFadeClick()
}
