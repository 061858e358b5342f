/*
 * Orders news channel tags by popularity, highest first, because the arguments are passed to
 * compareValues reversed: a tag with 9 sorts before one with 3.
 */
package app.data.repository

import edu.fendatix.monashmobile.domain.news.model.NewsGroup

class NewsChannelOrderComparator: Comparator<NewsGroup.NewsChannel.Tag> {
    override fun compare(o1: NewsGroup.NewsChannel.Tag, o2: NewsGroup.NewsChannel.Tag): Int = compareValues(o2.popularity, o1.popularity)
}
