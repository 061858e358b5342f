package ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.IntegerRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.color.MaterialColors

/** Drops the tint a previous screen left on the toolbar's navigation icon. */
fun Toolbar.clearToolbarStyle() {
    navigationIcon?.setTintList(null)
}

/** Tints the navigation icon and title with the theme colour [captionColourResId] once the screen has slid in. */
fun Toolbar.applyToolbarStyle(
    context: Context,
    @AttrRes captionColourResId: Int,
    @IntegerRes animateFragmentTransitionSlideDuration: Int
) {
    val colour = MaterialColors.getColor(this, captionColourResId)
    postDelayed({
        navigationIcon?.setTint(colour)
        setTitleTextColor(colour)
    }, context.resources.getInteger(animateFragmentTransitionSlideDuration).toLong())
}

/** Keeps the toolbar below the status bar. */
fun Toolbar.applyWindowInsetsFix() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}
