package app.news

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsLinkPostBinding
import app.binding.NewsPostBinding
import app.binding.NewsPosterPostBinding
import app.binding.ScrollableListBinding

// The views of the news post layouts under the names the feed adapter and the post detail screen use
// (the bindings' own fields carry shorter, merged names).

val NewsPostBinding.newsPostImage: ImageView get() = image
val NewsPostBinding.newsPostTitle: TextView get() = postHeader as TextView
val NewsPostBinding.newsPostDescription: TextView get() = description
val NewsPostBinding.newsPostLinks: RecyclerView get() = links as RecyclerView
val NewsPostBinding.newsPostLinksList: RecyclerView get() = newsPostLinks
val NewsPostBinding.newsPostCategoryTagsList: RecyclerView get() = tagsList as RecyclerView
val NewsLinkPostBinding.newsLinkPostLinksList: RecyclerView get() = newsLinkPostLinks as RecyclerView
val NewsLinkPostBinding.newsLinkPostTitle: TextView get() = newsLinkTitle
val NewsPosterPostBinding.postCard: View get() = cardView
val NewsPosterPostBinding.newsPosterCard: View get() = cardView
val ScrollableListBinding.postContainer: ViewGroup get() = container
