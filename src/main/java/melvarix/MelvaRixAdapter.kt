/*
 * Shows channel rows in a RecyclerView and maps each ChannelItem to one of five view types.
 * getItemViewType picks the type from the item kind and, for channel entries, from the channel's
 * subscription state. onCreateViewHolder then inflates the matching layout, and onBindViewHolder
 * passes the item to that holder's bind method. Every holder sends its clicks to the single
 * onSelect callback along with the row's item. A placeholder drawable and a subscriber-count
 * format are loaded once, from the context of the first parent, and shared by all later holders.
 */
package melvarix

import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DiscoverChannelBinding
import app.binding.ItemChannelNotSubscribedBinding
import app.binding.ItemNoMoreChannelsBinding
import app.binding.SubscribedChannelItemBinding
import app.news.NewsDateUtils
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup

class MelvaRixAdapter(private val onSelect: (ChannelItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter itself never calls notify after this list is replaced, so the caller must notify
     * the RecyclerView after assigning a new list.
     */
    var items: List<ChannelItem> = emptyList()
    /**
     * Created on the first onCreateViewHolder call and then reused as the avatar fallback in every
     * channel row.
     */
    private var avatarPlaceholder: ShapeDrawable? = null
    /**
     * Loaded together with the placeholder, and passed to each not-subscribed holder when that
     * holder is created.
     */
    private var subscribersFormat: String? = null

    /**
     * Channel entries are split by channel subtype: mandatory gives 0, subscribed 1 and not
     * subscribed 2. Separator gives 3 and the end marker gives 4; each of these values matches the
     * viewType constant of its holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ChannelItem.ChannelEntry -> when (item.channel) {
                is NewsGroup.NewsChannel.MandatoryChannel -> MandatoryChannelViewHolder.viewType
                is NewsGroup.NewsChannel.OptionalChannel.Subscribed -> SubscribedViewHolder.viewType
                is NewsGroup.NewsChannel.OptionalChannel.NotSubscribed -> NotSubscribedViewHolder.viewType
            }

            is ChannelItem.Separator -> SeparatorViewHolder.viewType
            is ChannelItem.NoMoreChannels -> NoMoreChannelsViewHolder.viewType
        }
    }

    /**
     * Each bind method casts the item to the channel kind it expects. The item at a position must
     * therefore still match the view type reported for it, or binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ChannelViewHolder
        val item = items[position]
        when (vh) {
            is MandatoryChannelViewHolder -> vh.bindNewsChannel(
                onSelect,
                item,
                avatarPlaceholder
            )

            is SubscribedViewHolder -> vh.bindSubscribedChannel(
                onSelect,
                item,
                avatarPlaceholder
            )

            is NotSubscribedViewHolder -> vh.bindNotSubscribedChannel(
                onSelect,
                item,
                avatarPlaceholder
            )

            is SeparatorViewHolder -> vh.bind(onSelect, item)
            is NoMoreChannelsViewHolder -> vh.bind(onSelect, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This runs only once, because the check looks at the placeholder alone and both fields
        // are filled together. Later parents with a different context still reuse these first
        // values.
        if (avatarPlaceholder == null) {
            // The cast throws if the helper returns any drawable other than a ShapeDrawable.
            avatarPlaceholder = NewsDateUtils.getChannelPlaceholder(parent.context) as ShapeDrawable
            subscribersFormat = parent.context.getString(R.string.x_channel_subscribers)
        }

        return when (viewType) {
            MandatoryChannelViewHolder.viewType -> {
                MandatoryChannelViewHolder(SubscribedChannelItemBinding.inflate(inflater, parent))
            }

            SubscribedViewHolder.viewType -> {
                SubscribedViewHolder(SubscribedChannelItemBinding.inflate(inflater, parent))
            }

            NotSubscribedViewHolder.viewType -> {
                val binding = ItemChannelNotSubscribedBinding.inflate(inflater, parent, false)
                NotSubscribedViewHolder(binding, subscribersFormat)
            }

            SeparatorViewHolder.viewType -> {
                SeparatorViewHolder(DiscoverChannelBinding.inflate(inflater, parent))
            }

            NoMoreChannelsViewHolder.viewType -> {
                val binding = ItemNoMoreChannelsBinding.inflate(inflater, parent, false)
                NoMoreChannelsViewHolder(binding)
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount() = items.size

    /**
     * The common base that lets onBindViewHolder cast every holder before dispatching on its
     * concrete type.
     */
    abstract class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class SubscribedViewHolder(val binding: SubscribedChannelItemBinding) :
        ChannelViewHolder(binding.cardView) {

        /**
         * The accessibility texts for the bell are read once per holder, not on every bind.
         */
        private val onText = binding.cardView.context.getString(R.string.channel_notifications_are_on_cd)
        private val offText = binding.cardView.context.getString(R.string.channel_notifications_are_off_cd)

        fun bindSubscribedChannel(
            onSelect: (ChannelItem) -> Unit,
            item: ChannelItem,
            avatarPlaceholder: ShapeDrawable?,
        ) {
            // Valid only for entries whose channel is subscribed, which getItemViewType ensures by
            // routing them to this holder.
            val channel = (item as ChannelItem.ChannelEntry).channel as NewsGroup.NewsChannel.OptionalChannel.Subscribed
            binding.channelImage.loadChannelImage(channel.avatarImage, avatarPlaceholder)
            binding.channelName.text = channel.name

            (binding.notificationBell as ImageView).apply {
                visibility = View.VISIBLE
                // The bell's background, icon and content description all follow notifyOn, so each
                // bind fully overwrites what a recycled view showed before.
                if (channel.notifyOn) {
                    setBackgroundResource(R.drawable.bell_on_bkg)
                    setImageResource(R.drawable.bell_on)
                    contentDescription = onText
                } else {
                    setBackgroundResource(R.drawable.bell_off_bkg)
                    setImageResource(R.drawable.bell_off)
                    contentDescription = offText
                }
            }

            // The whole item is passed back, so the callback can tell which channel was tapped.
            binding.itemLayout.setOnClickListener { onSelect(item) }
        }

        companion object {
            const val viewType = 1
        }
    }

    private class NotSubscribedViewHolder(
        val binding: ItemChannelNotSubscribedBinding,
        val subscribersFormat: String?
    ) : ChannelViewHolder(binding.root) {

        fun bindNotSubscribedChannel(
            onSelect: (ChannelItem) -> Unit,
            item: ChannelItem,
            avatarPlaceholder: ShapeDrawable?,
        ) {
            val channel = (item as ChannelItem.ChannelEntry).channel as NewsGroup.NewsChannel.OptionalChannel.NotSubscribed
            binding.channelImage.loadChannelImage(channel.avatarImage, avatarPlaceholder)
            binding.channelName.text = channel.name

            // The format is always set before any holder is created, so this block runs. With a
            // null format, memberCount would keep its previous text.
            subscribersFormat?.let {
                // With a format such as "%s members" and a count of 42, the text becomes "42
                // members".
                binding.memberCount.text = String.format(it, channel.subscriberCount)
            }

            binding.channelItemLayout.setOnClickListener { onSelect(item) }
        }

        companion object {
            const val viewType = 2
        }
    }

    class MandatoryChannelViewHolder(private val binding: SubscribedChannelItemBinding) :
        ChannelViewHolder(binding.cardView) {

        fun bindNewsChannel(
            onSelect: (ChannelItem) -> Unit,
            item: ChannelItem,
            avatarPlaceholder: ShapeDrawable?,
        ) {
            val channel = (item as ChannelItem.ChannelEntry).channel as NewsGroup.NewsChannel.MandatoryChannel
            binding.channelImage.loadChannelImage(channel.avatarImage, avatarPlaceholder)
            binding.channelName.text = channel.name
            // INVISIBLE hides the bell but keeps its space, so mandatory rows line up with
            // subscribed rows that share the same layout.
            binding.notificationBell.visibility = View.INVISIBLE
            binding.itemLayout.setOnClickListener { onSelect(item) }
        }

        companion object {
            const val viewType = 0
        }
    }

    class SeparatorViewHolder(val binding: DiscoverChannelBinding) :
        ChannelViewHolder(binding.root) {

        fun bind(
            onSelect: (ChannelItem) -> Unit,
            channel: ChannelItem
        ) {
            // The separator item itself is passed back, so the callback can tell this tap apart
            // from a channel tap.
            binding.channelContainer.setOnClickListener { onSelect(channel) }
        }

        companion object {
            const val viewType = 3
        }
    }

    class NoMoreChannelsViewHolder(private val binding: ItemNoMoreChannelsBinding) :
        ChannelViewHolder(binding.root) {

        fun bind(
            onSelect: (ChannelItem) -> Unit,
            channel: ChannelItem
        ) {
            // Tapping the button passes the end-marker item to the same callback used for channel
            // rows.
            binding.goBackBtn.setOnClickListener { onSelect(channel) }
        }

        companion object {
            const val viewType = 4
        }
    }
}

/** A channel row's card (the binding's root view). */
private val SubscribedChannelItemBinding.cardView get() = rootView
