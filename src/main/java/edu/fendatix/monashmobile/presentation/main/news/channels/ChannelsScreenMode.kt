package edu.fendatix.monashmobile.presentation.main.news.channels

/** What the channels screen lists: the user's channels (mandatory and subscribed), or those left to discover. */
enum class ChannelsScreenMode {
    SUBSCRIBED,
    DISCOVER,
}
