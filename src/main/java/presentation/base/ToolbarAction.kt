/*
 * Toolbar display requests a screen sends as DisplayAction; SetToolbarAction carries a ToolbarData
 * built directly, from a plain title, or from a style number.
 */
package presentation.base

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.display.StringOrResource
import app.navigation.DisplayAction
import app.toolbar.ToolbarColors
import app.toolbar.ToolbarData

sealed class ToolbarAction : DisplayAction {
    /** Restyles the screen's toolbar (R.id.toolbar). */
    data class SetToolbarAction(val toolbarData: ToolbarData = ToolbarData()) : ToolbarAction() {
        constructor(title: String) : this(ToolbarData(inTitle = StringOrResource(title)))

        /**
         * The style picks the background colour, and one foreground colour shared by the
         * navigation icon, title and menu icons; a null titleResId gives a null title.
         */
        constructor(
            style: Int,
            @IntegerRes slideAnimationDurationInt: Int? = null,
            @StringRes titleResId: Int? = null
        ) : this(
            ToolbarData(
                bgColorRes = ToolbarColors.backgroundColorRes(style),
                navIconColorRes = ToolbarColors.foregroundColorRes(style),
                titleColorRes = ToolbarColors.foregroundColorRes(style),
                menuIconsColorRes = ToolbarColors.foregroundColorRes(style),
                fragmentSlideAnimationDurationResId = slideAnimationDurationInt,
                inTitle = titleResId?.let { StringOrResource(it) }
            )
        )
    }
}
