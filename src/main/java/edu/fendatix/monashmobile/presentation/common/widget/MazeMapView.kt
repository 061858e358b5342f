/*
 * Hosts a web-based campus map in a WebView, with a click shield and a loading overlay stacked
 * above it. Construction configures the WebView, registers a JavaScript bridge under the name
 * "monashapp", and posts the first load of the configured map URL. Page start shows the overlay
 * and arms a 30-second timeout that reports failure, and the page's onPoiShown call hides the
 * overlay and disarms the timeout. The load-finished notice after a POI is held back until the
 * page first reports a location change, which is tracked through mapLoaded and pendingAction.
 */
package edu.fendatix.monashmobile.presentation.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import app.callback.Callback
import app.config.AppConfigProvider
import edu.fendatix.monashmobile.R
import app.binding.AnimatedEmptyStateBinding as LoadingOverlayBinding
import edu.fendatix.monashmobile.domain.util.extensions.JavascriptEscapedString
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import reporting.ErrorReport
import garverix.setVisible as setVisibleOrGone

class MazeMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), KoinComponent {
    /**
     * Created on first use and cancelled in onDetachedFromWindow, so work launched on it after
     * detaching does not run.
     */
    private val coroutineScope by lazy { CoroutineScope(SupervisorJob()) }

    /**
     * Alias for the view, used inside object expressions and apply blocks where this refers to
     * another object.
     */
    private val self = this

    /**
     * Fill-parent params given to the click shield.
     */
    private val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private val minHeight = resources.getDimensionPixelSize(R.dimen.mini_map_min_height)

    /**
     * Sits above the WebView and is hidden by default. While visible it takes taps that would
     * otherwise reach the map and routes them to the view's click listener.
     */
    private val clickShield: View

    private val loadingOverlay: LoadingOverlayBinding

    private val appConfig by inject<Callback>()

    private val appVersion by inject<AppConfigProvider>()

    val webView: WebView

    // Set once the map page reports its first location change
    private var mapLoaded = false

    // Runs when the map page reports its first location change
    private var pendingAction: Runnable? = null

    /**
     * Set by WebView and console errors, and cleared by showLoading and by the page's onPoiShown
     * call.
     */
    private var loadingError: LoadingError? = null

    // Loading timeout, disposed when loading ends or restarts
    private var pendingLoad: Disposable? = null

    // Grants the page's pending geolocation request
    private var geolocationCallback: (() -> Unit)? = null

    /**
     * Except for onGeolocationRequested, which the chrome client calls directly, each callback is
     * posted to the view's thread from the bridge.
     */
    interface Listener {
        fun onMapBound(v: MazeMapView)
        fun onLoadStarted()
        fun onLoadFinished()
        fun onLoadFailed()
        fun onRouteSelected(id: JavascriptEscapedString, info: RouteInfo)
        fun onGeolocationRequested()
    }

    class RouteInfo {

    }

    /**
     * For example, a message containing ERR_INTERNET_DISCONNECTED maps to message_no_network, and
     * any other text maps to maze_map_loading_error.
     */
    private data class LoadingError(val messageRes: Int, val showRetry: Boolean) {
        constructor(message: String, showRetry: Boolean) : this(
            if (message.contains("ERR_INTERNET_DISCONNECTED")) {
                R.string.message_no_network
            } else {
                R.string.maze_map_loading_error
            },
            showRetry
        )
    }

    // region Public API
    var listener: Listener? = null
    // endregion

    // region Public Methods
    fun snapToPointOfInterest(poiClassId: JavascriptEscapedString) {
        AppLogger.debug("snapToPointOfInterest...")
        // The id value is placed verbatim between single quotes. Once the page's promise resolves,
        // it calls back into the bridge's onPoiShown, and a rejection goes to the console, where
        // onConsoleMessage logs it.
        webView.evaluateJavascript(
            """
            snapToPOIOnClassClick('${poiClassId.value}').then(function (d)
            {
              monashapp.onPoiShown();
            }).catch(function (e) { console.error(e); });
            """,
            null
        )
    }

    fun reload() {
        AppLogger.debug("reload...")
        // Starting the load fires onPageStarted, which shows the overlay and restarts the timeout.
        webView.loadUrl(appConfig.mapsAppUrl.toString())
    }

    fun allowGeolocation() {
        // Does nothing until the page has asked for location. The stored grant stays in place, so
        // calling this again grants again.
        geolocationCallback?.invoke()
    }

    fun setClickHandlerVisibility(visible: Boolean) {
        // GONE rather than invisible, so that while hidden, touches fall through to the WebView.
        clickShield.setVisibleOrGone(visible)
    }

    override fun onDetachedFromWindow() {
        self.coroutineScope.cancel(CancellationException("View has been detached from window."))
        super.onDetachedFromWindow()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The same listener goes on the shield, so taps fire it whether or not the shield is
        // covering the map.
        clickShield.setOnClickListener(listener)
    }
    // endregion

    // region Lifecycle

    init {
        clickShield = View(context)
        with(clickShield) {
            this.layoutParams = self.layoutParams
            visibility = View.GONE
        }

        loadingOverlay = LoadingOverlayBinding.inflate(LayoutInflater.from(context)).apply {
            // Sets the map view itself, not the overlay, as clickable.
            self.isClickable = true
        }

        // Exposed to the map page as "monashapp"
        val jsBridge = object {
            @JavascriptInterface
            fun clickHandler(json: String) {
                AppLogger.info("[jsbridge]clickHandler...")
                // The JSON argument is ignored. performClick fires whatever listener
                // setOnClickListener installed.
                self.post { self.performClick() }
            }

            @JavascriptInterface
            fun onMapReady(json: String) {
                AppLogger.info("[jsbridge]onMapReady...")
                self.post { self.listener?.onMapBound(self) }
            }

            @JavascriptInterface
            fun onPoiShown() {
                AppLogger.info("[jsbridge]onPoiShown...")
                // The overlay is hidden and the timeout is disposed on the main thread. The
                // mapLoaded check below runs at once on the bridge thread and does not wait for
                // this coroutine.
                self.coroutineScope.launch(self.coroutineScope.coroutineContext + Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        AppLogger.debug("hideLoadingOrError...")
                        self.loadingError = null
                        self.hideLoading()
                        self.loadingOverlay.root.visibility = View.GONE
                        pendingLoad?.dispose()
                        pendingLoad = null
                    }
                }
                if (self.mapLoaded) {
                    self.post { self.listener?.onLoadFinished() }
                } else {
                    // Only one deferred action is kept, so a second POI shown before the first
                    // location change replaces the first.
                    self.pendingAction = Runnable { self.listener?.onLoadFinished() }
                }
            }

            @JavascriptInterface
            fun onRouteShown() {
                self.post { self.listener?.onLoadFinished() }
            }

            @JavascriptInterface
            fun onRouteInfoResult(toPoiId: String, json: String) {
                // The JSON result is dropped and an empty RouteInfo is passed on.
                self.post { self.listener?.onRouteSelected(JavascriptEscapedString(toPoiId), RouteInfo()) }
            }

            @JavascriptInterface
            fun mapLocationChanged(args: String) {
                // Marks the map as loaded and posts any deferred load-finished notice once, then
                // clears it.
                self.mapLoaded = true
                self.pendingAction?.let {
                    self.post(it)
                    self.pendingAction = null
                }
            }
        }

        setMinimumHeight(self.minHeight)
        webView = WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                databaseEnabled = true
                // Appends the app version and the Android SDK level to the default user agent.
                userAgentString += " MonashStudy-Android/${appVersion.version}/${Build.VERSION.SDK_INT}"

                // Let the map page use the geolocation API
                setGeolocationEnabled(true)

                // Together with clearCache on every page finish, each load fetches fresh content.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webViewClient = object : WebViewClientCompat() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
                    AppLogger.debug("onReceivedError...")

                    // The older error callback is forwarded only for main-frame failures, and only
                    // when the error code and description can be read.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)
                        && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)
                        && request.isForMainFrame
                    ) {
                        onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
                    }

                    // Recorded for every failed resource, subresources included, with retry
                    // offered.
                    self.loadingError = LoadingError(error.description.toString(), true)

                    AppLogger.error(ErrorReport(5712, "${error.errorCode} - ${error.description}"))
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    AppLogger.debug("onPageFinished...")
                    clearCache(true)
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    AppLogger.debug("onPageStarted...")
                    self.showLoading()
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    AppLogger.debug("onReceivedHttpError...")

                    AppLogger.error(ErrorReport(5751, "${errorResponse.statusCode} - ${errorResponse.data}"))
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    AppLogger.debug("onReceivedSslError...")
                    // The base WebViewClient cancels the load on an SSL error, and the error is
                    // then logged.
                    super.onReceivedSslError(view, handler, error)

                    AppLogger.error(ErrorReport(5750, "${error?.primaryError} - ${handler?.obtainMessage()}"))
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                    AppLogger.debug("onConsoleMessage...")

                    val text = message?.message()
                    // A WebGL failure is recorded without retry and maps to the generic error
                    // message. Every other console line is only logged.
                    if (text != null && text.contains("Failed to initialize WebGL", ignoreCase = true)) {
                        self.loadingError = LoadingError(text, false)

                        AppLogger.error(ErrorReport(5720, text))
                    } else {
                        AppLogger.info(text)
                    }
                    return super.onConsoleMessage(message)
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                    AppLogger.debug("onGeolocationPermissionsShowPrompt...")
                    self.listener?.onGeolocationRequested()
                    // The prompt is not answered here. The grant waits until allowGeolocation, and
                    // it allows the origin without retaining the choice.
                    self.geolocationCallback = { callback.invoke(origin, true, false) }
                }
            }

            // Reset before the bridge is registered, so no deferred notice is left over from
            // before.
            self.mapLoaded = false
            self.pendingAction = null
            addJavascriptInterface(jsBridge, "monashapp")
        }

        // The order of adding sets the stacking: WebView at the bottom, then the shield, then the
        // overlay on top.
        addView(webView)

        addView(clickShield)

        addView(loadingOverlay.root)

        // Posted so the first load runs after the constructor has returned.
        post { reload() }
    }
    // endregion

    // region Private Methods
    private fun showLoading() {
        // Shows the overlay with only the animation, hiding the retry button and title.
        AppLogger.debug("showLoading...")
        self.loadingError = null
        loadingOverlay.root.visibility = View.VISIBLE
        loadingOverlay.animationView.visibility = View.VISIBLE
        loadingOverlay.actionButton.visibility = View.GONE
        loadingOverlay.titleView.visibility = View.GONE

        // The previous timer is disposed so only one timeout is live. If onPoiShown does not
        // dispose it within 30,000 ms, onLoadFailed fires on the main thread.
        pendingLoad?.dispose()
        pendingLoad = Completable
                .timer(30_000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { self.listener?.onLoadFailed() }
    }

    private fun hideLoading() {
        AppLogger.debug("hideLoading...")
        // Hides only the animation; the caller hides the overlay root separately.
        loadingOverlay.animationView.visibility = View.GONE
    }
    // endregion
}
