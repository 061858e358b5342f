/*
 * Describes navigation from the news screen to post detail, passing the post id under the "id" key
 * in a new Bundle each time arguments is read.
 */
package app.news.nav

import android.os.Bundle

import androidx.navigation.NavDirections

import edu.fendatix.monashmobile.R

data class NewsToPostDetailAction(
    val id: String
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("id", id)
        }

    override val actionId: Int = R.id.action_news_fragment_to_post_detail

    override fun toString(): String = "ActionNewsFragmentToPostDetail(id=$id)"

}
