/*
 * Reacts to app bar scroll changes on the group posts screen. When the bar actually moves and hits
 * a full or threshold-crossing transition, it sends a menu-item visibility state to the fragment's
 * view model. On every call it restyles the status bar for the fully expanded or fully collapsed
 * states. As a Function5 value, it can be passed wherever a five-argument app bar callback is
 * accepted.
 */
package edu.fendatix.monashmobile.presentation.main.news.groupposts

import appbar.AppBarStateTracker.AppBarState
import appbar.AppBarStateTracker.Transition
import appbar.DisplayGiveHelpMenuItem
import com.google.android.material.appbar.AppBarLayout
import edu.fendatix.monashmobile.R
import analytics.internal.DisplayFormatHelper
import app.ui.resolveThemeData
import garverix.applyStatusBarStyle
import garverix.setLightStatusBars

class AppBarStateListener(private val fragment: BrareNexFragment) :
    Function5<AppBarLayout, Float, Float, AppBarState, Transition?, Unit> {
    override fun invoke(
        appBarLayout: AppBarLayout,
        previousVerticalOffset: Float,
        currentVerticalOffset: Float,
        appBarState: AppBarState,
        transition: Transition?
    ) {
        // Menu updates need a non-null transition, a real offset change and one of these four
        // transitions. A null transition or an unchanged offset skips them, but the status bar
        // block below still runs.
        if (transition != null &&
            previousVerticalOffset != currentVerticalOffset &&
            transition in arrayOf(
                Transition.FULLY_EXPANDED,
                Transition.FULLY_COLLAPSED,
                Transition.CROSSED_TO_EXPANDED,
                Transition.CROSSED_TO_COLLAPSED
            )
        ) {
            val viewModel = fragment.viewModel

            // Visible covers both below-threshold states plus EXPANDED. For example, COLLAPSED or
            // any above-threshold state gives false.
            val isVisible =
                appBarState in arrayOf(
                    AppBarState.COLLAPSING_BELOW_THRESHOLD,
                    AppBarState.EXPANDING_BELOW_THRESHOLD,
                    AppBarState.EXPANDED
                )

            // Only the two CROSSED_TO transitions count as crossed, so FULLY_EXPANDED and
            // FULLY_COLLAPSED give false.
            val hasCrossed =
                transition in arrayOf(
                    Transition.CROSSED_TO_EXPANDED,
                    Transition.CROSSED_TO_COLLAPSED
                )


            with(viewModel) {
                // initialLoad mirrors the same visibility flag and is set before the menu item
                // state is displayed.
                initialLoad = isVisible

                display(
                    DisplayGiveHelpMenuItem(
                        isVisible = isVisible,
                        hasCrossed = hasCrossed
                    )
                )
            }
        }


        // Styling depends only on the state, not the transition, so it is reapplied on each
        // callback while EXPANDED or COLLAPSED. Intermediate states leave the last style in place.
        when (appBarState) {
            AppBarState.EXPANDED -> {
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.requireActivity().setLightStatusBars(false)

                // The binding is nullable, so without a view the background color is skipped while
                // the status bar flag above is still applied.
                fragment.binding?.statusBarBackground
                    ?.setBackgroundColor(DisplayFormatHelper.resolveAttributeData(fragment.requireActivity().theme, androidx.appcompat.R.attr.colorPrimary))
            }

            AppBarState.COLLAPSED -> {
                fragment.requireActivity().applyStatusBarStyle(false)

                fragment.binding?.statusBarBackground
                    ?.setBackgroundColor(fragment.requireActivity().theme.resolveThemeData(android.R.attr.colorBackground))
            }

            else -> {
            }
        }
    }
}
