/*
 * Lists the subscribed channels, each with a switch for its notifications. The items come from a
 * LiveData observed for the given owner, and every change redraws the whole list. Binding sets
 * each switch to the channel's notifyOn value and only then attaches a listener, which reports
 * toggles.
 */
package newsui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.news.model.NewsGroup

/** The subscribed channels, each with a switch for its notifications; [onToggle] gets each change. */
class NewsChannelAdapter(
    owner: LifecycleOwner,
    channels: LiveData<List<NewsGroup.NewsChannel.OptionalChannel.Subscribed>>,
    val onToggle: (NewsGroup.NewsChannel.OptionalChannel.Subscribed, Boolean) -> Unit
) : RecyclerView.Adapter<NewsChannelAdapter.ViewHolder>() {

    private var items: List<NewsGroup.NewsChannel.OptionalChannel.Subscribed> = emptyList()

    /**
     * Observation starts in the constructor; the list stays empty until the LiveData has a value.
     */
    init {
        channels.observe(owner) {
            items = it
            notifyDataSetChanged()
        }
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_notification_channel, parent, false)
    ) {
        val channelName: TextView = itemView.findViewById(R.id.channel_name)
        val notificationsSwitch: CompoundButton = itemView.findViewById(R.id.channel_notifications_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = items[position]
        holder.channelName.text = channel.name
        // The old listener is removed before isChecked is set, so restoring a recycled row's state
        // is not reported as a toggle, possibly for the channel the row showed before.
        holder.notificationsSwitch.setOnCheckedChangeListener(null)
        holder.notificationsSwitch.isChecked = channel.notifyOn
        // Each bind creates a new listener with this row's holder and channel, so a toggle is tied
        // to the channel currently shown.
        holder.notificationsSwitch.setOnCheckedChangeListener(NewsChannelCheckListener(holder, this, channel))
    }

    override fun getItemCount() = items.size
}
