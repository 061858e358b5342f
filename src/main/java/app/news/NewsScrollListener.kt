/*
 * Tracks which news posts come into and go out of view as the feed scrolls. Each time scrolling
 * settles, the listener compares the new visible range with the last one. It records an impression
 * for each standard post newly shown and a dismissal for each one scrolled away. It publishes the
 * visible range while the list is idle and null while it moves, and it reports the last visible
 * index.
 */
package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import presentation.common.model.ItemsUpdate
import scene.Action.ListAction
import scene.Action.MenuAction
import scene.EventTracker
import scene.Scene.ScreenState
import scene.Scene.ShowList

class NewsScrollListener(val analyticsManager: EventTracker,
                                                    val scene: ScreenState,
                                                    val postsUpdate: LiveData<ItemsUpdate<NewsListItem>>,
                                                    val onVisiblePageChanged: (Int) -> Unit) :
        RecyclerView.OnScrollListener() {

    /**
     * -1 means no range has been recorded yet, so the next idle pass tracks the whole visible
     * range as new.
     */
    var firstVisible = -1
    var lastVisible = -1
    val scrollState = MutableLiveData<IntRange?>()

    override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Without loaded items nothing is tracked and the stored range is kept.
                val newItems = postsUpdate.value?.items ?: return
                // The list must use a LinearLayoutManager, or this cast throws.
                val newFirst = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val newLast = (recycler.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // -1 means nothing is laid out, for example an empty list; the previous range is
                // then kept.
                if(newFirst == -1 || newLast == -1) return

                scrollState.value = newFirst..newLast

                // For example, going from 3..7 to 5..9 dismisses 3 and 4 and records impressions
                // for 8 and 9; going from 5..9 back to 3..7 does the reverse.
                if (firstVisible >= 0 && lastVisible >= 0) {
                    if (newFirst < firstVisible) {
                        // Scrolled up
                        for (i in newFirst until firstVisible) {
                            newItems.getItemAt(i)?.let { trackImpression(it.post) }
                        }
                    } else if (newFirst > firstVisible) {
                        // Scrolled down
                        for (i in firstVisible until newFirst) {
                            newItems.getItemAt(i)?.let { trackDismissal(it.post) }
                        }
                    }

                    if (newLast > lastVisible) {
                        // Scrolled down
                        for (i in (lastVisible + 1)..newLast) {
                            newItems.getItemAt(i)?.let { trackImpression(it.post) }
                        }
                    } else if (newLast < lastVisible) {
                        // Scrolled up
                        for (i in (newLast + 1)..lastVisible) {
                            newItems.getItemAt(i)?.let { trackDismissal(it.post) }
                        }
                    }
                } else if (newFirst <= newLast) {
                    // Initial track
                    for (i in newFirst..newLast) {
                        newItems.getItemAt(i)?.let { trackImpression(it.post) }
                    }
                }

                // This runs on every idle pass with visible rows, even when the range did not
                // change.
                onVisiblePageChanged(newLast)

                firstVisible = newFirst
                lastVisible = newLast
            }
            else -> {
                // Any non-idle state clears the range once; the check avoids setting null again
                // while it is already null.
                if (scrollState.value != null) {
                    scrollState.value = null
                }
            }
        }
    }

    /** Checks the laid out list again, as after a scroll: the list's items changed under it. */
    fun adjustNaiveIndex(recycler: RecyclerView) = onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)

    fun trackImpression(post: NewsPost) {
        analyticsManager.track(ShowList(scene, MenuAction.MenuOpen, ListAction.ListSelect, post, post.channel))
    }

    fun trackDismissal(post: NewsPost) {
        analyticsManager.track(ShowList(scene, MenuAction.MenuOpen, ListAction.ListRefresh, post, post.channel))
    }

    /**
     * Loading and empty rows, and indexes outside the list, give null, so they are never tracked.
     */
    fun List<NewsListItem>.getItemAt(index: Int) = getOrNull(index) as? NewsListItem.Standard
}
