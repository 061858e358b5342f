/*
 * Handles a launch target chosen on the group posts screen. It sends the fragment's view model
 * either to a channel screen or to the target's generic route, then records an analytics text
 * event. The channel case builds NewsGroupArgs with the target's channel id and a group taken from
 * the fragment's state.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import app.util.toRoute
import scene.Scene
import app.news.nav.BaseNewsViewModel
import scene.Action

class NavigationTargetHandler(private val fragment: BrareNexFragment) :
    Function3<LaunchTarget, StringOrResource, Array<out Action>, Unit> {
    override fun invoke(
        target: LaunchTarget,
        textParam: StringOrResource,
        params: Array<out Action>
    ) {

        when (target) {
            is NewsGroup.NewsChannel -> with(fragment) {
                viewModel.navigateTo(
                    BaseNewsViewModel.NewsAction.ChannelAction(
                        args = NewsGroupArgs(
                            channelId = target.id
                        ).run {
                            // currentGroup and parentGroup are read from the fragment, while
                            // channelId and tagId resolve on the freshly built NewsGroupArgs
                            // receiver of run.
                            val currentGroup = newsGroup
                            val parentGroup = args.group

                            // The current group is passed on unless a tag id is present and the
                            // current group is a NewsCategoryTag; in that case the group from the
                            // fragment's own args is used instead.
                            if (tagId == null || currentGroup !is NewsGroup.NewsCategoryTag) NewsGroupArgs(
                                channelId = channelId,
                                tagId = tagId,
                                group = currentGroup
                            )
                            else
                                NewsGroupArgs(
                                    channelId = channelId,
                                    tagId = tagId,
                                    group = parentGroup
                                )
                        }
                    )
                )
            }

            else -> {
                // Any target other than a news channel is turned into a route by toRoute.
                fragment.viewModel.navigateTo(target.toRoute())
            }
        }


        // The screen state falls back to ChannelPosts when the fragment reports none, and the
        // caller's actions are spread into the event's varargs.
        val event = Scene.ShowText(
            fragment.getScreenState() ?: Scene.ScreenState.ChannelPosts,
            Action.ItemAction.OpenChannelPostsScene,
            textParam,
            *params
        )

        // Tracking runs after navigation in both branches.
        event.run(fragment.viewModel::trackAnalytics)
    }
}
