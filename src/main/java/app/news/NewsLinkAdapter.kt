/*
 * Shows a news post's links as rows in a RecyclerView. setData records the post and channel,
 * replaces the link list and redraws every row. Each row shows a bullet and an external-link
 * symbol as needed, and a tap hands the link's target, its label and whichever of post and channel
 * are non-null to the constructor callback.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import garverix.setVisible as bindVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsLinkBinding
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.common.model.Link
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import scene.Action

class NewsLinkAdapter(val onPostLinkClickListener: (LaunchTarget, StringOrResource, Array<Action>) -> Unit) :
        RecyclerView.Adapter<NewsLinkAdapter.NewsLinkViewHolder>() {

    var post: NewsPost? = null
    var channel: NewsGroup.NewsChannel? = null
    val links = ArrayList<Link>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsLinkViewHolder {
        val binding = ItemNewsLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = NewsLinkViewHolder(binding)
        // Caps the label width at the screen width minus 13 times space_xs; with a 1080 px screen
        // and space_xs of 8 px that is 1080 − 104 = 976 px.
        binding.newsLink.maxWidth = parent.context.resources.displayMetrics.widthPixels -
                (parent.context.resources.getDimension(R.dimen.space_xs).times(13)).toInt()
        return viewHolder
    }

    override fun onBindViewHolder(holder: NewsLinkViewHolder, position: Int) {
        val link = links[position]
        holder.binding.run {
            // A lone link gets no bullet; with two or more, every row shows one.
            newsLinkBullet.bindVisible(itemCount > 1)
            newsLinkOutSymbol.bindVisible(link.type == Link.LinkType.EXTERNAL)
            newsLink.text = link.displayLabel
            newsLinkContainer.contentDescription = link.displayLabel
            newsLinkContainer.setOnClickListener {
                // A link without a target ignores taps.
                link.target?.let { target ->
                    onPostLinkClickListener(target, StringOrResource(link.displayLabel), listOfNotNull<Action>(post, channel).toTypedArray())
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return links.size
    }

    /**
     * Replaces all links at once, so notifyDataSetChanged rebinds every row rather than animating
     * single changes.
     */
    fun setData(links: List<Link>, post: NewsPost, channel: NewsGroup.NewsChannel) {
        this.post = post
        this.channel = channel

        this.links.clear()
        this.links.addAll(links)
        notifyDataSetChanged()
    }

    class NewsLinkViewHolder(val binding: ItemNewsLinkBinding) : RecyclerView.ViewHolder(binding.root)
}

/** The feed adapter's name for [NewsLinkAdapter], the adapter of a post's links. */
typealias NewsLinksAdapter = NewsLinkAdapter
