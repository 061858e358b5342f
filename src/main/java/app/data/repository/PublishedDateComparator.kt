/*
 * Sorts news posts newest first by comparing published in reverse, so the later date comes
 * earlier.
 */
package app.data.repository

import app.event.NewsPostMapper

class PublishedDateComparator: Comparator<NewsPostMapper> {
    override fun compare(o1: NewsPostMapper, o2: NewsPostMapper): Int = compareValues(o2.published, o1.published)
}
