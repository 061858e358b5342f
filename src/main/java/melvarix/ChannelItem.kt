/*
 * The kinds of row in the channel list: a channel entry, a separator, or an end-of-list marker.
 */
package melvarix

import edu.fendatix.monashmobile.domain.news.model.NewsGroup

sealed class ChannelItem {
    class ChannelEntry(val channel: NewsGroup.NewsChannel) : ChannelItem()
    object Separator : ChannelItem()
    object NoMoreChannels : ChannelItem()
}
