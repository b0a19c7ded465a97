/*
 * Loads an MRAID ad's HTML in the background, injects the MRAID script, applies post-processors
 * and renders the result in a WebView, tracking progress in an explicit state object. Loading
 * starts as soon as the object is built. attach and setContainer later place the WebView into a
 * FrameLayout. The show sequence queued in attach is tied to the gate that onPageFinished opens.
 * Background work computes the HTML and posts every state change to uiExecutor. Any failure tears
 * down the WebView, stores a FailedState and reports it to the listener, either at once or on the
 * next attach. The inner WebViewClient serves the bundled mraid.js, turns mraid: commands into
 * listener calls and treats renderer loss as a failure.
 */
package io.privonor.wave

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import io.privonor.wave.LogKeys.AdTypeKey
import io.privonor.wave.LogKeys.RequestIdKey
import io.privonor.wave.LogKeys.Url
import io.privonor.wave.WebViewMraidController.MraidState.FailedState
import io.privonor.wave.WebViewMraidController.MraidState.IdleState
import io.privonor.wave.WebViewMraidController.MraidState.LoadedState
import io.privonor.wave.WebViewMraidController.MraidState.LoadingState
import io.privonor.wave.WebViewMraidController.MraidState.OnScreenState
import io.privonor.wave.WebViewMraidController.MraidState.ShownState
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.threading.ioExecutor
import io.privonor.wave.threading.uiExecutor
import java.io.InputStream

/**
 * A controller that handles MRAID HTML loading, WebView lifecycle, and JavaScript injection.
 *
 * This class encapsulates the full flow for MRAID-compliant HTML ads:
 * 1. Loads basic HTML from the provided wrapped HTML URL.
 * 2. Injects the `mraid.js` script into the HTML.
 * 3. Allows optional post-processing of HTML with custom [HTMLPostProcessor]s.
 * 4. Manages WebView creation, visibility, and cleanup.
 * 5. Sends essential device and viewport information to the MRAID JavaScript bridge.
 *
 * Use [attach] / [setContainer] to manage where the WebView will be displayed,
 * and register [MraidListener] for callbacks about loading, user interaction, and errors.
 *
 * @property context Android [Context] used for creating [WebView] and accessing assets.
 * @property urlLoader [MediaCacheManager] used to fetch HTML content from URLs.
 * @property placementId Identifier of the ad placement for logging purposes.
 * @property adFormat Type of fullscreen ad.
 * @property adMarkup HTML markup of the ad to load; it may wrap the URL of the HTML to fetch.
 * @property postProcessors List of [HTMLPostProcessor]s applied to the HTML before loading in WebView.
 * @property timeoutMillis Optional timeout in milliseconds for the ad to be shown after [attach]. Null disables timeout.
 */
class WebViewMraidController internal constructor(
    private val context: Context,
    private val urlLoader: MediaCacheManager,
    private val placementId: String,
    private val adFormat: FullscreenAd.FullscreenAdFormat,
    private val adMarkup: String,
    private val postProcessors: List<HTMLPostProcessor>,
    private val timeoutMillis: Long?
) {
    /**
     * Where the WebView is placed. attach only fills this when it is still null, so the first
     * layout wins there, while setContainer always replaces it. destroy clears it.
     */
    private var container: FrameLayout? = null
    /**
     * Set only by attach. A failure before any attach finds this null, so the error is only kept
     * in FailedState and is delivered by the next attach.
     */
    private var listener: MraidListener? = null
    /**
     * Only the LoadedState family (LoadedState, OnScreenState, ShownState) carries a WebView.
     * Every method that touches the WebView gets it through a cast to LoadedState, so in Idle,
     * Loading or Failed these calls do nothing.
     */
    private var state: MraidState = IdleState

    /**
     * Holds the URL extracted from the wrapped HTML once extraction succeeds, so a reload after a
     * failure skips extraction. A null result leaves this null, so extraction runs again next
     * time.
     */
    private var cachedHtml: String? = null

    /**
     * Created on first use. attach queues the show sequence on it with runWhenOpen, and
     * onPageFinished calls open() on it. This couples showing the ad to the page having finished
     * loading.
     */
    private val handler: ActionGate by lazy {
        ActionGate()
    }

    /**
     * Listener for WebView and MRAID lifecycle events.
     */
    interface MraidListener {
        /**
         * Called when the WebView is fully loaded and ready for interaction.
         *
         * @param webView The loaded [WebView] instance.
         */
        fun onWebViewReady(webView: WebView)

        /**
         * Called when an error occurs during WebView loading.
         *
         * @param error The [HtmlLoadException] describing the failure.
         */
        fun onLoadError(error: HtmlLoadException)

        /**
         * Called when the ad requests to open a URL.
         *
         * @param url The URL string to open.
         */
        fun onOpenUrl(url: String?)

        /**
         * Called when the ad requests to be closed.
         */
        fun close()

        /**
         * Get the view's on touch listener.
         */
        fun touchListener(): View.OnTouchListener?
    }

    /**
     * Exception class for WebView HTML loading errors.
     */
    sealed class HtmlLoadException(cause: Throwable) : Exception(cause) {
        /**
         * A generic failure with a custom [cause] that occurred during MRAID loading.
         */
        class FailedWithError(override val cause: MraidError) : HtmlLoadException(cause)
        /**
         * A generic failure with a [Throwable] cause that occurred during MRAID loading.
         */
        class FailedWithThrowable(cause: Throwable) : HtmlLoadException(cause)
    }

    /**
     * Base class for MRAID-related errors.
     */
    sealed class MraidError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
        /**
         * Represents errors that occur when there is a MRAID HTML Wrapper problem.
         */
        class HtmlWrapperError(cause: Throwable) : MraidError(cause = cause)
        /**
         * Represents errors that occur when there is a problem inserting MRAID custom JavaScript.
         */
        class MraidScriptError(cause: Throwable) : MraidError(cause = cause)

        /**
         * Represents errors that don't fall under a more specific category.
         */
        class GenericError(message: String? = null, cause: Throwable? = null) : MraidError(message, cause)

        /**
         * Represents errors that occur when a [HTMLPostProcessor] does not complete successfully.
         */
        class PostProcessorError(val name: String, cause: Throwable? = null) : MraidError(cause = cause)

        /**
         * Represents a timeout error.
         */
        class TimeoutError(state: String) : MraidError("Timeout while in $state state")

        /**
         * Represents an unexpected exception that is being mapped to an [MraidError].
         */
        class UnexpectedError(cause: Throwable) : MraidError(cause = cause)

        /**
         * Represents an exception that was thrown during WebView creation.
         */
        class WebViewError(cause: Throwable) : MraidError(cause = cause)
    }

    /**
     * Sealed class representing the current state of the MRAID WebView lifecycle.
     */
    sealed class MraidState(val name: String) {
        /** The initial state of the MRAID WebView before loading begins. */
        data object IdleState : MraidState("Idle") {
            /**
             * Replaces the data object's generated toString, which would give "IdleState", so the
             * text matches name: "Idle".
             */
            override fun toString(): String = "Idle"
        }

        /** The MRAID WebView is currently loading HTML content and/or injecting scripts. */
        data object LoadingState : MraidState("Loading") {
            /**
             * Same as Idle: gives "Loading" instead of the generated "LoadingState".
             */
            override fun toString(): String = "Loading"
        }

        /**
         * The MRAID WebView has successfully loaded its HTML content.
         *
         * @param webView The loaded [WebView] instance.
         */
        open class LoadedState(val webView: WebView, name: String = "Loaded") : MraidState(name)

        /**
         * The MRAID WebView is attached to a container and is visible on the screen.
         *
         * @param webView The loaded [WebView] instance.
         */
        open class OnScreenState(webView: WebView, name: String = "OnScreen") : LoadedState(webView, name)

        /**
         * The MRAID WebView is fully shown to the user and ready for interaction.
         *
         * @param webView The loaded [WebView] instance.
         */
        class ShownState(webView: WebView, name: String = "Shown") : OnScreenState(webView, name)

        /**
         * The MRAID WebView encountered an error during loading.
         *
         * @param error The [HtmlLoadException] describing the failure.
         */
        class FailedState(val error: HtmlLoadException) : MraidState("Failed")
    }

    /**
     * Loading begins at construction, before any attach. The call goes through uiExecutor, so
     * startLoading runs on the UI thread, where all later state changes also happen.
     */
    init {
        uiExecutor {
            startLoading()
        }
    }

    /**
     * Begins the attach process for this WebView controller.
     *
     * @param layout The layout container in which the WebView should be displayed.
     * @param deviceSize The size of the device screen, used for MRAID JavaScript interface sizing.
     * @param listener The [MraidListener] to receive callbacks for lifecycle events.
     */
    fun attach(layout: FrameLayout, deviceSize: DeviceSize, listener: MraidListener) {
        // Replaced on every attach, so callbacks always go to the most recent listener, including
        // those from an earlier failure or a later mraid command.
        this.listener = listener
        // A container given earlier, for example by setContainer, is kept, and this layout is then
        // ignored.
        if (container == null) {
            container = layout
        }

        // A failure that happened before attach, or before this attach, is reported to the new
        // listener here. The early return also skips the timeout and the show sequence.
        when (val state = state) {
            is FailedState -> {
                listener.onLoadError(state.error)
                return
            }
            else -> Unit
        }

        // If the WebView is already loaded but not yet placed, it is moved into the container now.
        // If it is still loading, the move happens later, when startLoading creates the WebView
        // and calls markOnScreen itself.
        markOnScreen()

        (state as? OnScreenState)?.webView?.let { webView ->
            webView.visibility = View.VISIBLE
            // OnScreenState includes ShownState, so a re-attach of an ad that is already shown
            // also makes it visible again and undoes the pause done in onPageFinished.
            onResume()
        }

        // The timer is started on every attach that gets past the failure check. When it fires, it
        // checks whatever state exists at that moment.
        timeoutMillis?.let {
            // Example: with timeoutMillis = 5000 and the page still loading five seconds later,
            // state is LoadingState, and fail receives TimeoutError("Loading"), giving the message
            // "Timeout while in Loading state". Once ShownState is reached the timer does nothing.
            uiExecutor(it) {
                val currentState = state
                if (currentState !is ShownState) {
                    // state.name is read when the timer fires, not when attach ran, so the message
                    // names the state the ad was stuck in.
                    val error = MraidError.TimeoutError(state.name)
                    fail(error)
                }
            }
        }

        // The show sequence is passed to the gate rather than run directly. It needs a
        // LoadedState, and if the controller failed or was destroyed in the meantime the cast
        // gives null and nothing happens.
        handler.runWhenOpen {
            (state as? LoadedState)?.webView?.let { webView ->
                state = ShownState(webView, "Shown")

                // Visibility and resume are repeated here because the WebView may only have become
                // loaded after the earlier visibility step in attach, and onPageFinished has
                // paused it.
                webView.visibility = View.VISIBLE
                onResume()

                // The state is set to ShownState before these scripts run. Because ShownState
                // extends LoadedState, evaluateScript still finds the WebView. The order tells the
                // page it is viewable, then sets the bridge state to default, then declares every
                // optional feature unsupported, and only then sends the sizes.
                evaluateScript(JsBridgeScripts.INSTANCE.setViewableScript(true))
                evaluateScript(JsBridgeScripts.INSTANCE.setStateScript(BridgeState.DEFAULT))
                evaluateScript(
                    JsBridgeScripts.INSTANCE.setSupportsScript(
                        false, // sms
                        false, // tel
                        false, // calendar
                        false, // storePicture
                        false, // inlineVideo
                    )
                )
                // Built from the deviceSize passed to this attach and the WebView itself, so
                // buildSizeScript can report screen and view sizes.
                val mraidJsInterface = MraidJsInterface(
                    context = context,
                    deviceSize = deviceSize,
                    containerView = webView
                )
                // onWebViewReady is called only after all bridge scripts have been queued on the
                // WebView, and only on this success path.
                evaluateScript(JsBridgeScripts.INSTANCE.buildSizeScript(mraidJsInterface))
                listener.onWebViewReady(webView)
            }
        }
    }

    /**
     * Sets the container for this WebView controller and triggers the loading process if necessary.
     *
     * @param layout The [FrameLayout] to hold the WebView.
     */
    fun setContainer(layout: FrameLayout) {
        // Unlike attach, this always replaces the container.
        container = layout

        // This is the only path that retries after a failure. Resetting to Idle is needed because
        // startLoading does nothing in any other state. cachedHtml means extraction is not
        // repeated.
        if (state is FailedState) {
            state = IdleState
            startLoading()
        } else {
            // In any state other than Failed, this only places an already-loaded WebView. If the
            // WebView is already on screen it stays in its old parent, because markOnScreen skips
            // OnScreenState.
            markOnScreen()
        }
    }

    /** Pauses the WebView. */
    fun onPause() {
        (state as? LoadedState)?.webView?.onPause()
    }

    /** Resumes the WebView. */
    fun onResume() {
        (state as? LoadedState)?.webView?.onResume()
    }

    /** Destroys the WebView and clears the reference to the container. */
    fun destroy() {
        (state as? LoadedState)?.webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)

            // Child views are removed and the WebView is destroyed after it has been taken out of
            // its parent. After this the instance must not be used, which is why state is reset
            // below.
            it.removeAllViews()
            it.destroy()
        }

        // Resetting to Idle means a later fail can store FailedState over it, and startLoading's
        // guard would accept a new load.
        container = null
        state = IdleState
    }

    /**
     * Acts only when both a container and a WebView not yet on screen exist. It is called from
     * attach, setContainer and right after the WebView is created, so whichever of these happens
     * last does the move.
     */
    private fun markOnScreen() {
        val container = container ?: return

        (state as? LoadedState)?.let { loadedState ->
            if (loadedState !is OnScreenState) {

                // The WebView is detached first so it is never added while it still has another
                // parent.
                ViewUtils.removeFromParent(loadedState.webView)
                ViewUtils.addChild(container, loadedState.webView)

                // A new OnScreenState wrapping the same WebView replaces the old state. From now
                // on markOnScreen leaves it alone.
                state = OnScreenState(loadedState.webView)
            }
        }
    }

    /**
     * Evaluates the given JavaScript string in the current WebView context.
     *
     * If the controller is not in the [LoadedState], the action is ignored.
     *
     * @param script JavaScript code to execute.
     */
    private fun evaluateScript(script: String) {
        (state as? LoadedState)?.webView?.loadUrl("javascript:$script")
    }

    /**
     * Fails the WebView, destroys it and propagates the error via listener.
     *
     * @param error The error to propagate.
     */
    private fun fail(error: MraidError) {
        // destroy runs first so the WebView is released. It also resets state to Idle, which the
        // next line then replaces with FailedState.
        destroy()

        val throwable = HtmlLoadException.FailedWithError(error)
        state = FailedState(throwable)
        // With no listener yet, the error is only kept in state and attach reports it later.
        listener?.onLoadError(throwable)
    }

    /**
     * Fails the WebView, destroys it and propagates the error via listener.
     * The [Exception] is wrapped in [HtmlLoadException.FailedWithThrowable].
     *
     * @param e The exception that caused the failure.
     */
    private fun failOnException(e: Exception) {
        // Same order as fail, but the cause is any Exception, such as renderer loss, instead of an
        // MraidError.
        destroy()

        val throwable = HtmlLoadException.FailedWithThrowable(e)
        state = FailedState(throwable)
        listener?.onLoadError(throwable)
    }

    /**
     * Begins the process of loading WebView.
     *
     * This method:
     * 1. Transitions the controller to [LoadingState].
     * 2. Fetches or extracts the HTML from the wrapped HTML URL.
     * 3. Injects MRAID JavaScript.
     * 4. Applies any provided [HTMLPostProcessor]s.
     * 5. Creates a [WebView], attaches it to [container], and triggers the transition to [LoadedState].
     *
     * Any errors encountered at any step call [fail].
     */
    private fun startLoading() {
        // The guard lets loading run once per Idle period. Calls made while loading, loaded or
        // failed return at once; setContainer resets a failure to Idle before calling this.
        if (state != IdleState) return

        state = LoadingState

        // Parsing, fetching, script injection and post-processing run off the UI thread. Only
        // creating the WebView and changing state are posted back through uiExecutor.
        ioExecutor {
            val parsedHtml = parseHtml()
            // The mapFailure lambda is applied to this whole expression. A parse failure as well
            // as an injection failure therefore reach it, and both end up as MraidScriptError,
            // with the parse error as cause.
            val mraidHtml = (parsedHtml
                .exceptionOrNull()
                ?.let { Result.failure<String>(it) }
                ?: HtmlScriptInjector.injectScript(
                    parsedHtml.getOrThrow(),
                    "mraid.js",
                    "privonor-mraid-js"
                )).mapFailure {
                    // Injection is skipped when parsing has already failed, because the earlier
                    // failure result is used as the value.
                    MraidError.MraidScriptError(it)
                }

            // If injection failed, the post-processors are skipped and that failure is passed on.
            val html = mraidHtml.exceptionOrNull()?.let { Result.failure<String>(it) } ?: run {
                // Processors run in list order, each getting the output of the one before.
                // Example: if a non-essential A fails, B receives the original HTML. If an
                // essential C then fails, html becomes a PostProcessorError named C, and every
                // later processor skips it.
                var html = mraidHtml
                postProcessors.forEach { postProcessor ->
                    // A failed result is passed on unchanged
                    val source = html.getOrElse { return@forEach }
                    // A processor that throws is treated like one that returns a failed Result, so
                    // its essential flag still decides the outcome.
                    val transformed = try {
                        postProcessor.transform(source)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    val error = transformed.exceptionOrNull()
                    html = when {
                        error == null -> transformed
                        // A non-essential failure is logged together with the placement and ad
                        // format, and the HTML from before this processor is kept.
                        !postProcessor.essential -> {
                            AnalyticsLogger.exception(
                                LogCategory.MRAID,
                                """Non-essential MRAID post-processor '${postProcessor.name}' failed; ignoring.""",
                                error,
                                "Name" to postProcessor.name,
                                RequestIdKey to placementId,
                                AdTypeKey to adFormat
                            )
                            // Only the failed step is dropped; later processors still run on
                            // source.
                            Result.success(source)
                        }
                        else -> Result.failure(MraidError.PostProcessorError(postProcessor.name, error))
                    }
                }

                // The result of the run block: the last HTML, or the first essential failure.
                html
            }

            // Success and failure are handled by two separate blocks, and exactly one of them
            // posts work to the UI thread.
            if (html.isSuccess) {
                val finalHtml = html.getOrThrow()
                uiExecutor {
                    try {
                        // The WebView is created on the UI thread, using the inner client, so the
                        // mraid.js interception, URL handling and page-finished gate all apply to
                        // this page.
                        val webView = WebViewFactory.create(
                            context = context,
                            webViewClient = webViewClient
                        )
                        // Touches are forwarded to the listener's touch listener, if any, and
                        // false is always returned, so the WebView still handles every touch
                        // itself.
                        webView.setOnTouchListener { v, event ->
                            listener?.touchListener()?.onTouch(v, event)
                            false
                        }

                        // Loading with a base URL gives relative references in the HTML a network
                        // origin. shouldInterceptRequest then answers the request for mraid.js
                        // that the injected tag triggers.
                        webView.loadDataWithBaseURL("https://mraid.sdk.example", finalHtml, "text/html", "UTF-8", null)
                        // LoadedState is set as soon as loading starts, not when the page
                        // finishes. onPageFinished and the gate mark the point where the page is
                        // ready.
                        state = LoadedState(webView)
                        markOnScreen()
                    } catch (e: Exception) {
                        // Any exception while creating or loading the WebView becomes WebViewError
                        // and goes through fail.
                        fail(MraidError.WebViewError(e))
                    }
                }
            }

            // Errors that are already MraidError keep their type; anything else is wrapped in
            // UnexpectedError before fail is called on the UI thread.
            html.exceptionOrNull()?.let { e ->
                uiExecutor {
                    fail(e as? MraidError ?: MraidError.UnexpectedError(e))
                }
            }
        }
    }

    /**
     * Extracts the URL from the wrapped HTML, caching a found URL.
     *
     * @return [Result] containing the URL as [String] (or null if none was found) or a [Throwable] on failure.
     */
    private fun loadWrappedHtml(): Result<String?> {
        // A cached value short-circuits extraction; only non-null results ever reach the cache.
        cachedHtml?.let { return Result.success(it) }
        // The return type allows null, so a successful extraction that finds no URL returns
        // success(null), and parseHtml treats the input as HTML itself.
        return HtmlScriptInjector.extractRefreshUrl(adMarkup).onSuccess { cachedHtml = it }
    }

    /**
     * Parses the wrapped HTML content from the provided URL.
     *
     * If a URL is extracted from the wrapped HTML and points to a network resource, fetches it using
     * [MediaCacheManager]; any other extracted value is an error. Without an extracted URL, the wrapped
     * HTML is returned as is.
     *
     * @return [Result] containing the parsed HTML [String], or a [Throwable] on failure.
     */
    private fun parseHtml(): Result<String> {
        // The log entry names the placement and ad format, like every other log entry in this
        // class.
        AnalyticsLogger.d(
            LogCategory.MRAID,
            "Parsing MRAID html",
            RequestIdKey to placementId,
            AdTypeKey to adFormat
        )
        // Failures are returned as Result rather than thrown. The catch turns anything unexpected
        // into GenericError("Unknown").
        return try {
            // The return inside getOrElse leaves parseHtml at once with the wrapped extraction
            // error.
            val html = loadWrappedHtml()
                .mapFailure {
                    MraidError.GenericError("Error trying to get wrapped html url", it)
                }
                .getOrElse { return Result.failure(it) }

            if (html != null) {
                // URLUtil.isNetworkUrl accepts only http and https URLs.
                if (URLUtil.isNetworkUrl(html)) {
                    urlLoader.fetchContent(html).mapFailure {
                        MraidError.HtmlWrapperError(it)
                    }
                } else {
                    Result.failure(MraidError.GenericError("Invalid html wrapper element provided"))
                }
            } else {
                Result.success(
                    adMarkup
                )
            }
        } catch (e: Exception) {
            Result.failure(MraidError.GenericError("Unknown", e))
        }
    }

    /**
     * Inner [WebViewClient] that intercepts page loading, URL loading, and errors.
     *
     * Responsibilities include:
     * - Intercepting MRAID-specific URLs and scripts.
     * - Handling user gesture clicks.
     * - Logging HTTP errors and handling render process termination.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        // This older overload has no gesture information, so handleUrl gets gesture = false. Only
        // mraid and market URLs are then kept from loading in the WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                return handleUrl(uri)
            }
            // Null or empty URLs fall back to the default behaviour.
            return super.shouldOverrideUrlLoading(view, url)
        }

        // This overload passes on whether the navigation came from a user gesture. With a gesture,
        // ordinary links go to the listener instead of loading inside the WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return request
                ?.url
                ?.let { handleUrl(it, request.hasGesture()) }
                ?: super.shouldOverrideUrlLoading(view, request)
        }

        // This callback is the point where the page is treated as ready. It is the only place that
        // opens the gate that attach uses.
        override fun onPageFinished(view: WebView?, url: String?) {
            AnalyticsLogger.d(LogCategory.WebView,
                "WebView onPageFinished was called",
                RequestIdKey to placementId,
                AdTypeKey to adFormat
            )

            // The page is told it is ready, then the WebView is paused until attach resumes it.
            // The gate is opened last, so a queued show sequence runs against a page that has
            // already received the ready event.
            evaluateScript("privonorBridge.notifyReadyEvent();")
            onPause()
            handler.open()

            super.onPageFinished(view, url)
        }

        // HTTP errors on sub-resources are only logged. They do not fail the ad or change state.
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            AnalyticsLogger.d(LogCategory.WebView,
                "WebView onReceivedHttpError was called",
                RequestIdKey to placementId,
                AdTypeKey to adFormat,
                Url to request?.url.toString()
            )
        }

        // Returning true tells WebView the app has handled the renderer loss, so the app process
        // is not killed. The dead WebView must then not be reused, which failOnException ensures
        // by destroying it. didCrash exists only from API 26 on; before that the message reads
        // "crashed: null".
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            val didCrash = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) detail?.didCrash() else null
            failOnException(AdException("WebView renderer was terminated, crashed: $didCrash"))
            return true
        }

        // WebView calls this on a background thread, which is why the failure below is posted
        // through uiExecutor instead of calling fail directly.
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Requests without a URL go straight to the default handling.
            val uri = request?.url ?: return super.shouldInterceptRequest(view, request)

            AnalyticsLogger.d(LogCategory.WebView,
                "WebView shouldInterceptRequest was called",
                RequestIdKey to placementId,
                AdTypeKey to adFormat,
                Url to uri.toString()
            )

            // Any request whose last path segment is mraid.js, in any case (for example
            // ".../MRAID.JS"), is answered from the app's bundled asset, whatever its host.
            when (uri.lastPathSegment?.lowercase()) {
                "mraid.js" -> {
                    AnalyticsLogger.d(LogCategory.WebView,
                        "Intercepting MRAID script src call",
                        RequestIdKey to placementId,
                        AdTypeKey to adFormat
                    )
                    // The asset stream is passed to the WebView and read by it. If opening it
                    // fails, the ad fails on the UI thread and the request falls through to normal
                    // loading.
                    val mraidJs: InputStream? = try {
                        context.assets?.open("privonor/mraid.js")
                    } catch (e: Exception) {
                        uiExecutor {
                            fail(MraidError.MraidScriptError(e))
                        }
                        null
                    }

                    if (mraidJs != null) {
                        return WebResourceResponse(
                            "application/javascript",
                            "UTF-8",
                            mraidJs
                        )
                    }
                }
            }

            // Every other request, and the mraid.js request when the asset could not be opened, is
            // loaded normally.
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Handles URL loading and MRAID commands.
         *
         * @param uri The URL to handle.
         * @param gesture Whether the URL was triggered by a user gesture.
         * @return `true` if the URL was handled, `false` if it should be loaded in the WebView.
         */
        private fun handleUrl(uri: Uri, gesture: Boolean = false): Boolean {
            // Logs every URL the WebView tries to load, before any decision is made about it.
            AnalyticsLogger.d(LogCategory.WebView,
                "WebView called for loading a url",
                RequestIdKey to placementId,
                AdTypeKey to adFormat,
                Url to uri.toString()
            )

            // mraid-scheme URLs are always handled here and never loaded, even when they have no
            // host. Other URLs are handled only if they are market URIs or come from a gesture.
            return when (uri.scheme) {
                "mraid" -> {
                    uri.host?.let { method ->
                        when (MraidMethod.from(method)) {
                            // Closing is left to the listener; the controller itself does not
                            // destroy anything here.
                            MraidMethod.CLOSE -> {
                                AnalyticsLogger.d(LogCategory.WebView,
                                    "WebView called MRAID close method",
                                    RequestIdKey to placementId,
                                    AdTypeKey to adFormat
                                )
                                listener?.close()
                            }

                            // Unsupported commands are only logged.
                            MraidMethod.OPEN -> {
                                AnalyticsLogger.d(LogCategory.WebView,
                                    "WebView called MRAID open method",
                                    RequestIdKey to placementId,
                                    AdTypeKey to adFormat,
                                    Url to uri.toString()
                                )
                                // The target comes from the "url" query parameter and may be null
                                // if it is missing; onOpenUrl accepts null.
                                val url = uri.let { WebUtils.getQueryParams(it)["url"] }
                                listener?.onOpenUrl(url)
                            }

                            else -> {
                                // Unknown or unsupported commands are logged as errors but still
                                // get the completion script below, so the page is not left
                                // waiting.
                                AnalyticsLogger.e(LogCategory.WebView,
                                    "Unsupported MRAID method was called",
                                    "Method" to method,
                                    RequestIdKey to placementId,
                                    AdTypeKey to adFormat
                                )
                            }
                        }
                        // Sent after every command that had a host, with the raw host string, so
                        // the page learns the native call is done.
                        evaluateScript(JsBridgeScripts.INSTANCE.nativeCallCompleteScript(method))
                    }
                    true
                }

                else -> {
                    when {
                        // Handling market:// urls
                        uri.isMarketUri() -> {
                            AnalyticsLogger.d(LogCategory.WebView,
                                "WebView called market url",
                                RequestIdKey to placementId,
                                AdTypeKey to adFormat,
                                Url to uri.toString()
                            )
                            listener?.onOpenUrl(uri.toString())
                            true
                        }

                        // Without a market URI, only gesture-triggered navigations are sent out to
                        // the listener.
                        gesture -> {
                            AnalyticsLogger.d(LogCategory.WebView,
                                "WebView called url with gesture.",
                                RequestIdKey to placementId,
                                AdTypeKey to adFormat,
                                Url to uri.toString()
                            )
                            listener?.onOpenUrl(uri.toString())
                            true
                        }

                        else -> {
                            // Returning false lets the WebView load the URL itself, as with
                            // navigations and redirects that no user gesture started.
                            false
                        }
                    }
                }
            }
        }
    }

    companion object

    /**
     * Represents an HTML post-processing step applied to loaded MRAID HTML.
     *
     * @param name A unique identifier for the post-processor.
     * @param essential If `true`, failure of this processor triggers an error.
     *                  If `false`, failure is logged but loading continues.
     * @param transform A lambda that takes the current HTML string and returns a
     *                  [Result] containing either the modified HTML or a [Throwable] on failure.
     */
    data class HTMLPostProcessor(
        val name: String,
        val essential: Boolean,
        val transform: (String) -> Result<String>
    )
}
