/*
 * Sets up toolbars. applyDefaults gives a toolbar a back-arrow up button, which navigates up
 * through the nav controller of the fragment that holds the toolbar. applyToolbarConfig applies
 * each colour and the title from a ToolbarData only when that field is set, so unset fields keep
 * the toolbar's current look.
 */
package garverix

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import app.toolbar.ToolbarData
import app.util.resolveText
import edu.fendatix.monashmobile.R

object ToolbarHelper {
    /** Gives a screen's toolbar the up button, which navigates up from the fragment holding it. */
    fun applyDefaults(toolbar: Toolbar) {
        toolbar.setNavigationIconRes(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationContentDescription(R.string.up_button_cd)
        // findFragment looks up the fragment from the clicked view, so the toolbar must sit inside
        // a fragment's view when it is clicked, or the lookup throws.
        toolbar.setNavigationOnClickListener { it.findFragment<Fragment>().findNavController().navigateUp() }
    }
}

fun Toolbar.setupToolbar() = ToolbarHelper.applyDefaults(this)

fun Toolbar.setNavigationIconRes(@DrawableRes resId: Int) = setNavigationIcon(resId)

/** Applies the colours and title of [toolbarData] that are set. */
fun Toolbar.applyToolbarConfig(toolbarData: ToolbarData, context: Context) {
    toolbarData.bgColorRes?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
    // Tints whichever navigation icon is set at the moment of this call; with none set, nothing is
    // tinted.
    toolbarData.navIconColorRes?.let { navigationIcon?.setTint(ContextCompat.getColor(context, it)) }
    toolbarData.titleColorRes?.let { setTitleTextColor(ContextCompat.getColor(context, it)) }
    toolbarData.menuIconsColorRes?.let { colorRes ->
        val color = ContextCompat.getColor(context, colorRes)
        overflowIcon?.setTint(color)
        // Only items already in the menu are tinted; items added after this call keep their own
        // colour.
        menu.forEach { it.icon?.setTint(color) }
    }
    toolbarData.inTitle?.let { title = it.resolveText(context) }
}
