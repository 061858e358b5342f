/*
 * Holds one tag row: its shown text, an analytics id and an optional tag.
 */
package newstags

import edu.fendatix.monashmobile.domain.news.model.NewsGroup

data class CategoryTagItem(val displayText: String,
                           val idForAnalytics: String,
                           val tag: NewsGroup.NewsCategoryTag?)
