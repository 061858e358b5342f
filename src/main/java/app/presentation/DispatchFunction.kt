/*
 * Implements four unrelated callback interfaces in one class, so a single instance can serve as a
 * window-insets listener, an RxJava error consumer, a tab configuration strategy or a transport
 * schedule callback. No method branches on convertLambda, so every instance behaves the same. The
 * companion holds 22 prebuilt instances numbered 0 to 21.
 */
package app.presentation

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

// Shared implementation of several callbacks; convertLambda selects which one an instance stands for.
class DispatchFunction(
    @JvmField val convertLambda: Int
) : TransportScheduleCallback, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, Consumer<Any> {

    /**
     * Turns the system-bar insets into margins on the view. It assumes the view's LayoutParams are
     * MarginLayoutParams, and the cast throws ClassCastException otherwise.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 selects the system bars (status, navigation and caption bars)
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Get the current LayoutParams of the content area
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        // The top margin is forced to zero instead of using the top inset. For example, insets of
        // left 0, top 24, right 0 and bottom 48 give margins of top 0 and bottom 48.
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = insets.bottom
        layoutParams.rightMargin = insets.right
        layoutParams.leftMargin = insets.left

        // Apply the adjusted layout params
        view.layoutParams = layoutParams

        // Returning CONSUMED stops these insets from being passed on to the view's children, so
        // they do not apply them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * This is an unchecked cast, so an argument that is not a Throwable throws ClassCastException
     * instead of being logged.
     */
    override fun accept(o: Any) {
        val e = o as Throwable
        // Logs at warning level with the throwable attached, and nothing is rethrown.
        Timber.w(e, "Exception while observing news channel changes in channel-posts screen.")
    }

    /**
     * Leaves each tab as it was created, with no text or icon set for any position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * The result is ignored, including a non-null exception from a failed schedule.
     */
    override fun onSchedule(e: Exception?) {
        // Nothing to do once scheduling has finished
    }

    /**
     * These shared instances hold no state except convertLambda, so any one of them can be reused
     * by many callers.
     */
    companion object {
        @JvmField val KIND_0 = DispatchFunction(0)
        @JvmField val KIND_1 = DispatchFunction(1)
        @JvmField val KIND_2 = DispatchFunction(2)
        @JvmField val KIND_3 = DispatchFunction(3)
        @JvmField val KIND_4 = DispatchFunction(4)
        @JvmField val KIND_5 = DispatchFunction(5)
        @JvmField val KIND_6 = DispatchFunction(6)
        @JvmField val KIND_7 = DispatchFunction(7)
        @JvmField val KIND_8 = DispatchFunction(8)
        @JvmField val KIND_9 = DispatchFunction(9)
        @JvmField val KIND_10 = DispatchFunction(10)
        @JvmField val KIND_11 = DispatchFunction(11)
        @JvmField val KIND_12 = DispatchFunction(12)
        @JvmField val KIND_13 = DispatchFunction(13)
        @JvmField val KIND_14 = DispatchFunction(14)
        @JvmField val KIND_15 = DispatchFunction(15)
        @JvmField val KIND_16 = DispatchFunction(16)
        @JvmField val KIND_17 = DispatchFunction(17)
        @JvmField val KIND_18 = DispatchFunction(18)
        @JvmField val KIND_19 = DispatchFunction(19)
        @JvmField val KIND_20 = DispatchFunction(20)
        @JvmField val KIND_21 = DispatchFunction(21)

    }
}
