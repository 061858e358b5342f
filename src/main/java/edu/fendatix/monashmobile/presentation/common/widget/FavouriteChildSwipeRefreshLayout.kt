package edu.fendatix.monashmobile.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import logging.AppLogger
import garverix.ViewLayoutListener
import garverix.ViewLayoutRunnable

/**
 * Swipe-refresh layout that only reacts to touches starting below a favourite child of its
 * container. Touches above that point (the summed heights of the preceding children plus this
 * view's position on screen and a fixed offset) are ignored.
 */
class FavouriteChildSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Stays disabled until a touch starts at or below ignoreDistance.
     */
    init {
        isEnabled = false
    }

    private var cachedContainer: ViewGroup? = null

    private val container: ViewGroup
        get() {
            cachedContainer?.let { return it }
            for (i in 0 until childCount) {
                if (getChildAt(i) is ViewGroup) {
                    cachedContainer = getChildAt(i) as ViewGroup
                    break
                }
            }
            // The first direct child that is a ViewGroup is cached; throws if there is none.
            return cachedContainer ?: throw RuntimeException("Container view not found")
        }

    private var ignoreDistance = 0
    lateinit var viewCoroutineScope: LifecycleCoroutineScope

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = when (ev?.action) {
        MotionEvent.ACTION_DOWN -> {
            AppLogger.instance.log("...ACTION_DOWN")
            ev?.let {
                // rawY is in screen coordinates, matching ignoreDistance, which includes this
                // view's on-screen offset.
                if (ev.rawY < ignoreDistance) {
                    isEnabled = false
                    return false
                } else {
                    isEnabled = true
                }
            }
            AppLogger.instance.log("......$ignoreDistance vs. ${ev!!.rawY}, isEnabled: ${this@FavouriteChildSwipeRefreshLayout.isEnabled}")
            super.onInterceptTouchEvent(ev)
        }
        else -> super.onInterceptTouchEvent(ev)
    }

    /**
     * Re-enables this swipe-refresh layout.
     */
    override fun onResume(owner: LifecycleOwner) {
        isEnabled = true
    }

    /**
     * Sets the ID of the favourite child and computes the distance above which touches are
     * ignored, waiting for each preceding child to be laid out.
     */
    fun setFavouriteChildResId(favouriteId: Int) {
        // viewCoroutineScope must be set before this call, or accessing the lateinit property
        // throws.
        viewCoroutineScope.launch {
            val container = this@FavouriteChildSwipeRefreshLayout.container
            for (childIndex in 0 until container.childCount) {
                val child = container.getChildAt(childIndex)
                AppLogger.instance.log("...child $childIndex id: ${child.id} class: ${child::class.java.simpleName}")
                if (child.id != favouriteId) {
                    // Sums the heights of the children above the favourite, suspending until each
                    // is laid out. If no id matches, every child's height is summed.
                    this@FavouriteChildSwipeRefreshLayout.ignoreDistance += child.measure().measuredHeight
                    continue
                }
                // With the favourite first, nothing lies above it to ignore.
                if (childIndex == 0) {
                    throw RuntimeException("There is no gain in wrapping children in FavouriteChildSwipeRefreshLayout if the favourite child is the first child.")
                }
                break
            }
            AppLogger.instance.log("...calculated ignoreDistance: $ignoreDistance")

            // Offset by this view's vertical position on screen
            val locations = intArrayOf(0, 0)
            this@FavouriteChildSwipeRefreshLayout.getLocationOnScreen(locations)
            ignoreDistance += locations[1]

            // With preceding heights 200 and 300 and this view at screen y 80, the result is 200 +
            // 300 + 80 + 96 = 676.
            ignoreDistance += 96

            AppLogger.instance.log("...final ignoreDistance: $ignoreDistance")
        }
    }

    /**
     * Resumes with the view itself once it has been laid out.
     */
    private suspend inline fun View.measure() = suspendCoroutine<View> { continuation ->
        if (isLaidOut) {
            // View already laid out
            continuation.resume(this)
        } else {
            // View is not laid out yet, need to wait for layout to proceed
            val listener = viewTreeObserver
            // A dead observer rejects new listeners, so posting to the view is used instead.
            if (listener.isAlive) {
                listener.addOnGlobalLayoutListener(ViewLayoutListener(this, continuation))
            } else {
                post(ViewLayoutRunnable(this, continuation))
            }
        }
    }
}
