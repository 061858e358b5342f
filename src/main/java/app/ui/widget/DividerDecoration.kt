/*
 * Draws a horizontal divider along the bottom of attached RecyclerView children, inset by optional
 * start and end dimension resources. Drawing happens in onDraw and no item offsets are added, so
 * each divider lies inside the bottom of its item's decorated bounds. The last skipLastCount
 * attached children get no divider. A holder implementing DividerHolder can opt out per item.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.divider.DividerHolder
import edu.fendatix.monashmobile.R
import kotlin.math.roundToInt

class DividerDecoration @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    startInsetRes: Int? = null,
    endInsetRes: Int? = null,
    private val skipLastCount: Int = 1
) : RecyclerView.ItemDecoration() {

    private val firstPosition = 0
    private val divider: Drawable
    private val startInset: Int
    private val endInset: Int
    private val bounds = Rect()

    init {
        // The drawable must exist; otherwise the !! throws at construction.
        divider = ContextCompat.getDrawable(context, R.drawable.divider_no_padding)!!
        // A null resource gives a zero inset. For example, an endInset of 48 on a 1080 px wide
        // list puts each divider's right edge at 1032.
        startInset = if (startInsetRes == null) 0 else context.resources.getDimensionPixelSize(startInsetRes)
        endInset = if (endInsetRes == null) 0 else context.resources.getDimensionPixelSize(endInsetRes)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        val left = startInset
        val right = parent.width - endInset

        // Counts attached children, not adapter items. If skipLastCount is at least childCount,
        // the loop does not run.
        val childCount = parent.childCount - skipLastCount
        for (i in firstPosition until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            if (holder is DividerHolder) {
                if (!holder.showsDivider()) continue
            }

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider with its item while the item is translated.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // The divider covers the bottom intrinsicHeight pixels of the item's bounds.
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }
}
