package app.data.repository

import edu.fendatix.monashmobile.domain.news.model.NewsGroup

/**
 * Sorts news channel tags by their trimmed name, ascending.
 */
class NewsChannelNameComparator: Comparator<NewsGroup.NewsChannel.Tag> {
    /**
     * Trimming makes " A" and "A" equal. The comparison is case-sensitive.
     */
    override fun compare(o1: NewsGroup.NewsChannel.Tag, o2: NewsGroup.NewsChannel.Tag): Int = o1.name.trim().compareTo(o2.name.trim())
}
