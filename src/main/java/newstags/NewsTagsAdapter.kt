/*
 * Binds CategoryTagItem rows to Chip views in one of two modes chosen at construction: FEED
 * colours chips by whether they match selectedTag, while TAG_LIST checks the matching chip.
 * Callers fill the public tags list, set selectedTag, and must notify the adapter themselves. A
 * click only forwards the row's tag and analytics id to the optional callback, so any change of
 * selection is left to the caller.
 */
package newstags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.display.StringOrResource
import app.ui.resolveThemeAttribute
import app.ui.resolveThemeData
import com.google.android.material.chip.Chip
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import scene.Action

/**
 * tagLocation must be FEED or TAG_LIST; any other value makes construction throw when
 * itemLayoutRes is computed.
 */
internal class NewsTagsAdapter(
        private val tagLocation: Int,
        private val titleFormatter: ((NewsGroup.NewsCategoryTag?, StringOrResource, Array<Action>) -> Unit)?,
        var selectedTag: NewsGroup.NewsCategoryTag?
) : RecyclerView.Adapter<NewsTagsAdapter.TagViewHolder>() {
    private var newsPost: NewsPost? = null
    private var newsChannel: NewsGroup.NewsChannel? = null
    val tags = ArrayList<CategoryTagItem>()
    private val itemLayoutRes: Int = when (tagLocation) {
        FEED -> R.layout.item_pill_simple
        TAG_LIST -> R.layout.item_pill_selectable
        else -> throw NoWhenBranchMatchedException()
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val newsGroupTitle: Chip = view.findViewById(R.id.news_group_title)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tagItem = tags[position]
        holder.newsGroupTitle.text = tagItem.displayText
        when (tagLocation) {
            FEED -> {
                // A chip can look unselected only when a callback is present: selectedTag X, row
                // tag Y and a callback give the secondary colour, while a null callback leaves
                // every chip in the label colour.
                if (tagItem.tag != selectedTag && titleFormatter != null) {
                    holder.newsGroupTitle.setTextColor(holder.newsGroupTitle.context.theme.resolveThemeData(R.attr.textColorSecondary))
                    holder.newsGroupTitle.setChipIconTintResource(holder.newsGroupTitle.context.theme.resolveThemeAttribute(R.attr.textColorSecondary).resourceId)
                } else {
                    holder.newsGroupTitle.setTextColor(holder.newsGroupTitle.context.theme.resolveThemeData(R.attr.textColorLabel))
                    holder.newsGroupTitle.setChipIconTintResource(holder.newsGroupTitle.context.theme.resolveThemeAttribute(R.attr.textColorLabel).resourceId)
                }
                holder.newsGroupTitle.setOnClickListener {
                    titleFormatter?.invoke(tagItem.tag, StringOrResource(tagItem.idForAnalytics), emptyArray())
                }
            }
            TAG_LIST -> {
                // With no selection, position 0 is checked whatever its tag; otherwise a row is
                // checked only when its tag equals selectedTag.
                val targetState = if (selectedTag != null) {
                    tagItem.tag == selectedTag
                } else {
                    position == 0
                }
                holder.newsGroupTitle.isChecked = targetState
                // The listener is set again on every bind because a recycled holder would
                // otherwise keep the previous row's listener.
                holder.newsGroupTitle.setOnClickListener {
                    titleFormatter?.invoke(tagItem.tag, StringOrResource(tagItem.idForAnalytics), emptyArray())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
            TagViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false))

    override fun getItemCount(): Int = tags.size

    companion object {
        const val FEED = 1
        const val TAG_LIST = 2
    }
}
