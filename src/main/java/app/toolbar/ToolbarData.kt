/*
 * Holds toolbar appearance settings: four color resources, an animation duration resource, a title
 * and a coroutine scope. Every field is nullable and defaults to null.
 */
package app.toolbar

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import app.display.StringOrResource
import kotlinx.coroutines.CoroutineScope

data class ToolbarData(
    @ColorRes val bgColorRes: Int? = null,
    @ColorRes val navIconColorRes: Int? = null,
    @ColorRes val titleColorRes: Int? = null,
    @ColorRes val menuIconsColorRes: Int? = null,
    @IdRes val fragmentSlideAnimationDurationResId: Int? = null,
    val inTitle: StringOrResource? = null,
    val delayOnOldDevicesScope: CoroutineScope? = null
) {
    /**
     * Convenience constructor that fills all four colors from ToolbarColors with the same argument
     * 2. Background comes from backgroundColorRes; the icon, title and menu colors come from
     * foregroundColorRes. The title stays null and delayOnOldDevicesScope keeps its null default.
     */
    constructor(
        @IdRes fragmentSlideAnimationDurationResId: Int?
    ) : this(
        bgColorRes = ToolbarColors.backgroundColorRes(2),
        navIconColorRes = ToolbarColors.foregroundColorRes(2),
        titleColorRes = ToolbarColors.foregroundColorRes(2),
        menuIconsColorRes = ToolbarColors.foregroundColorRes(2),
        fragmentSlideAnimationDurationResId = fragmentSlideAnimationDurationResId,
        inTitle = null,
    )
}
