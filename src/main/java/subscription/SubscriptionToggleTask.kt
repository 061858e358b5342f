package subscription

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import newsui.NewsChannelAdapter

/** Hands a switched channel notification preference to the adapter's listener (run after the switch animates). */
class SubscriptionToggleTask(
    private val adapter: NewsChannelAdapter,
    private val channel: NewsGroup.NewsChannel.OptionalChannel.Subscribed,
    private val checked: Boolean
) : Runnable {
    override fun run() = adapter.onToggle(channel, checked)
}
