package analytics.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsListItem
import app.news.toChannelTabs
import edu.fendatix.monashmobile.domain.common.model.Image
import io.reactivex.rxjava3.core.Observable
import newstags.NewsTagsAdapter

// The DisplayFormatHelper members the news feed and the main screen call as extensions, under the names they use.

/** Whether the image has a valid primary value to show. */
fun Image<*, *>.hasPrimaryImage(): Boolean = DisplayFormatHelper.hasValidPrimary(this)

/** Shows [adapter]'s rows in this list, side by side. */
fun RecyclerView.setHorizontalAdapter(adapter: RecyclerView.Adapter<*>) = DisplayFormatHelper.setHorizontalAdapter(this, adapter)

/** Shows [adapter]'s rows in this list, one under another. */
fun RecyclerView.setVerticalAdapter(adapter: RecyclerView.Adapter<*>) = DisplayFormatHelper.setVerticalAdapter(this, adapter)

/** This stream, subscribed to off the main thread and observed on it. */
fun <T : Any> Observable<T>.subscribeOnBackground(): Observable<T> = DisplayFormatHelper.subscribeInBackground(this)

/** Fills a post's category tags list (a RecyclerView with a NewsTagsAdapter) with the post's tags. */
object CategoryTagsBinder {
    fun bind(list: View, item: NewsListItem.Standard) {
        val adapter = (list as RecyclerView).adapter as NewsTagsAdapter
        adapter.tags.clear()
        adapter.tags.addAll(item.post.tags.toChannelTabs())
        adapter.notifyDataSetChanged()
    }
}
