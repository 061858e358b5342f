/*
 * Collects unrelated static helpers: hex encoding and decoding, a lenient %s formatter, string
 * interleaving, set hashing and fallback ids for news items. It also holds lazily cached Room
 * dispatchers, a cached ViewModel scope, analytics screen names written into a Bundle, and
 * error-code parsing from exception messages. The two dispatcher getters share one pattern: look
 * up a key in the database's l_3 map and, on a miss, wrap an executor and store it so later calls
 * reuse the same object.
 */
package app;

import android.os.Bundle;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import analytics.internal.JobFactory;

import app.news.NewsListItem;

import context.CoroutineContext;

import coroutines.ContextJob;
import coroutines.CoroutineScope;
import coroutines.Dispatcher;
import coroutines.DispatcherDefaults;
import coroutines.DispatcherExecutor;
import coroutines.MainDispatcher;
import coroutines.TextResourceKt;
import coroutines.TimetableDao;

import dispatch.MainDispatcherLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

import platform.PlatformStrings;

import ranges.IndexRange;

import room.RoomDatabase;
import room.TransactionExecutor;

import runtime.Intrinsics;

import scene.Scene;

import scheduling.DefaultScheduler;

import shared.SharedInstance;

import text.RegexMatch;
import text.TextIndices;
import text.TextTruncation;

public final class AppHelpersKt {
    public static SharedInstance instance;

    /**
     * Decodes two hex digits per byte, most significant first, accepting either letter case
     * through Character.digit. An odd length or a non-hex character throws
     * IllegalArgumentException; an empty string yields an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        int size = hex.length() / 2;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            int index = i * 2;
            int high = Character.digit(hex.charAt(index), 16);
            int low = Character.digit(hex.charAt(index + 1), 16);
            if (high == -1 || low == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            // Example: "0aff" gives 0*16+10 = 10 and 15*16+15 = 255, which the byte cast turns
            // into -1, so the result is {10, -1}.
            bytes[i] = (byte) (high * 16 + low);
        }
        return bytes;
    }

    /**
     * Encodes each byte as two lowercase hex digits, so the output is twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 maps a signed byte into 0..255 before splitting it; -1 becomes 255,
            // digits 15 and 15, giving "ff".
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i / 16));
            sb.append("0123456789abcdef".charAt(i % 16));
        }
        return sb.toString();
    }

    /**
     * Returns the post id of a StandardItem whose post and id are both present. Any other item, or
     * a missing post or id, gets "unique_id_" plus the index; index 3 gives "unique_id_3".
     * Fallback ids differ only as long as callers pass different indexes.
     */
    public static final String getPostId(NewsListItem newsListItem, int index) {
        String postId;
        Intrinsics.k(newsListItem, "<this>");
        NewsListItem.StandardItem standardItem = newsListItem instanceof NewsListItem.StandardItem ? (NewsListItem.StandardItem) newsListItem : null;
        if (!(standardItem == null || standardItem.post == null || (postId = standardItem.post.postId) == null)) {
            return postId;
        }
        StringBuilder sb = new StringBuilder("unique_id_");
        sb.append(index);
        return sb.toString();
    }

    /**
     * Returns the dispatcher cached under "QueryDispatcher" in the database's l_3 map. On first
     * use it wraps the executor from database.b in a TextResourceKt and stores it, so later calls
     * for the same database get the stored object.
     */
    public static final Dispatcher getQueryDispatcher(RoomDatabase database) {
        Intrinsics.k(database, "<this>");
        Map<String, Object> map = database.l_3;
        Intrinsics.j(map, "backingFieldMap");
        Dispatcher dispatcher = (Dispatcher) map.get("QueryDispatcher");
        if (dispatcher == null) {
            Executor executor = database.b;
            Intrinsics.j(executor, "queryExecutor");
            if (executor instanceof DispatcherExecutor) {
                DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) executor;
            }
            TextResourceKt textResourceKt = new TextResourceKt(executor);
            dispatcher = textResourceKt;
            map.put("QueryDispatcher", textResourceKt);
        }
        return dispatcher;
    }

    /**
     * Works like getQueryDispatcher but caches under its own key, "TransactionDispatcher", and
     * wraps the executor in database.c, so the two dispatchers never share an entry.
     */
    public static final Dispatcher getTransactionDispatcher(RoomDatabase database) {
        Intrinsics.k(database, "<this>");
        Map<String, Object> map = database.l_3;
        Intrinsics.j(map, "backingFieldMap");
        Dispatcher dispatcher = (Dispatcher) map.get("TransactionDispatcher");
        if (dispatcher == null) {
            TransactionExecutor transactionExecutor = database.c;
            Intrinsics.j(transactionExecutor, "transactionExecutor");
            if ((Object) transactionExecutor instanceof DispatcherExecutor) {
                DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) (Object) transactionExecutor;
            }
            TextResourceKt textResourceKt = new TextResourceKt(transactionExecutor);
            dispatcher = textResourceKt;
            map.put("TransactionDispatcher", textResourceKt);
        }
        return dispatcher;
    }

    /**
     * Returns the scope stored on the ViewModel under the JOB_KEY tag, or builds one from a fresh
     * job plus the main immediate dispatcher. setTagIfAbsent returns whatever value ends up
     * stored, so a scope stored first elsewhere wins over the new one.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.k(viewModel, "<this>");
        Object obj = null;
        HashMap hashMap = viewModel.s;
        if (hashMap != null) {
            // Reads viewModel.s while holding the map's own lock; a null map leaves obj null, so a
            // new scope is built below.
            synchronized (hashMap) {
                obj = viewModel.s.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        CoroutineScope scope = (CoroutineScope) obj;
        if (scope != null) {
            return scope;
        }
        TimetableDao job = JobFactory.create();
        DefaultScheduler defaultScheduler = DispatcherDefaults.defaultDispatcher;
        MainDispatcher mainDispatcher = MainDispatcherLoader.dispatcher.getImmediate();
        CoroutineContext coroutineContext = CoroutineContext.Element.DefaultImpls.plus((ContextJob) job, mainDispatcher);
        return viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new CloseableCoroutineScope(coroutineContext));
    }

    /**
     * Sums the hash codes of all elements, counting null as 0, so the result does not depend on
     * iteration order; int addition wraps on overflow. A set of Integer 1 and 2 gives 3, and an
     * empty set gives 0.
     */
    public static int setHashCode(Set set) {
        Iterator it = set.iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object element = it.next();
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /**
     * True for null or a zero-length string; a string of spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(String str) {
        // static read with no further use
        int i = PlatformStrings.CLASS_MARKER;
        return str == null || str.isEmpty();
    }

    /**
     * Fills each %s in the template with the next argument in order. Leftover arguments go in
     * square brackets at the end, and leftover %s markers stay as literal text. "x=%s y=%s" with 1
     * gives "x=1 y=%s"; with 1, 2, 3 it gives "x=1 y=2 [3]". A null template becomes "null".
     */
    public static String formatMessage(String str, Object... templateArgs) {
        String str2;
        String str3 = String.valueOf(str);
        int i = 0;
        // This pass replaces each element of the caller's templateArgs array with its string form,
        // changing the array in place; null becomes "null".
        for (int i2 = 0; i2 < templateArgs.length; i2++) {
            if (templateArgs[i2] == null) {
                str2 = "null";
            } else {
                try {
                    str2 = templateArgs[i2].toString();
                } catch (Exception e) {
                    Object obj2 = templateArgs[i2];
                    String name = obj2.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj2));
                    int length = name.length();
                    StringBuilder sb = new StringBuilder(length + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String sb2 = sb.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String valueOf = String.valueOf(sb2);
                    logger.log(level, valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
                    String name2 = e.getClass().getName();
                    int length2 = name2.length();
                    StringBuilder sb3 = new StringBuilder(length2 + 9 + String.valueOf(sb2).length());
                    sb3.append("<");
                    sb3.append(sb2);
                    sb3.append(" threw ");
                    sb3.append(name2);
                    sb3.append(">");
                    str2 = sb3.toString();
                }
            }
            templateArgs[i2] = str2;
        }
        // The capacity guess allows 16 characters per argument; the builder grows past it if
        // needed.
        StringBuilder sb4 = new StringBuilder(str3.length() + (templateArgs.length * 16));
        int i3 = 0;
        // Stops when arguments run out or no further %s exists after i3, which points just past
        // the last consumed marker.
        while (i < templateArgs.length) {
            int indexOf = str3.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb4.append(str3, i3, indexOf);
            sb4.append(templateArgs[i]);
            i3 = indexOf + 2;
            i++;
        }
        sb4.append(str3, i3, str3.length());
        // Reached only when the template had fewer %s markers than arguments; the rest are listed
        // comma-separated.
        if (i < templateArgs.length) {
            sb4.append(" [");
            sb4.append(templateArgs[i]);
            for (int i4 = i + 1; i4 < templateArgs.length; i4++) {
                sb4.append(", ");
                sb4.append(templateArgs[i4]);
            }
            sb4.append(']');
        }
        return sb4.toString();
    }

    /**
     * Alternates characters starting with str, which must be the same length as str2 or exactly
     * one longer, otherwise IllegalArgumentException. "ace" and "bd" give "abcde"; "ab" and "cd"
     * give "acbd".
     */
    public static String interleave(String str, String str2) {
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // Covers the last step when str is one longer and str2 has no character left.
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Maps the concrete ScreenState type to a fixed analytics name and stores it under
     * "screen_name" via putTruncatedString, returning that same bundle. Most names end in "Scene",
     * but the three widget states use bare names such as "TimetableWidget".
     */
    public static final Bundle addScreenNameToBundle(Bundle bundle, Scene.ScreenState screenState) {
        String screenState2;
        Bundle putTruncatedString;
        Intrinsics.k(screenState, "scene");
        if (screenState instanceof Scene.ScreenState.Splash) {
            screenState2 = "SplashScene";
        } else if (screenState instanceof Scene.ScreenState.LoginAndTerms) {
            screenState2 = "LoginAndTermsScene";
        } else if (screenState instanceof Scene.ScreenState.Greeting) {
            screenState2 = "GreetingScene";
        } else if (screenState instanceof Scene.ScreenState.PushPermission) {
            screenState2 = "PushPermissionScene";
        } else if (screenState instanceof Scene.ScreenState.ForceUpgrade) {
            screenState2 = "ForceUpgradeScene";
        } else if (screenState instanceof Scene.ScreenState.UnderMaintenance) {
            screenState2 = "UnderMaintenanceScene";
        } else if (screenState instanceof Scene.ScreenState.UnderFlexibleMaintenance) {
            screenState2 = "UnderFlexibleMaintenanceScene";
        } else if (screenState instanceof Scene.ScreenState.BetaDisclaimer) {
            screenState2 = "BetaDisclaimerScene";
        } else if (screenState instanceof Scene.ScreenState.InitialLoad) {
            screenState2 = "InitialLoadScene";
        } else if (screenState instanceof Scene.ScreenState.Security) {
            screenState2 = "SecurityScene";
        } else if (screenState instanceof Scene.ScreenState.NotificationPreferences) {
            screenState2 = "NotificationPreferencesScene";
        } else if (screenState instanceof Scene.ScreenState.Feed) {
            screenState2 = "FeedScene";
        } else if (screenState instanceof Scene.ScreenState.PostDetails) {
            screenState2 = "PostDetailsScene";
        } else if (screenState instanceof Scene.ScreenState.TagPosts) {
            screenState2 = "TagPostsScene";
        } else if (screenState instanceof Scene.ScreenState.ChannelPosts) {
            screenState2 = "ChannelPostsScene";
        } else if (screenState instanceof Scene.ScreenState.SubscribedChannels) {
            screenState2 = "SubscribedChannelsScene";
        } else if (screenState instanceof Scene.ScreenState.NotSubscribedChannels) {
            screenState2 = "NotSubscribedChannelsScene";
        } else if (screenState instanceof Scene.ScreenState.ProfileAndSettings) {
            screenState2 = "ProfileAndSettingsScene";
        } else if (screenState instanceof Scene.ScreenState.AnnouncementsList) {
            screenState2 = "AnnouncementsListScene";
        } else if (screenState instanceof Scene.ScreenState.AnnouncementDetail) {
            screenState2 = "AnnouncementDetailScene";
        } else if (screenState instanceof Scene.ScreenState.ToyAvatar) {
            screenState2 = "ToyAvatarScene";
        } else if (screenState instanceof Scene.ScreenState.TermsAndConditions) {
            screenState2 = "TermsAndConditionsScene";
        } else if (screenState instanceof Scene.ScreenState.MPass) {
            screenState2 = "MPassScene";
        } else if (screenState instanceof Scene.ScreenState.TaldaNor) {
            screenState2 = "TaldaNorScene";
        } else if (screenState instanceof Scene.ScreenState.Schedule) {
            screenState2 = "ScheduleScene";
        } else if (screenState instanceof Scene.ScreenState.AllEvents) {
            screenState2 = "AllEventsScene";
        } else if (screenState instanceof Scene.ScreenState.DueEvents) {
            screenState2 = "DueEventsScene";
        } else if (screenState instanceof Scene.ScreenState.FinalAssessment) {
            screenState2 = "FinalAssessmentScene";
        } else if (screenState instanceof Scene.ScreenState.MapStandalone) {
            screenState2 = "MapStandaloneScene";
        } else if (screenState instanceof Scene.ScreenState.MapDetail) {
            screenState2 = "MapDetailScene";
        } else if (screenState instanceof Scene.ScreenState.TimetableEventDetails) {
            screenState2 = "TimetableEventDetailsScene";
        } else if (screenState instanceof Scene.ScreenState.StudentAdminFormLinks) {
            screenState2 = "StudentAdminFormLinksScene";
        } else if (screenState instanceof Scene.ScreenState.UserFeedbackDetails) {
            screenState2 = "UserFeedbackDetailsScene";
        } else if (screenState instanceof Scene.ScreenState.UserFeedback) {
            screenState2 = "UserFeedbackScene";
        } else if (screenState instanceof Scene.ScreenState.AcademicResult) {
            screenState2 = "AcademicResultScene";
        } else if (screenState instanceof Scene.ScreenState.AccountDetails) {
            screenState2 = "AccountDetailsScene";
        } else if (screenState instanceof Scene.ScreenState.SelectPronoun) {
            screenState2 = "SelectPronounScene";
        } else if (screenState instanceof Scene.ScreenState.ZenveDex) {
            screenState2 = "ZenveDexScene";
        } else if (screenState instanceof Scene.ScreenState.HelpCalendarSync) {
            screenState2 = "HelpCalendarSyncScene";
        } else if (screenState instanceof Scene.ScreenState.CampusSafeWidget) {
            screenState2 = "CampusSafeWidget";
        } else if (screenState instanceof Scene.ScreenState.TimetableWidget) {
            screenState2 = "TimetableWidget";
        } else if (screenState instanceof Scene.ScreenState.TimetableWidgetConfiguration) {
            screenState2 = "TimetableWidgetConfiguration";
        } else if (screenState instanceof Scene.ScreenState.MPassFailureStatusDetails) {
            screenState2 = "MPassFailureStatusDetailsScene";
        } else {
            // Any ScreenState type not listed above throws NoWhenBranchMatchedException, so a new
            // state needs its own branch here.
            if (!(screenState instanceof Scene.ScreenState.MPassUnknownStatusDetails)) {
                throw new NoWhenBranchMatchedException();
            }
            screenState2 = "MPassUnknownStatusDetailsScene";
        }
        putTruncatedString = putTruncatedString(bundle, "screen_name", screenState2);
        return putTruncatedString;
    }

    /**
     * Stores the value under key str after TextTruncation.take with a limit of 100, and returns
     * the same bundle so calls can be chained.
     */
    public static Bundle putTruncatedString(Bundle bundle, String str, String str2) {
        Intrinsics.k(bundle, "<this>");
        Intrinsics.k(str2, "value");
        bundle.putString(str, TextTruncation.take(str2, 100));
        return bundle;
    }

    /**
     * Returns the number after the first "ERR" plus digits in the exception message, or null when
     * the message is null or has no match. For "Request failed ERR404 on retry" the match is
     * "ERR404", the range 3..5 picks "404", and the result is 404.
     */
    public static final Integer parseErrorCode(Exception exception) {
        Intrinsics.k(exception, "<this>");
        String firstMessage = exception.getMessage();
        Integer errorCode = null;
        if (firstMessage == null) {
            return null;
        }
        Pattern compile = Pattern.compile("ERR[0-9]+");
        Intrinsics.j(compile, "compile(pattern)");
        String message = exception.getMessage();
        Intrinsics.f(message);
        Matcher matcher = compile.matcher(message);
        Intrinsics.j(matcher, "nativePattern.matcher(input)");
        RegexMatch match = !matcher.find(0) ? null : new RegexMatch(matcher, message);
        if (match != null) {
            String group = match.matcher.group();
            Intrinsics.j(group, "matchResult.group()");
            Object empty = IndexRange.EMPTY;
            String group2 = match.matcher.group();
            Intrinsics.j(group2, "matchResult.group()");
            // digits after the "ERR" prefix
            IndexRange range = new IndexRange(3, TextIndices.lastIndex(group2));
            String str;
            // The pattern needs at least one digit, so a match has four or more characters and the
            // range is never empty here. A digit run too large for an int makes Integer.parseInt
            // throw NumberFormatException.
            if (range.isEmpty()) {
                str = "";
            } else {
                str = group.substring(range.getStart().intValue(), range.getEndInclusive().intValue() + 1);
                Intrinsics.j(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            errorCode = Integer.parseInt(str);
        }
        return errorCode;
    }
}
