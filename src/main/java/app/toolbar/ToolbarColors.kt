package app.toolbar

import androidx.annotation.ColorRes
import edu.fendatix.monashmobile.R

/** Toolbar colours by style: 1 light (white bar, dark content), 2 brand (blue bar, white content). */
object ToolbarColors {
    @ColorRes
    fun backgroundColorRes(style: Int): Int = if (style == 1) R.color.base else R.color.accessory

    @ColorRes
    fun foregroundColorRes(style: Int): Int = if (style == 1) R.color.text_label else R.color.base
}
