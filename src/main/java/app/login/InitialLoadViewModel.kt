/*
 * Drives an initial-load screen. While the user waits, it rotates a loading message on a timer. At
 * the same time it watches the session's profile and sets loading to true once the profile reports
 * initialLoadDone. subscribe starts the timer first, then replaces any earlier profile
 * subscription; unsubscribe disposes of both. Errors from either stream go to handleError.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import app.user.UserSessionManager
import app.viewmodel.ViewModelAuthMonitor
import app.viewmodel.ViewModelLogout
import callbacks.ResultListener
import edu.fendatix.monashmobile.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import logging.AppLogger
import presentation.base.ScreenViewModel
import scene.Scene.ScreenState
import java.util.concurrent.TimeUnit

class InitialLoadViewModel(
    val user: UserSessionManager
    ) : ScreenViewModel(), ViewModelLogout, ViewModelAuthMonitor {

    override val viewState: ScreenState.FeedScreen
        get() = this.state

    var disposable: Disposable? = null;
    val loading: MutableLiveData<Boolean>;
    val loadingText: MutableLiveData<Int>
    val flagged: MutableLiveData<Boolean>
    var timer: Disposable? = null;
    private final val loadingTextIds: Array<Int>

    private final val state: ScreenState.FeedScreen = ScreenState.FeedScreen

    init {
        // These are the three message resource ids. The timer picks one by taking the tick count
        // modulo the array size.
        this.loadingTextIds = arrayOf<Int>(Integer.valueOf(R.string.initial_loading_text1), Integer.valueOf(R.string.initial_loading_text2), Integer.valueOf(R.string.initial_loading_text3));
        val textLiveData = MutableLiveData<Int>();
        this.loadingText = textLiveData;
        // The flag starts from the current profile's initialLoadDone, or false when there is no
        // profile yet.
        this.flagged = MutableLiveData<Boolean>(user.profile?.initialLoadDone ?: false)
        val loadingLiveData = MutableLiveData<Boolean>(false)
        loading = loadingLiveData;
    }

   /**
    * The interval fires at tick 0 right away, on the main thread. Ticks 0, 1, 2 and 3 map to
    * text1, text2, text3 and then text1 again. The callback parameter is not read here.
    */
   fun startInitialLoadTimer(callback: ResultListener) 
   {
        AppLogger.log("Starting initial load timer");
        // Disposing of the earlier timer first keeps a second subscribe from leaving two intervals
        // writing to loadingText.
        if (timer != null) {
            timer!!.dispose();
        }
        // Cycles through the loading texts every 10 seconds.
        timer = Observable.interval(0L, 10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { tick -> loadingTextIds[(tick % loadingTextIds.size).toInt()] }
                .subscribe({ textId -> loadingText.setValue(textId) }, { error -> onError(error) })
    }

    /** Waits for the user's document: once its profile is loaded, loading is complete. */
    fun subscribe(callback: ResultListener) {
        // The timer is restarted before the profile subscription, so calling subscribe again
        // resets the message rotation to tick 0.
        StartInitialLoadTimerAction(this, callback)()
        disposable?.dispose()
        // loading only ever changes from false to true here. A profile whose initialLoadDone is
        // false leaves it unchanged.
        disposable = user.observeProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile -> if (profile.initialLoadDone) loading.value = true }, { error -> onError(error) })
    }

    /**
     * Both fields keep their disposed values, and startInitialLoadTimer and subscribe dispose of
     * them again harmlessly before they replace them.
     */
    fun unsubscribe() {
        disposable?.dispose()
        timer?.dispose()
    }

    fun onError(error: Throwable) = handleError(error)
}
