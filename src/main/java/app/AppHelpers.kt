/*
 * Helpers for news lists, view models and analytics bundles. addScreenNameToBundle maps a screen
 * state to its analytics name, uses the state's simple class name for any case not listed, and
 * writes the result through putTruncatedString, so every screen name is capped the same way.
 * parseErrorCode finds the first "ERR" followed by digits in an exception's message and returns
 * the digits as a number. For example, "failed ERR042 now" gives 42, and a null message or no
 * match gives null.
 */
package app

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.NewsListItem
import kotlinx.coroutines.CoroutineScope
import scene.Scene

/**
 * Standard items use their post's id. Any other item gets an id built from its position, so index
 * 3 gives "unique_id_3", and the same non-standard item at another index gets a different id.
 */
fun NewsListItem.getPostId(index: Int): String = (this as? NewsListItem.Standard)?.post?.id ?: "unique_id_$index"

/**
 * Returns the view model's own scope, which is cancelled when the view model is cleared, so work
 * launched in it ends with the view model.
 */
fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/** Puts the analytics name of [screenState] as "screen_name". */
fun Bundle.addScreenNameToBundle(screenState: Scene.ScreenState): Bundle = putTruncatedString(
    "screen_name", when (screenState) {
        is Scene.ScreenState.Splash -> "SplashScene"
        is Scene.ScreenState.LoginAndTerms -> "LoginAndTermsScene"
        is Scene.ScreenState.Greeting -> "GreetingScene"
        is Scene.ScreenState.PushPermission -> "PushPermissionScene"
        is Scene.ScreenState.ForceUpgrade -> "ForceUpgradeScene"
        is Scene.ScreenState.UnderMaintenance -> "UnderMaintenanceScene"
        is Scene.ScreenState.UnderFlexibleMaintenance -> "UnderFlexibleMaintenanceScene"
        is Scene.ScreenState.BetaDisclaimer -> "BetaDisclaimerScene"
        is Scene.ScreenState.InitialLoad -> "InitialLoadScene"
        is Scene.ScreenState.Security -> "SecurityScene"
        is Scene.ScreenState.NotificationPreferences -> "NotificationPreferencesScene"
        is Scene.ScreenState.Feed -> "FeedScene"
        is Scene.ScreenState.PostDetails -> "PostDetailsScene"
        is Scene.ScreenState.TagPosts -> "TagPostsScene"
        is Scene.ScreenState.ChannelPosts -> "ChannelPostsScene"
        is Scene.ScreenState.SubscribedChannels -> "SubscribedChannelsScene"
        is Scene.ScreenState.NotSubscribedChannels -> "NotSubscribedChannelsScene"
        is Scene.ScreenState.ProfileAndSettings -> "ProfileAndSettingsScene"
        is Scene.ScreenState.AnnouncementsList -> "AnnouncementsListScene"
        is Scene.ScreenState.AnnouncementDetail -> "AnnouncementDetailScene"
        is Scene.ScreenState.ToyAvatar -> "ToyAvatarScene"
        is Scene.ScreenState.TermsAndConditions -> "TermsAndConditionsScene"
        is Scene.ScreenState.MPass -> "MPassScene"
        is Scene.ScreenState.TaldaNor -> "TaldaNorScene"
        is Scene.ScreenState.Schedule -> "ScheduleScene"
        is Scene.ScreenState.AllEvents -> "AllEventsScene"
        is Scene.ScreenState.DueEvents -> "DueEventsScene"
        is Scene.ScreenState.FinalAssessment -> "FinalAssessmentScene"
        is Scene.ScreenState.MapStandalone -> "MapStandaloneScene"
        is Scene.ScreenState.MapDetail -> "MapDetailScene"
        is Scene.ScreenState.TimetableEventDetails -> "TimetableEventDetailsScene"
        is Scene.ScreenState.StudentAdminFormLinks -> "StudentAdminFormLinksScene"
        is Scene.ScreenState.UserFeedbackDetails -> "UserFeedbackDetailsScene"
        is Scene.ScreenState.UserFeedback -> "UserFeedbackScene"
        is Scene.ScreenState.AcademicResult -> "AcademicResultScene"
        is Scene.ScreenState.AccountDetails -> "AccountDetailsScene"
        is Scene.ScreenState.SelectPronoun -> "SelectPronounScene"
        is Scene.ScreenState.ZenveDex -> "ZenveDexScene"
        is Scene.ScreenState.HelpCalendarSync -> "HelpCalendarSyncScene"
        is Scene.ScreenState.CampusSafeWidget -> "CampusSafeWidget"
        is Scene.ScreenState.TimetableWidget -> "TimetableWidget"
        is Scene.ScreenState.TimetableWidgetConfiguration -> "TimetableWidgetConfiguration"
        is Scene.ScreenState.MPassFailureStatusDetails -> "MPassFailureStatusDetailsScene"
        is Scene.ScreenState.MPassUnknownStatusDetails -> "MPassUnknownStatusDetailsScene"
        else -> screenState.javaClass.simpleName
    }
)

/**
 * Stores at most the first 100 characters of value under key. A shorter value is kept whole, and a
 * null value is stored as null.
 */
fun Bundle.putTruncatedString(key: String, value: String?): Bundle {
    putString(key, value?.take(100))
    // Returns the same bundle so calls can be chained; addScreenNameToBundle returns this result
    // directly.
    return this
}

/** The number of the "ERRnnn" code in the exception's message, if any. */
fun Exception.parseErrorCode(): Int? =
    message?.let { Regex("ERR[0-9]+").find(it) }?.value?.substring(3)?.toInt()
