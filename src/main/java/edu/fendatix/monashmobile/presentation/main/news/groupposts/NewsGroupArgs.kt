/*
 * Optional navigation arguments for a group posts screen; all fields default to null, the class is
 * Serializable, and @KeepName keeps its name.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import com.google.android.gms.common.annotation.KeepName
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import java.io.Serializable

@KeepName
class NewsGroupArgs(
    val channelId: String? = null,
    val tagId: String? = null,
    val group: NewsGroup? = null
) : Serializable
