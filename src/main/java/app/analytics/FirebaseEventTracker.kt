/*
 * Turns each Scene handed to track into one Firebase Analytics event. track fills a single Bundle
 * in three stages: a when over the event's own subtype adds its fixed fields, a loop over
 * event.items adds fields for each attached Action or domain object, and a final when picks the
 * event name before logEvent sends it. Every stage writes into the same bundle, so a key written
 * later replaces the same key written earlier. An unlisted item or event subtype throws before
 * logEvent runs, so nothing is logged for that call.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.addScreenNameToBundle
import app.putTruncatedString
import com.google.firebase.analytics.FirebaseAnalytics
import app.content.model.UserRelevantContent
import app.content.model.UserRelevantContentCategory
import app.display.StringOrResource
import edu.fendatix.monashmobile.domain.common.launchtarget.NewsPostDetailsTarget
import edu.fendatix.monashmobile.domain.common.launchtarget.TimetableEventDetailsTarget
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import edu.fendatix.monashmobile.domain.news.model.NewsPost
import edu.fendatix.monashmobile.domain.news.model.NewsPost.PostContent
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import app.net.UriParamHelper
import scene.Action
import scene.EventTracker
import scene.Scene
import selection.SelectedUserAction
import app.util.resolveText
import util.toEpochSeconds

/**
 * Logs through the given FirebaseAnalytics instance and uses the Context only to turn error
 * strings and StringOrResource items into text.
 */
class FirebaseEventTracker(
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : EventTracker {

    /**
     * Keeps no state between calls: the bundle is local, and each call that returns normally ends
     * in exactly one logEvent call.
     */
    override fun track(event: Scene) {
        // Holds every parameter of this one event. If two items write the same key, the later one
        // wins; for example, two NewsPost items leave only the second post_id.
        val bundle = Bundle()

        // The Context itself is what resolveText receives for StringOrResource items further down.
        val resources = context

        // Several subtypes have empty branches and so add nothing here; any parameters they carry
        // come only from event.items.
        when (event) {
            is Scene.Batch -> {}

            is Scene.Navigate -> {}

            is Scene.Wrapped -> {}

            is Scene.ScreenState -> {
                // The same helper also runs for ScreenState objects found among the items, so a
                // nested one can overwrite the keys written here.
                bundle.addScreenNameToBundle(event)
            }

            is Scene.ShowText,
            is Scene.SelectTab,
            is Scene.ShowList -> {}

            is Scene.Group -> {}

            is Scene.Idle -> {
                // Search events always carry a null search_text here. Whether a key with a null
                // value is stored depends on putTruncatedString.
                bundle.putTruncatedString("search_text", null)
                // The result count is sent as the string "0", not as a number, and is never taken
                // from the event.
                bundle.putTruncatedString("result_count", 0.toString())
            }

            is Scene.Notification2 -> {
                // ownerId is stored under the key owner_id.
                val groupId = event.ownerId
                val notifId = event.notifId

                bundle.putTruncatedString("owner_id", groupId)
                bundle.putTruncatedString("notif_id", notifId)
            }

            is Scene.PushScreen,
            is Scene.OpenScreen,
            is Scene.ReplaceScreen,
            is Scene.CloseScreen -> {}

            is Scene.Failure -> {
                // errorString is turned into a String with resolveText and the context before it
                // is stored, so the bundle holds text rather than a resource reference.
                bundle.putTruncatedString(
                    "error_val",
                    event.errorString.resolveText(context)
                )
            }
        }

        // All events support a variable number of params
        event.items.forEach { param ->

            when (param) {

                is Action.DismissAction -> {
                    // DismissSheet maps to "open" and DismissDialog to "running". Any other
                    // DismissAction maps to null, which is still passed on under
                    // app_state_when_sent.
                    val backgroundState = when (param) {
                        is Action.DismissAction.DismissSheet -> "open"
                        is Action.DismissAction.DismissDialog -> "running"
                        else -> null
                    }
                    bundle.putTruncatedString(
                        "app_state_when_sent",
                        backgroundState
                    )
                }
                is Action.ScreenAction -> {
                    // A ScreenAction that is not a ScreenPush, ScreenReplace or ScreenPop throws
                    // IllegalArgumentException naming its simple class, which ends track before
                    // logging.
                    when (param) {
                        is Action.ScreenAction.ScreenPush -> {
                            // This when is used as a value without else, so the compiler makes it
                            // cover every ScreenPush subtype. For example, ScreenPushDetail yields
                            // "true" under app_notifications.
                            val notificationsState = when (param) {
                                is Action.ScreenAction.ScreenPush.ScreenPushRoot -> "false"
                                is Action.ScreenAction.ScreenPush.ScreenPushDetail -> "true"
                            }
                            bundle.putTruncatedString("app_notifications", notificationsState)
                        }
                        is Action.ScreenAction.ScreenReplace -> {
                            // Three-way mapping: ScreenReplaceRoot to "off", ScreenReplaceDetail
                            // to "coarse", ScreenReplaceTab to "fine".
                            val locationPermissions = when (param) {
                                is Action.ScreenAction.ScreenReplace.ScreenReplaceRoot -> "off"
                                is Action.ScreenAction.ScreenReplace.ScreenReplaceDetail -> "coarse"
                                is Action.ScreenAction.ScreenReplace.ScreenReplaceTab -> "fine"
                            }
                            bundle.putTruncatedString("location_permissions", locationPermissions)
                        }
                        is Action.ScreenAction.ScreenPop -> {
                            // ScreenPopRoot maps to "off", ScreenPopDetail to "read" and
                            // ScreenPopTab to "write", under calendar_permissions.
                            val calendarPermissions = when (param) {
                                is Action.ScreenAction.ScreenPop.ScreenPopRoot -> "off"
                                is Action.ScreenAction.ScreenPop.ScreenPopDetail -> "read"
                                is Action.ScreenAction.ScreenPop.ScreenPopTab -> "write"
                            }
                            bundle.putTruncatedString("calendar_permissions", calendarPermissions)
                        }
                        else -> throw IllegalArgumentException("Unhandled analytics app permission param type: ${param.javaClass.simpleName}")
                    }
                }
                is Action.SheetAction -> {
                    // Each SheetAction kind writes exactly one key, with a value chosen by its
                    // inline, modal or default subtype.
                    when (param) {

                        is Action.SheetAction.SheetOpen -> {
                            val screenReaderState = when (param) {
                                is Action.SheetAction.SheetOpen.SheetOpenInline -> "false"
                                is Action.SheetAction.SheetOpen.SheetOpenModal -> "true"
                            }
                            bundle.putTruncatedString("screen_reader", screenReaderState)
                        }
                        is Action.SheetAction.SheetToggle -> {
                            val darkModeState = when (param) {
                                is Action.SheetAction.SheetToggle.SheetToggleInline -> "false"
                                is Action.SheetAction.SheetToggle.SheetToggleModal -> "true"
                            }
                            bundle.putTruncatedString("dark_mode", darkModeState)
                        }
                        is Action.SheetAction.SheetClose -> {
                            // SheetCloseInline maps to "normal", SheetCloseModal to "smaller" and
                            // SheetCloseDefault to "larger".
                            val fontSize = when (param) {
                                is Action.SheetAction.SheetClose.SheetCloseInline -> "normal"
                                is Action.SheetAction.SheetClose.SheetCloseModal -> "smaller"
                                is Action.SheetAction.SheetClose.SheetCloseDefault -> "larger"
                            }
                            bundle.putTruncatedString("font_size", fontSize)
                        }
                    }

                }

                is Action.NavigationAction -> {
                    // ForwardNavigation maps to "close" and BackNavigation to "open". Other
                    // NavigationAction subtypes give null under app_state.
                    val closeOrOpen = when (param) {
                        is Action.NavigationAction.ForwardNavigation -> "close"
                        is Action.NavigationAction.BackNavigation -> "open"
                        else -> null
                    }
                    bundle.putTruncatedString("app_state", closeOrOpen)
                }
                is Scene.ScreenState -> bundle.addScreenNameToBundle(param)
                is Action.MenuAction -> {
                    // MenuOpen maps to "post" and MenuClose to "smart_card", stored under
                    // item_type. Any other MenuAction gives null.
                    val onOrOff = when (param) {
                        is Action.MenuAction.MenuOpen -> "post"
                        is Action.MenuAction.MenuClose -> "smart_card"
                        else -> null
                    }
                    bundle.putTruncatedString("item_type", onOrOff)
                }
                is Action.DatePickerAnalyticsParam -> {
                    // The dates are stored as Long values, not strings. The day difference is read
                    // from the param as given and is not computed here.
                    bundle.putLong("current_date", param.currentDateEpochDays)
                    bundle.putLong("selected_date", param.selectedDateEpochDays)
                    bundle.putLong("date_difference_days", param.dateDifferenceDays)
                }

                is Action.ListAction -> {
                    // ListSelect maps to "enter" and ListRefresh to "exit" under event_type. Other
                    // ListAction subtypes give null.
                    val refreshOrSelect = when (param) {
                        is Action.ListAction.ListSelect -> "enter"
                        is Action.ListAction.ListRefresh -> "exit"
                        else -> null
                    }
                    bundle.putTruncatedString("event_type", refreshOrSelect)
                }
                is Action.ToggleState -> {
                    // The boolean becomes the string "on" or "off" rather than a Bundle boolean.
                    val toggle = if (param.isOn) "on" else "off"
                    bundle.putTruncatedString("toggle_state", toggle)
                }
                is Action.Uri -> {
                    val uri = param.uri
                    // The type label comes from UriParamHelper.linkTypeName. The uri itself is
                    // stored through toString.
                    val uriTypeName = UriParamHelper.linkTypeName(param.uriType)
                    bundle.putTruncatedString("uri", uri.toString())
                    bundle.putTruncatedString("uri_type", uriTypeName)
                    // Origin keys are added only when an origin is present, using the same helper
                    // that handles bare LinkOrigin items.
                    param.uriOrigin?.let { UriParamHelper.putLinkOrigin(bundle, it) }
                }
                is Action.Url -> {
                    val url = param.url
                    val urlTypeName = UriParamHelper.linkTypeName(param.urlType)
                    bundle.putTruncatedString("url", url.toString())
                    bundle.putTruncatedString("url_type", urlTypeName)
                    // Mirrors the Uri branch, but under the url and url_type keys.
                    param.urlOrigin?.let { UriParamHelper.putLinkOrigin(bundle, it) }
                }
                is Action.LinkOrigin -> {
                    UriParamHelper.putLinkOrigin(bundle, param)
                }
                is Action.ActionMarker -> {
                    // Marker items are matched against concrete domain classes. Any marker type
                    // not listed throws IllegalArgumentException, which aborts the whole event.
                    when (param) {

                        is NewsPost -> {
                            val postId = param.id
                            bundle.putTruncatedString("post_id", postId)

                            // PosterPost has no title, so the image alt text stands in for it, and
                            // a missing alt text becomes "". For example, a poster with no altText
                            // sends post_title "".
                            val postTitle = when (val data = param.data) {
                                is PostContent.DescriptivePost -> data.title
                                is PostContent.LinkPost -> data.title
                                is PostContent.PosterPost -> data.image.altText ?: ""
                            }
                            bundle.putTruncatedString("post_title", postTitle)

                            // Same three content kinds as above, mapped to a fixed label for
                            // post_type.
                            val postType = when (param.data) {
                                is PostContent.DescriptivePost -> "post"
                                is PostContent.LinkPost -> "link"
                                is PostContent.PosterPost -> "poster"
                            }
                            bundle.putTruncatedString("post_type", postType)

                            // Only DescriptivePost has a description. Link and poster posts always
                            // send an empty post_desc.
                            val postDesc = when (val data = param.data) {
                                is PostContent.DescriptivePost -> data.description
                                is PostContent.LinkPost, is PostContent.PosterPost -> ""
                            }
                            bundle.putTruncatedString("post_desc", postDesc)

                            // The publish date is converted to epoch seconds and stored as a Long,
                            // not as a string.
                            val datePublished = param.datePublished.toEpochSeconds()
                            bundle.putLong("post_published", datePublished)
                        }
                        is NewsPostDetailsTarget -> {
                            // A details target carries only the id, so it writes post_id alone,
                            // under the same key a full NewsPost uses.
                            val postId = param.id
                            bundle.putTruncatedString("post_id", postId)
                        }
                        is NewsGroup.NewsChannel -> {
                            val channelId = param.id
                            bundle.putTruncatedString("channel_id", channelId)

                            val channelName = param.name
                            bundle.putTruncatedString("channel_name", channelName)

                            val isAcademic = param.isAcademic
                            // The boolean is sent as the string "true" or "false".
                            bundle.putTruncatedString("academic", isAcademic.toString())

                            // Declared without a value. Kotlin's definite-assignment check makes
                            // every branch below assign it before it is read at channel_type.
                            val channelType: String
                            // Every channel subtype sends its sortOrder as a string. Only a
                            // Subscribed channel also adds notify.
                            when (param) {
                                is NewsGroup.NewsChannel.MandatoryChannel -> {
                                    val sortOrder = param.sortOrder
                                    bundle.putTruncatedString("sort_order", sortOrder.toString())
                                    channelType = "mandatory"
                                }
                                is NewsGroup.NewsChannel.OptionalChannel.Subscribed -> {
                                    val sortOrder = param.sortOrder
                                    bundle.putTruncatedString("sort_order", sortOrder.toString())

                                    // notifyOn true sends "on", false sends "off".
                                    val notifyState = if (param.notifyOn) "on" else "off"
                                    bundle.putTruncatedString("notify", notifyState)

                                    channelType = "optional_subscribed"
                                }
                                is NewsGroup.NewsChannel.OptionalChannel.NotSubscribed -> {
                                    val sortOrder = param.sortOrder
                                    bundle.putTruncatedString("sort_order", sortOrder.toString())
                                    channelType = "optional_not_subscribed"
                                }
                            }
                            bundle.putTruncatedString("channel_type", channelType)
                        }
                        is NewsGroup.NewsCategoryTag -> {
                            // A full tag sends its name under tag_name, while a
                            // CategoryTagIdentifier below sends its id under the same key.
                            val tagName: String = param.name
                            bundle.putTruncatedString("tag_name", tagName)
                        }
                        is NewsGroupIdentifier.CategoryTagIdentifier -> {
                            val tagName = param.id
                            bundle.putTruncatedString("tag_name", tagName)
                        }
                        is NewsGroupIdentifier.ChannelIdentifier -> {
                            // Uses the same channel_id key as a full NewsChannel item.
                            val channelId = param.id
                            bundle.putTruncatedString("channel_id", channelId)
                        }
                        is TimetableEvent -> {
                            // The uuid goes under event_id, next to the event title.
                            val uuid = param.uuid
                            bundle.putTruncatedString("event_id", uuid)

                            val title = param.title
                            bundle.putTruncatedString("title", title)
                        }
                        is TimetableEventDetailsTarget -> {
                            // A details target writes event_id with a null value; nothing is read
                            // from the target.
                            bundle.putTruncatedString("event_id", null)
                        }
                        is UserRelevantContentCategory -> {
                            // category_name is always written as null; nothing is read from the
                            // category.
                            bundle.putTruncatedString("category_name", null)
                        }
                        is UserRelevantContent -> throw NullPointerException()
                        is SelectedUserAction -> {
                            // The selected value is passed through as given.
                            bundle.putTruncatedString("selected", param.selected)
                        }
                        else -> throw IllegalArgumentException("Unhandled analytics user action data param type: ${param.javaClass.simpleName}")
                    }
                }
                is Action.ItemAction -> {
                    // Maps each listed ItemAction to a fixed id, mostly the class's simple name. A
                    // few differ: OpenReportABugForm sends "OpenReportabugForm",
                    // SelectPronounsSave sends "SelectPronounScene_Save" and ToyAvatarSave sends
                    // "ToyAvatarScene_Save". Unlisted subtypes give null. Changing any string here
                    // changes the id reported under action_id.
                    val actionId = when (param) {
                        is Action.ItemAction.LogInToApp -> "LogInToApp"
                        is Action.ItemAction.LogOutOfApp -> "LogOutOfApp"
                        is Action.ItemAction.FilterPostsByTag -> "FilterPostsByTag"
                        is Action.ItemAction.ToggleChannelSubscription -> "ToggleChannelSubscription"
                        is Action.ItemAction.ToggleChannelNotifications -> "ToggleChannelNotifications"
                        is Action.ItemAction.OpenDialler -> "OpenDialler"
                        is Action.ItemAction.OpenEmailClient -> "OpenEmailClient"
                        is Action.ItemAction.OpenUrl -> "OpenUrl"
                        is Action.ItemAction.OpenAppStoreAppPage -> "OpenAppStoreAppPage"
                        is Action.ItemAction.OpenSecurityScene -> "OpenSecurityScene"
                        is Action.ItemAction.OpenNotificationPreferencesScene -> "OpenNotificationPreferencesScene"
                        is Action.ItemAction.OpenFeedbackScene -> "OpenFeedbackScene"
                        is Action.ItemAction.OpenReportABugForm -> "OpenReportabugForm"
                        is Action.ItemAction.Share -> "Share"
                        is Action.ItemAction.OpenTimetableEventDetailsScene -> "OpenTimetableEventDetailsScene"
                        is Action.ItemAction.OpenPostDetailsScene -> "OpenPostDetailsScene"
                        is Action.ItemAction.OpenTagPostsScene -> "OpenTagPostsScene"
                        is Action.ItemAction.OpenChannelPostsScene -> "OpenChannelPostsScene"
                        is Action.ItemAction.OpenSubscribedChannelsScene -> "OpenSubscribedChannelsScene"
                        is Action.ItemAction.OpenNotSubscribedChannelsScene -> "OpenNotSubscribedChannelsScene"
                        is Action.ItemAction.OpenStudentAdminForms -> "OpenStudentAdminForms"
                        is Action.ItemAction.AddEventToCalendar -> "AddEventToCalendar"
                        is Action.ItemAction.RemoveEventFromCalendar -> "RemoveEventFromCalendar"
                        is Action.ItemAction.OpenUserFeedbackDetailsScene -> "OpenUserFeedbackDetailsScene"
                        is Action.ItemAction.OpenAcademicResultScene -> "OpenAcademicResultScene"
                        is Action.ItemAction.OpenAccountDetailsScene -> "OpenAccountDetailsScene"
                        is Action.ItemAction.OpenZenveDexScene -> "OpenZenveDexScene"
                        is Action.ItemAction.StopCalendarSync -> "StopCalendarSync"
                        is Action.ItemAction.CalendarSyncOn -> "CalendarSyncOn"
                        is Action.ItemAction.CalendarSyncOff -> "CalendarSyncOff"
                        is Action.ItemAction.OpenHelpCalendarSyncScene -> "OpenHelpCalendarSyncScene"
                        is Action.ItemAction.CancelCalendarSyncAuthorisation -> "CancelCalendarSyncAuthorisation"
                        is Action.ItemAction.OpenLoginScene -> "OpenLoginScene"
                        is Action.ItemAction.OpenFinalAssessmentScene -> "OpenFinalAssessmentScene"
                        is Action.ItemAction.OpenAnnouncementsListScene -> "OpenAnnouncementsListScene"
                        is Action.ItemAction.OpenAnnouncementDetailScene -> "OpenAnnouncementDetailScene"
                        is Action.ItemAction.DismissAnnouncement -> "DismissAnnouncement"
                        is Action.ItemAction.SelectPronounsSave -> "SelectPronounScene_Save"
                        is Action.ItemAction.ToyAvatarSave -> "ToyAvatarScene_Save"
                        is Action.ItemAction.CopyToClipboard -> "CopyToClipboard"
                        is Action.ItemAction.PickPaymentMethod -> "PickPaymentMethod"
                        is Action.ItemAction.PayPressed -> "PayPressed"
                        is Action.ItemAction.ClearTopUpError -> "ClearTopUpError"
                        else -> null
                    }
                    bundle.putTruncatedString("action_id", actionId)
                }
                is Action.ModalAction -> {
                    // Four modal subtypes are named; for example, ModalActionShownItem sends
                    // "PostAction" and ModalActionHiddenItem sends "ShareAppAction". Any other
                    // ModalAction gives null.
                    val originId = when (param) {
                        is Action.ModalAction.ModalActionChannel.ChannelHeader -> "ChannelHeader"
                        is Action.ModalAction.ModalActionChannel.ChannelMenu -> "ChannelMenu"
                        is Action.ModalAction.ModalActionShown.ModalActionShownItem -> "PostAction"
                        is Action.ModalAction.ModalActionHidden.ModalActionHiddenItem -> "ShareAppAction"
                        else -> null
                    }
                    bundle.putTruncatedString("origin_id", originId)
                }

                is Action.PhoneNumber -> {
                    // The number is stored as given, with no formatting beyond what
                    // putTruncatedString applies.
                    bundle.putTruncatedString("phone_number", param.phoneNo)
                }
                is Action.EmailAddress -> {
                    bundle.putTruncatedString("email", param.email)
                }
                is Action.Cancel -> {}
                is Action.RouteAction -> {
                    // Each of the four tab routes maps to a fixed label under current_tab. Other
                    // RouteAction subtypes give null.
                    val currentTab = when (param) {
                        is Action.RouteAction.ScheduleTab -> "schedule_tab"
                        is Action.RouteAction.MapTab -> "map_tab"
                        is Action.RouteAction.NewsTab -> "news_tab"
                        is Action.RouteAction.ProfileTab -> "profile_tab"
                        else -> null
                    }
                    bundle.putTruncatedString("current_tab", currentTab)
                }
                is StringOrResource -> {
                    // The text is resolved with the Context alias declared at the top of track.
                    bundle.putTruncatedString("text", param.resolveText(resources))
                }
                is FrequentlyAskedItem -> {
                    // Unlike most branches, a null question writes no key at all, so question is
                    // absent rather than null.
                    param.question?.let { bundle.putTruncatedString("question", it) }
                }
                is Action.WidgetSize -> {
                    // Width and height are stored as Int values, not strings.
                    bundle.putInt("widget_width", param.width)
                    bundle.putInt("widget_height", param.height)
                }
                is Action.Announcement -> {
                    // Only the announcement id is sent.
                    bundle.putTruncatedString("announcement_id", param.id)
                }
                is Action.LoadAction -> {
                    // These branches compare by equality against single values rather than by type
                    // check. LoadPage sends "Cancelled", LoadRetry "Error" and LoadCancel
                    // "Success"; anything else sends null.
                    val result = when (param) {
                        Action.LoadAction.LoadPage -> "Cancelled"
                        Action.LoadAction.LoadRetry -> "Error"
                        Action.LoadAction.LoadCancel -> "Success"
                        else -> null
                    }
                    bundle.putTruncatedString("result", result)
                }
                is Action.QuickAction -> {
                    // Equality matching as for LoadAction, with each listed value sent under its
                    // own name as error_type.
                    val errorType = when (param) {
                        Action.QuickAction.DepositFailed -> "DepositFailed"
                        Action.QuickAction.DepositUnknown -> "DepositUnknown"
                        else -> null
                    }
                    bundle.putTruncatedString("error_type", errorType)
                }
                else -> throw IllegalArgumentException("Unhandled analytics param type: ${param.javaClass.canonicalName}")
            }
        }

        // The name is chosen only after every item has been written. An unlisted event subtype
        // therefore throws after the bundle is built but before anything is logged. ScreenState
        // and Idle use Firebase's standard SCREEN_VIEW and SEARCH names; for example,
        // Notification2 becomes "notif_opened".
        val eventName = when (event) {
            is Scene.Batch -> "app_configuration"
            is Scene.Navigate -> "app_permission"
            is Scene.Wrapped -> "app_state_change"
            is Scene.ScreenState -> FirebaseAnalytics.Event.SCREEN_VIEW
            is Scene.ShowText -> "user_action"
            is Scene.SelectTab -> "select_tab"
            is Scene.ShowList -> "see"
            is Scene.Group -> "form"
            is Scene.Idle -> FirebaseAnalytics.Event.SEARCH
            is Scene.Notification2 -> "notif_opened"
            is Scene.PushScreen -> "widget_added"
            is Scene.OpenScreen -> "widget_updated"
            is Scene.ReplaceScreen -> "widget_resized"
            is Scene.CloseScreen -> "widget_removed"
            is Scene.Failure -> "errors_ui"
            else -> throw IllegalArgumentException("Unhandled analytics event type: ${event.javaClass.simpleName}")
        }
        // This is the only point where the event leaves the tracker, as one call with the finished
        // bundle.
        analytics.logEvent(eventName, bundle)
    }
}
