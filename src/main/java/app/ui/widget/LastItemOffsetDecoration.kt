/*
 * Adds a top offset to the adapter's last item so it rests against the bottom of the list's padded
 * area when the items do not fill it. Every other item is ignored. For the last item, the offset
 * is the available height minus the other attached children's heights and margins, minus the
 * item's own height and vertical padding. An item that is not yet laid out is measured on the spot
 * to get its height.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LastItemOffsetDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapterItemCount = parent.adapter?.itemCount
        if (itemPosition == RecyclerView.NO_POSITION) return // do nothing
        // No adapter, or any position other than itemCount - 1, leaves outRect untouched.
        if (adapterItemCount == null || adapterItemCount - 1 != itemPosition) return // only concerned with last item

        val heightDiff = parent.height - parent.paddingTop - parent.paddingBottom
        // The minus one leaves the last attached child out of the sum below.
        val childCount = Math.min(parent.childCount, adapterItemCount) - 1

        var individualChildHeights = 0
        for (i in 0 until childCount) {
            val lp = parent.getChildAt(i).layoutParams as RecyclerView.LayoutParams
            individualChildHeights += parent.getChildAt(i).height + lp.topMargin + lp.bottomMargin
        }

        val v = view
        var viewHeight = v.height
        // Zero height means the view has no layout yet.
        if (viewHeight == 0) {
            // measure the view so that the height will be available
            if (v.layoutParams == null) {
                v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Width is forced to the list width and height is left unspecified, so the view
            // reports its natural content height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, v.layoutParams.width)
            val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, v.layoutParams.height)

            v.measure(childWidth, childHeight)
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            viewHeight = v.height
        }

        // Example: 1000 px available, two other children of 300 px each, and a 100 px view with no
        // padding give a 300 px top offset. A negative result clamps to 0.
        val topOffset = heightDiff - v.paddingBottom - v.paddingTop - viewHeight - individualChildHeights
        outRect.top = if (topOffset >= 0) topOffset else 0
    }
}
