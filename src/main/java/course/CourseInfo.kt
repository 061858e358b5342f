package course

import androidx.annotation.StyleRes
import com.google.android.material.R

/** What an event detail screen's app bar shows: the unit's accent colour and code. */
abstract class CourseInfo {
    abstract val accentColourHexInt: Int
    abstract val unitCode: String

    /** The text appearance of the detail's [title]: a smaller one when the title is long. */
    @StyleRes
    fun titleColourRes(title: String?): Int =
        if ((title?.length ?: 0) > LONG_TITLE_LENGTH) R.style.TextAppearance_Material3_TitleLarge
        else R.style.TextAppearance_Material3_HeadlineSmall

    private companion object {
        const val LONG_TITLE_LENGTH = 24
    }
}
