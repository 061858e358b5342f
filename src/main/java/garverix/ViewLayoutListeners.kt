package garverix

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with [view] once it has been laid out, then stops listening. */
class ViewLayoutListener(private val view: View, private val continuation: Continuation<View>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        continuation.resume(view)
    }
}

/** Resumes [continuation] with [view] (posted to the view, to run after its layout). */
class ViewLayoutRunnable(private val view: View, private val continuation: Continuation<View>) : Runnable {
    override fun run() = continuation.resume(view)
}
