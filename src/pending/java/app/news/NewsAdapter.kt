package app.news

import androidx.recyclerview.widget.DiffUtil

// NewsAdapter's nested DiffUtil callback of the first commit, set aside: it reads NewsListItem.postId, which the
// list item does not have, and it hid the top-level NewsItemDiffCallback (app/news/NewsItemDiffCallback.kt) that
// the built NewsAdapter hands to diff.calculateDiff.
class NewsAdapter {

    private object NewsItemDiffCallback : DiffUtil.ItemCallback<NewsListItem>() {
        override fun areItemsTheSame(
            oldItem: NewsListItem,
            newItem: NewsListItem,
        ): Boolean =
            oldItem.postId == newItem.postId

        override fun areContentsTheSame(
            oldItem: NewsListItem,
            newItem: NewsListItem,
        ): Boolean =
            oldItem == newItem
    }
}
