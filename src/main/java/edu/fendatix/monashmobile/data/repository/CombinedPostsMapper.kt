/*
 * Merges the latest post lists from several sources into one result sorted newest first. It shares
 * two AtomicReferences with its caller: it writes the merged raw list to postsHolder and reads,
 * and sometimes clears, a pending error from errorHolder. The pager supplies the channels and
 * image variant used to build domain posts.
 */
package edu.fendatix.monashmobile.data.repository

import app.event.NewsPostMapper
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import io.reactivex.rxjava3.functions.Function
import logging.AppLogger
import result.ListResult
import java.util.concurrent.atomic.AtomicReference

class CombinedPostsMapper(
    private val postsHolder: AtomicReference<List<NewsPostMapper>?>,
    private val errorHolder: AtomicReference<Throwable?>,
    private val pager: NewsFirebaseRepository.PostsPager
) : Function<Array<Any>, ListResult<NewsPost>> {
    /**
     * Every element of t must be a List; any other type throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Array<Any>): ListResult<NewsPost> {
        // Each combined source emits its own list of posts; merge them into one.
        postsHolder.set(t.toList().map { it as List<NewsPostMapper> }.flatten())
        // An error wins only when no posts arrived at all. For example, if one source failed but
        // another gave 3 posts, the result is a success with those 3 posts, and the stored error
        // is left untouched.
        val result: ListResult<NewsPost> = if (
            errorHolder.get() != null &&
            postsHolder.get()!!.isEmpty()
        ) {
            AppLogger.d(errorHolder.get() as Throwable)
            val result = ListResult.ListError<NewsPost>(errorHolder.get()!!)
            // The error is cleared once reported, so the next emission does not report it again.
            errorHolder.set(null)
            result
        } else {
            val mappedList = postsHolder.get()!!.mapNotNull {
                it.toDomain(
                    pager.allChannels,
                    pager.imageVariant
                )
            }.sortedWith(PostsByDateDescComparator())
            ListResult.ListSuccess(mappedList)
        }
        return result
    }
}
