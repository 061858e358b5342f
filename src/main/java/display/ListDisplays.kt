package display

import analytics.internal.DisplayFormatHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

// The list and stream helpers the news feed screen names, over DisplayFormatHelper and the list's LinearLayoutManager.

/** The position of the first row of this list on screen. */
val RecyclerView.firstVisibleItemPosition: Int
    get() = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

/** Scrolls this list so that row [position] stands [offset] pixels below its top. */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) =
    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)

/** Shows [adapter]'s rows in this list, one under another. */
fun RecyclerView.setVerticalAdapter(adapter: RecyclerView.Adapter<*>) = DisplayFormatHelper.setVerticalAdapter(this, adapter)

/** This stream, subscribed to off the main thread and observed on it. */
fun <T : Any> Observable<T>.subscribeOnBackground(): Observable<T> = DisplayFormatHelper.subscribeInBackground(this)
