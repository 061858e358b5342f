/*
 * Orders news posts newest first by swapping arguments when comparing datePublished.
 */
package edu.fendatix.monashmobile.data.repository

import edu.fendatix.monashmobile.domain.news.model.NewsPost

class PostsByDateDescComparator : Comparator<NewsPost> {
    override fun compare(o1: NewsPost, o2: NewsPost): Int {
        return compareValues(o2.datePublished, o1.datePublished)
    }
}
