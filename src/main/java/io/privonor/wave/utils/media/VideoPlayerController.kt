/*
 * Builds a video player inside a caller-supplied FrameLayout and turns the JPlayer's callbacks
 * into a small state machine with milestone, progress, click, touch, size and error notifications.
 * Builder collects settings and listener sets; construction creates a PlayerView, adds it to the
 * container, creates the JPlayer, attaches it to the view's content frame and wires every player
 * callback. sendCustomEvent then arms an optional idle timeout and hands the player its source.
 * When the preparation gate opens, milestone callbacks are registered with PositionTracker and
 * handlePrepared moves the state forward. While the state is PLAYING, PositionTracker polls every
 * 50 ms on the main looper and fires one-shot position callbacks and progress listeners, all
 * sharing the state field, the ActionGate instances and the listener sets.
 */
package io.privonor.wave.utils.media

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import io.privonor.wave.ActionGate
import io.privonor.wave.DebugMode
import io.privonor.wave.DeviceSize
import io.privonor.wave.EventLogger
import io.privonor.wave.PlaceholderView
import io.privonor.wave.QualifiedName
import io.privonor.wave.R
import io.privonor.wave.ScaleMode
import io.privonor.wave.utils.view.AspectRatioFrameLayout

/**
 * Controller class to manage the playback lifecycle and UI interactions
 * of a video player within a given container.
 *
 * This controller initializes a [JPlayer] instance based on the specified [JPlayer.ViewKind]
 * and attaches it to a [PlayerView], which is added to the provided container.
 * It handles playback lifecycle events, error handling, progress updates, and user interactions.
 *
 * Usage:
 * Use the `Builder` class to configure and create an instance of `VideoPlayerController`.
 *
 * Lifecycle management:
 * Make sure to call [release] when the player view is no longer necessary.
 */
internal class VideoPlayerController private constructor(
    private val playerType: JPlayer.ViewKind,
    private val context: Context,
    private val container: FrameLayout,
    private val listeners: VideoListeners,
    private val analytics: EventLogger?,
    private val startDelayMs: Long?,
    private val removeViewOnError: Boolean,
    private val loopingConfig: LoopingConfig,
    isClickToggleEnabled: Boolean,
    resizeMode: ScaleMode,
    shutterColor: Int,
    keepShutterOnTop: Boolean,
    private val showProgress: Boolean,
    progressTint: Int,
    useCustomView: Boolean,
    customView: View?,
) {
    /**
     * Tag added to every analytics entry this controller emits, the tick log included.
     */
    companion object {
        private val logTag = QualifiedName("VideoPlayer", QualifiedName("Utils"))
    }

    /**
     * Represents the state of the player
     */
    enum class PlayerState {
        /**
         * Starting state; progressRunnable treats the player as timed out only while the state is
         * still IDLE, and resume() does not call play() here.
         */
        IDLE,
        /**
         * Set by handlePrepared once the preparation gate opens; resume() calls play() in this
         * state.
         */
        PREPARED,
        /**
         * The only state in which PositionTracker keeps its 50 ms tick running; entering it starts
         * a tick at once.
         */
        PLAYING,
        /**
         * Set by handlePlaybackException after the error listeners ran; it stops the tick loop and
         * resume() skips play() here.
         */
        ERROR,
        /**
         * Set in the handler given to setOnPlaybackStart right after the completion gate opens; it
         * stops the tick loop until startPlayback marks PLAYING again for a loop.
         */
        COMPLETION
    }

    /**
     * Configuration class for looping behavior of the video player.
     *
     * @property enabled Indicates whether the video loops.
     * @property withProgressUpdate Whether progress updates should be sent while looping.
     * @property loopListener A callback that is triggered when the loop is restarted.
     */
    data class LoopingConfig(
        val enabled: Boolean = false,
        val withProgressUpdate: Boolean = true,
        val loopListener: (() -> Unit)? = null
    )

    /**
     * Represents a position in the video where a listener should be triggered
     *
     * @property position The time position in milliseconds
     * @property listener The callback to invoke when the position is reached
     */
    data class PlaybackPositionListener(
        val position: Long,
        val listener: () -> Unit,
    )

    /**
     * Container for all listeners
     */
    data class VideoListeners(
        val preparation: Set<() -> Unit>,
        val stateChange: MutableSet<(PlayerState) -> Unit>,
        val progress: Set<(Pair<Long, Long>) -> Unit>,
        val start: Set<(Long) -> Unit>,
        val quarter: Set<(Long) -> Unit>,
        val half: Set<(Long) -> Unit>,
        val threeQuarter: Set<(Long) -> Unit>,
        val completion: Set<(Long) -> Unit>,
        val playbackPosition: Set<PlaybackPositionListener>,
        val click: Set<() -> Unit>,
        val touch: Set<View.OnTouchListener>,
        val sizeChange: MutableSet<(DeviceSize) -> Unit>,
        val error: Set<(JPlayer.PlaybackException) -> Unit>
    )

    // Player state
    private var muted: Boolean = false
    /**
     * Changed only through setPlayWhenReady: resume sets it to true, pauseIfPlaying to false.
     * handlePrepared reads it to decide whether to pause after preparation.
     */
    private var playWhenReady = false
    /**
     * Notified with the new flag value on every setPlayWhenReady call; PositionTracker registers
     * one here that cancels or restarts its tick.
     */
    private val playWhenReadyListeners = mutableListOf<(Boolean) -> Unit>()

    // Start timeout check
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleProgressUpdate after startDelayMs and removed when the preparation action
     * runs; if it fires while the state is still IDLE, handleError reports a timeout, and in any
     * other state it does nothing.
     */
    private var progressRunnable = Runnable {
        // Check if player state is still idle after timeout
        if (state == PlayerState.IDLE) {
            handleError()
        }
    }

    // media state properties
    private var lastDuration: Long = -1L
    /**
     * Written only by updateState, so every change is logged and broadcast to the state-change
     * listeners.
     */
    private var state: PlayerState = PlayerState.IDLE

    // Callback coordinators
    private val preparationCallbacks = ActionGate()
    /**
     * Opened by the tracker's 0 ms position callback; the start listeners are attached to it in
     * registerListeners.
     */
    private val startCallbacks = ActionGate()
    /**
     * This and the next two gates are opened by tracker callbacks at a quarter, half and three
     * quarters of the duration, which are only registered when that duration is positive.
     */
    private val quarterCallbacks = ActionGate()
    private val halfCallbacks = ActionGate()
    private val threeQuarterCallbacks = ActionGate()
    /**
     * Opened in the setOnPlaybackStart handler; resetCallbacks resets it together with the four
     * milestone gates when a loop restarts with progress updates.
     */
    private val completionCallbacks = ActionGate()

    // Position tracker
    private val positionTracker = PositionTracker()

    // Player instances
    private lateinit var player: JPlayer
    private lateinit var playerView: PlayerView

    /**
     * The field initializers above run before this block, which matters: PlayerView's own init and
     * setLoading register with preparationCallbacks, listeners and positionTracker, so those must
     * already exist. The view is added to the container before the player is created and attached,
     * and the player callbacks are wired last.
     */
    init {
        // Initialize player components
        playerView = PlayerView(
            context,
            useCustomView,
            customView ?: PlaceholderView(context)
        ).apply {
            setResizeMode(resizeMode)
            setShutterColor(shutterColor)
            // Only stored here; it is read when shutterHide runs at preparation.
            setKeepShutterOnTop(keepShutterOnTop)
            // With true this both shows the bar and registers the bar's progress listener with
            // positionTracker; with false the bar stays hidden.
            setLoading(showProgress)
            setProgressTint(progressTint)
        }
        container.addView(playerView)
        // createPlayer picks the implementation from playerType.
        player = createPlayer(playerType)

        // Set up player with view
        player.setView(playerView.contentFrame)

        // Set up touch listener
        setupTouchListener()

        // Set up click listener if needed
        setClickToggle(isClickToggleEnabled)

        // Set up player callbacks
        setupPlayerCallbacks()
    }

    /**
     * Updates the current state and notifies listeners
     *
     * @param newState The new state of the player
     */
    private fun updateState(newState: PlayerState) {
        // Logging happens before the assignment below, so the CurrentState entry added by
        // addPlayerInfo carries the previous state; e.g. PREPARED to PLAYING logs
        // CurrentState=PREPARED and NewState=PLAYING.
        analytics?.trace("Player state changed to $newState.")
            ?.addTags(logTag)
            ?.let { logBuilder ->
                addPlayerInfo(logBuilder)
                    ?.putData("NewState", newState.name)
                    ?.emit()
            }
        state = newState
        // Listeners run synchronously on the caller's thread; the set includes PositionTracker's
        // listener that starts or stops the tick loop.
        listeners.stateChange.forEach { stateChangeListener ->
            stateChangeListener(newState)
        }
    }

    /**
     * Gets the total video duration in milliseconds
     *
     * @return Duration in milliseconds, or -1 if not available
     */
    private val duration: Long
        get() {
            // Reads player.currentPosition only while the cache is -1. A reading of 0 or less is
            // logged as an error and the cache stays -1, so the next call tries again; the first
            // positive reading, e.g. 15000, is kept and returned from then on without touching the
            // player. Nothing in this class resets it to -1.
            lastDuration = if (lastDuration == -1L) {
                player.duration.takeIf { newDuration -> newDuration > 0L } ?: run {
                    analytics?.error("Negative duration was received.")
                        ?.addTags(logTag)
                        ?.let { logBuilder -> addPlayerInfo(logBuilder)?.emit() }
                    -1L
                }
            } else {
                lastDuration
            }
            return lastDuration
        }

    /**
     * Gets the position of the video in milliseconds
     *
     */
    private val position: Long
        get() = player.currentPosition

    /**
     * Restarts the video playback if looping is enabled
     */
    private fun startPlayback() {
        // Runs after every completion but only acts when looping is enabled; otherwise the state
        // stays COMPLETION.
        if (loopingConfig.enabled) {
            // stop() clears every position callback and progress listener, the progress bar's
            // included, which is why setLoading re-registers the bar's listener next.
            positionTracker.stop()
            playerView.setLoading(showProgress)
            // Without progress updates the tracker stays empty after stop(), so later loops fire
            // no milestones, position callbacks or listener progress; only the bar's listener
            // comes back when showProgress is true.
            if (loopingConfig.withProgressUpdate) {
                resetCallbacks()
            }
            startPlayer()
            // Moving to PLAYING restarts the tick loop through PositionTracker's state listener;
            // with progress updates, the re-registered 0 ms callback then reopens the start gate
            // on the first tick.
            updateState(PlayerState.PLAYING)
            // Invoked last, after the state is already PLAYING.
            loopingConfig.loopListener?.invoke()
        }
    }

    /**
     * Handles error to user
     */
    private fun handleError() {
        // Only reached from progressRunnable. Error listeners get TIMEOUT and the state becomes
        // ERROR before the optional release, which stops the tracker and removes the view from the
        // container.
        handlePlaybackException(JPlayer.PlaybackException.Timeout)
        if (removeViewOnError) {
            release()
        }
    }

    /**
     * Handles prepared state
     */
    private fun handlePrepared() {
        // PREPARED is always entered first. The player plays when resume() has set
        // playWhenReady and is paused otherwise; either way the state advances to PLAYING.
        updateState(PlayerState.PREPARED)
        if (playWhenReady) player.play() else player.pause()
        updateState(PlayerState.PLAYING)
    }

    /**
     * Resets all callback tracking
     */
    private fun resetCallbacks() {
        // The preparation gate is left alone. registerListeners adds new tracker callbacks on top
        // of any existing ones, so callers must clear the tracker first, as startPlayback does
        // with stop(), or each milestone would be registered twice.
        startCallbacks.reset()
        quarterCallbacks.reset()
        halfCallbacks.reset()
        threeQuarterCallbacks.reset()
        completionCallbacks.reset()
        registerListeners()
    }

    /**
     * Triggers the underlying player for a new loop
     */
    private fun startPlayer() {
        player.restart()
    }

    /**
     * Sets up the player callbacks
     */
    private fun setupPlayerCallbacks() {
        // Set up player size change listener
        player.setOnSurfaceSizeChanged { newSize ->
            listeners.sizeChange.forEach { sizeChangeListener ->
                sizeChangeListener(newSize)
            }
        }

        // set up player preparation listener
        preparationCallbacks.runWhenOpen {
            // Runs once, when preparationCallbacks opens. Order matters: the timeout is cancelled,
            // milestone callbacks are registered while the duration is read, and only then may
            // handlePrepared enter PLAYING and start ticking, so the first tick already sees the
            // callbacks.
            listeners.preparation.forEach { preparationListener ->
                preparationListener()
            }

            analytics?.trace("Player preparation was called.")
                ?.addTags(logTag)
                ?.let { logBuilder -> addPlayerInfo(logBuilder)?.emit() }

            // Cancels the pending timeout so the IDLE check never runs after preparation.
            handler.removeCallbacks(progressRunnable)
            registerListeners()
            handlePrepared()
        }

        // Set up player prepared listener
        player.setOnPrepared {
            // Opening the gate here runs shutterHide and the preparation action above.
            preparationCallbacks.open()
        }

        // Set up player completion listener
        player.setOnCompletion {
            // The completion gate opens before the state change, so completion listeners run
            // first; COMPLETION then stops the tick loop and startPlayback may begin the next
            // loop.
            completionCallbacks.open()
            updateState(PlayerState.COMPLETION)
            startPlayback()
        }

        // set up player error listener
        player.setOnError { exception ->
            handlePlaybackException(exception)
        }
    }

    /**
     * Registers position-based callbacks with the PositionTracker
     */
    private fun registerListeners() {
        // Register position-based callbacks
        positionTracker.addPositionCallback(
            PlaybackPositionListener(0L) {
                // Any non-negative position satisfies this, so the start gate opens on the first
                // tick.
                startCallbacks.open()
            }
        )

        // For milestone callbacks, we need duration to be available
        val duration = duration
        // With a duration of 10000 ms the milestones sit at 2500, 5000 and 7500; with 10 ms,
        // integer division gives 2, 5 and 7 because 3 * duration is computed before dividing by 4.
        // With -1 the milestone gates are never opened in this pass, though their listeners are
        // still attached below.
        if (duration > 0) {
            positionTracker.addPositionCallback(
                PlaybackPositionListener(duration / 4) { quarterCallbacks.open() }
            )
            positionTracker.addPositionCallback(
                PlaybackPositionListener(duration / 2) { halfCallbacks.open() }
            )
            positionTracker.addPositionCallback(
                PlaybackPositionListener(3 * duration / 4) { threeQuarterCallbacks.open() }
            )
        }

        // Register all listeners
        listeners.start.forEach { startListener ->
            startCallbacks.runWhenOpen { startListener(lastDuration) }
        }

        // Each listener gets lastDuration as it stands when its gate opens, which can still be -1.
        listeners.quarter.forEach { quarterListener ->
            quarterCallbacks.runWhenOpen { quarterListener(lastDuration) }
        }

        listeners.half.forEach { halfListener ->
            halfCallbacks.runWhenOpen { halfListener(lastDuration) }
        }

        listeners.threeQuarter.forEach { threeQuarterListener ->
            threeQuarterCallbacks.runWhenOpen { threeQuarterListener(lastDuration) }
        }

        listeners.completion.forEach { completionListener ->
            completionCallbacks.runWhenOpen { completionListener(lastDuration) }
        }

        // User position callbacks are added again on every call and the tracker drops each after
        // it fires, so each fires once per registration: once per play, and once per loop when
        // loops re-register.
        listeners.playbackPosition.forEach { positionCallback ->
            positionTracker.addPositionCallback(positionCallback)
        }

        // Register progress listener
        positionTracker.addProgressListener { progressListener ->
            listeners.progress.forEach { listener ->
                listener(progressListener)
            }
        }
    }

    /**
     * Schedules the start timeout check
     */
    private fun scheduleProgressUpdate() {
        // With no startDelay configured nothing is scheduled, and the player can stay IDLE without
        // any error being reported.
        startDelayMs?.let { delay ->
            handler.postDelayed(progressRunnable, delay)
        }
    }

    /**
     * Handles tracking of video progress and milestone callbacks
     */
    inner class PositionTracker {
        /**
         * One-shot list: entries are removed as they fire.
         */
        private val positionCallbacks = mutableListOf<PlaybackPositionListener>()
        private val progressListeners = mutableListOf<(Pair<Long, Long>) -> Unit>()
        /**
         * Ticks run on the main looper through their own handler, separate from the controller's
         * timeout handler.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val tickRunnable = Runnable { tick() }

        /**
         * Runs during controller construction, adding to listeners.stateChange and
         * playWhenReadyListeners; both survive stop(), so a later PLAYING state restarts ticking.
         */
        init {
            // handles updating the clock
            addStateChangeListener { newState ->
                if (newState == PlayerState.PLAYING) {
                    // tick() runs immediately and then reschedules itself; any other state cancels
                    // the pending tick.
                    tick()
                } else {
                    handler.removeCallbacks(tickRunnable)
                }
            }

            // handles play-when-ready changes
            addStateListener { isPreparing ->
                if (!isPreparing) {
                    handler.removeCallbacks(tickRunnable)
                } else if (state == PlayerState.PLAYING) {
                    tick()
                }
            }
        }

        /**
         * Adds a callback to be triggered at a specific position
         *
         * @param callback The callback to add
         */
        fun addPositionCallback(callback: PlaybackPositionListener) {
            positionCallbacks.add(callback)
        }

        /**
         * Adds a listener for progress updates
         *
         * @param progressListener The progress listener to add
         */
        fun addProgressListener(progressListener: (Pair<Long, Long>) -> Unit) {
            progressListeners.add(progressListener)
        }

        /**
         * Removes a listener for progress updates
         *
         * @param progressListener The progress listener to remove
         */
        fun removeProgressListener(progressListener: (Pair<Long, Long>) -> Unit) {
            // Removal is by reference, which works because PlayerView passes the same
            // progressListener instance to add and remove; List.remove drops only one occurrence
            // if it was added twice.
            progressListeners.remove(progressListener)
        }

        /**
         * Stops all tracking processes and clears callbacks
         */
        fun stop() {
            // The tracker stays usable: its state listeners remain registered, so entering PLAYING
            // again ticks with whatever callbacks are added afterwards.
            handler.removeCallbacks(tickRunnable)
            positionCallbacks.clear()
            progressListeners.clear()
        }

        /**
         * Periodic update triggering all callbacks at their positions
         */
        private fun tick() {
            val currentPosition = position

            // Each tick is logged only in debug mode or while the position is below 300.
            if (DebugMode.isEnabled()
                || currentPosition < 300
            ) {
                analytics?.trace("Video clock triggered")
                    ?.addTags(
                        QualifiedName("Clock"),
                        logTag,
                    )
                    ?.let { logBuilder ->
                        addPlayerInfo(logBuilder)
                            ?.putData("Position", currentPosition)
                            ?.putData("Duration", duration)
                            ?.emit()
                    }
            }

            // Update position-based callbacks
            notifyPositionCallbacks(currentPosition)

            // Notify progress listeners
            notifyProgressListeners(currentPosition)

            // Removing first guarantees a single pending tick even when tick() is called directly
            // from a state listener while another is queued; the loop then repeats every 50 ms
            // until cancelled.
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 50L)
        }

        /**
         * Notifies and removes position-based callbacks that should be triggered
         *
         * @param currentPosition Current video position in milliseconds
         */
        private fun notifyPositionCallbacks(currentPosition: Long) {
            // Iterates over a copy because fired callbacks are removed from the list during the
            // loop. If the position jumps past several targets, all of them fire in the same tick,
            // in registration order.
            positionCallbacks.toList().forEach { callback ->
                if (currentPosition >= callback.position) {
                    callback.listener()
                    positionCallbacks.remove(callback)
                }
            }
        }

        /**
         * Notifies all progress listeners
         *
         * @param currentPosition Current video position in milliseconds
         */
        private fun notifyProgressListeners(currentPosition: Long) {
            // Pair of (position, duration); duration is -1 until a positive value has been read.
            val progress = currentPosition to duration
            progressListeners.forEach { listener ->
                listener(progress)
            }
        }
    }

    /**
     * View class that encapsulates the player UI components
     *
     * @param context Android context for view creation
     * @param addCustomView Whether to add a custom view
     * @param view The custom view to add (if applicable)
     */
    inner class PlayerView(
        context: Context,
        addCustomView: Boolean,
        view: View
    ) : FrameLayout(context) {
        /**
         * Readable by the controller, which attaches the player to it and may put the click
         * listener on it.
         */
        lateinit var contentFrame: AspectRatioFrameLayout
            private set
        private lateinit var shutter: View
        private lateinit var progressBar: ProgressBar
        /**
         * Default false; the controller overwrites it from the Builder, whose default is true.
         */
        private var keepShutterOnTop: Boolean = false

        /**
         * Kept in a field so one instance is registered with the sizeChange set.
         */
        private val aspectRatioListener: (DeviceSize) -> Unit = { newSize ->
            updateAspectRatio(newSize)
        }

        /**
         * The same instance is passed to add and remove in setLoading. Both values are truncated
         * to Int for the bar.
         */
        private val progressListener: (Pair<Long, Long>) -> Unit = { newProgress ->
            progressBar.progress = newProgress.first.toInt()
            progressBar.max = newProgress.second.toInt()
        }

        /**
         * Run through the preparation gate: hides the custom or placeholder view, then either
         * raises the content frame above the shutter or makes the shutter invisible, depending on
         * keepShutterOnTop at that moment.
         */
        private val shutterHide = {
            view.visibility = GONE
            if (keepShutterOnTop) {
                contentFrame.bringToFront()
            } else {
                shutter.visibility = INVISIBLE
            }
        }

        init {
            // Inflates into this view, so the ids looked up below are its children.
            LayoutInflater.from(context).inflate(R.layout.player_view, this)
            descendantFocusability = FOCUS_AFTER_DESCENDANTS

            contentFrame = requireViewById(R.id.privonor_player_content_frame)
            // FIT is only a start value; the controller calls setResizeMode with the configured
            // mode right after construction.
            contentFrame.resizeMode = ScaleMode.FIT

            shutter = requireViewById(R.id.privonor_player_shutter)

            progressBar = requireViewById(R.id.privonor_player_progressbar)
            // Hidden until setLoading(true).
            progressBar.visibility = GONE

            // Added after inflation, so it sits above the inflated children, centered and
            // wrap-sized; with false the passed view is never added.
            if (addCustomView) {
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                addView(view, params)
            }

            // Registration works here because this inner class's init runs after the controller's
            // gates and listener sets have been initialized.
            addPreparationCallback(shutterHide)
            addSizeChangeListener(aspectRatioListener)
        }

        /**
         * Updates the aspect ratio based on new device size
         *
         * @param newSize The new device size
         */
        private fun updateAspectRatio(newSize: DeviceSize) {
            val width = newSize.width
            val height = newSize.height

            // A zero side gives 0f instead of dividing by zero; 1920 by 1080 gives about 1.78.
            val aspectRatio = if (height == 0 || width == 0) {
                0f
            } else {
                width.toFloat() / height.toFloat()
            }

            contentFrame.aspectRatio = aspectRatio
        }

        /**
         * Sets the loading state and shows/hides the progress bar
         *
         * @param isLoading Whether the player is in a loading state
         */
        fun setLoading(isLoading: Boolean) {
            // Calling it with true twice registers the listener twice.
            if (isLoading) {
                addPlayWhenReadyListener(progressListener)
                progressBar.visibility = VISIBLE
            } else {
                removeProgressListener(progressListener)
                progressBar.visibility = GONE
            }
        }

        /**
         * Sets the resize mode for the content frame
         *
         * @param resizeMode The resize mode to set
         */
        fun setResizeMode(resizeMode: ScaleMode) {
            contentFrame.resizeMode = resizeMode
        }

        /**
         * Configures whether the shutter should be kept on top
         *
         * @param value Whether to keep the shutter on top
         */
        fun setKeepShutterOnTop(value: Boolean) {
            // Only stored; shutterHide reads it when preparation happens.
            keepShutterOnTop = value
        }

        /**
         * Sets the color of the shutter view
         *
         * @param color The color to set
         */
        fun setShutterColor(color: Int) {
            shutter.setBackgroundColor(color)
        }

        /**
         * Sets the tint color of the progress bar
         *
         * @param color The color to set
         */
        fun setProgressTint(color: Int) {
            progressBar.progressTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Builder class for constructing a VideoPlayerController with various configuration options
     *
     * @param playerType The type of player to use
     * @param context Android context for view creation
     * @param container The container view to add the player to
     */
    class Builder(
        private val playerType: JPlayer.ViewKind,
        private val context: Context,
        private val container: FrameLayout
    ) {
        // Core configuration properties
        private var startDelayMs: Long? = null
        /**
         * Only set together with startDelayMs through startDelay.
         */
        private var removeViewOnError = false
        private var analytics: EventLogger? = null

        // Listener sets
        private val preparation = mutableSetOf<() -> Unit>()
        /**
         * build hands these set instances to VideoListeners, not copies: the controller later adds
         * its own state-change and size-change listeners to them, and listeners added to this
         * builder after build reach the controller wherever a set is read later. A second add of
         * the same lambda instance is dropped.
         */
        private val stateChange = mutableSetOf<(PlayerState) -> Unit>()
        private val progress = mutableSetOf<(Pair<Long, Long>) -> Unit>()
        private val playbackPosition = mutableSetOf<PlaybackPositionListener>()
        private val start = mutableSetOf<(Long) -> Unit>()
        private val quarter = mutableSetOf<(Long) -> Unit>()
        private val half = mutableSetOf<(Long) -> Unit>()
        private val threeQuarter = mutableSetOf<(Long) -> Unit>()
        private val completion = mutableSetOf<(Long) -> Unit>()
        private val click = mutableSetOf<() -> Unit>()
        private val touch = mutableSetOf<View.OnTouchListener>()
        private val sizeChange = mutableSetOf<(DeviceSize) -> Unit>()
        private val error = mutableSetOf<(JPlayer.PlaybackException) -> Unit>()

        // UI configuration properties
        private var resizeMode: ScaleMode = ScaleMode.FIT
        private var shutterColor = Color.BLACK
        /**
         * Default true: at preparation the content frame is raised above the shutter rather than
         * the shutter being hidden.
         */
        private var keepShutterOnTop = true
        private var showProgress: Boolean = false
        private var progressTint: Int = context.getColor(R.color.privonorColor)
        /**
         * hasCustomView decides whether a view is added; customView may stay null, in which case a
         * PlaceholderView is added instead.
         */
        private var hasCustomView = false
        private var customView: View? = null
        /**
         * Default true puts the click listener on the content frame only.
         */
        private var clickToggle = true

        // Looping configuration
        private var loopingConfig = LoopingConfig()

        /**
         * Builds and returns the configured VideoPlayerController
         *
         * @return A new instance of VideoPlayerController with the configured options
         */
        fun build(): VideoPlayerController = VideoPlayerController(
            playerType = playerType,
            context = context,
            container = container,
            listeners = VideoListeners(
                preparation = preparation,
                stateChange = stateChange,
                progress = progress,
                start = start,
                quarter = quarter,
                half = half,
                threeQuarter = threeQuarter,
                completion = completion,
                playbackPosition = playbackPosition,
                click = click,
                touch = touch,
                sizeChange = sizeChange,
                error = error
            ),
            analytics = analytics,
            startDelayMs = startDelayMs,
            removeViewOnError = removeViewOnError,
            loopingConfig = loopingConfig,
            isClickToggleEnabled = clickToggle,
            resizeMode = resizeMode,
            shutterColor = shutterColor,
            keepShutterOnTop = keepShutterOnTop,
            showProgress = showProgress,
            progressTint = progressTint,
            useCustomView = hasCustomView,
            customView = customView,
        )

        /**
         * Registers a callback to be invoked when the video playback completes
         *
         * @param onVideoCompletion The callback to invoke on completion
         * @return This builder instance for chaining
         */
        fun onCompletion(onVideoCompletion: (Long) -> Unit): Builder {
            // Invoked with lastDuration when the setOnPlaybackStart handler opens the completion
            // gate.
            completion.add(onVideoCompletion)
            return this
        }

        /**
         * Registers a callback to be invoked when the video playback reaches halfway point
         *
         * @param onVideoHalf The callback to invoke at halfway point
         * @return This builder instance for chaining
         */
        fun onHalf(onVideoHalf: (Long) -> Unit): Builder {
            // Only fires if a positive duration was known when milestones were registered.
            half.add(onVideoHalf)
            return this
        }

        /**
         * Registers a callback to receive playback progress updates
         *
         * @param onVideoProgress The callback to invoke on progress updates
         * @return This builder instance for chaining
         */
        fun onProgress(onVideoProgress: (Pair<Long, Long>) -> Unit): Builder {
            // Called on every tick with (position, duration).
            progress.add(onVideoProgress)
            return this
        }

        /**
         * Registers a callback to be invoked when the video playback reaches the first quarter
         *
         * @param onVideoQuarter The callback to invoke at first quarter
         * @return This builder instance for chaining
         */
        fun onQuarter(onVideoQuarter: (Long) -> Unit): Builder {
            // Same duration condition as onHalf.
            quarter.add(onVideoQuarter)
            return this
        }

        /**
         * Registers a callback to be invoked when the video playback starts
         *
         * @param onVideoStart The callback to invoke at the start of playback
         * @return This builder instance for chaining
         */
        fun onStart(onVideoStart: (Long) -> Unit): Builder {
            // Fires on the first tick after preparation, through the 0 ms position callback.
            start.add(onVideoStart)
            return this
        }

        /**
         * Registers a callback to be invoked when the video playback reaches three-quarters
         *
         * @param onVideoThreeQuarter The callback to invoke at three-quarter point
         * @return This builder instance for chaining
         */
        fun onThreeQuarter(onVideoThreeQuarter: (Long) -> Unit): Builder {
            threeQuarter.add(onVideoThreeQuarter)
            return this
        }

        /**
         * Registers a callback to be invoked when the player is ready to play
         *
         * @param callback The callback to invoke when player is ready
         * @return This builder instance for chaining
         */
        fun onPreparation(callback: () -> Unit): Builder {
            // Runs once; loops do not repeat it.
            preparation.add(callback)
            return this
        }

        /**
         * Sets the color for the shutter view
         *
         * @param color The color to use for the shutter
         * @return This builder instance for chaining
         */
        fun shutterColor(color: Int): Builder {
            this.shutterColor = color
            return this
        }

        /**
         * Configures whether the shutter view should be kept on top of other views
         *
         * @param keepShutterOnTop Whether to keep the shutter on top
         * @return This builder instance for chaining
         */
        fun keepShutterOnTop(keepShutterOnTop: Boolean): Builder {
            this.keepShutterOnTop = keepShutterOnTop
            return this
        }

        /**
         * Sets the resize mode for the player
         *
         * @param resizeMode The resize mode to use
         * @return This builder instance for chaining
         */
        fun resizeMode(resizeMode: ScaleMode): Builder {
            this.resizeMode = resizeMode
            return this
        }

        /**
         * Configures a timeout after which a still idle player is treated as failed
         *
         * @param delay The delay in milliseconds
         * @param removeViewOnError Whether to remove the view if an error occurs
         * @return This builder instance for chaining
         */
        fun startDelay(delay: Long, removeViewOnError: Boolean): Builder {
            // The timeout is armed in sendCustomEvent; if the state is still IDLE after delay ms,
            // error listeners get TIMEOUT and, with removeViewOnError, the view is released.
            this.startDelayMs = delay
            this.removeViewOnError = removeViewOnError
            return this
        }

        /**
         * Registers a callback to be invoked when the player view is clicked
         *
         * @param onViewClick The callback to invoke on click
         * @return This builder instance for chaining
         */
        fun onClick(onViewClick: () -> Unit): Builder {
            click.add(onViewClick)
            return this
        }

        /**
         * Registers a touch listener for the player view
         *
         * @param onViewTouch The touch listener to attach
         * @return This builder instance for chaining
         */
        fun onTouch(onViewTouch: View.OnTouchListener): Builder {
            // Each listener sees every event, but its return value is ignored; the player view
            // always reports the event as unhandled.
            touch.add(onViewTouch)
            return this
        }

        /**
         * Registers a callback to be invoked when a playback error occurs
         *
         * @param onVideoError The callback to invoke on error
         * @return This builder instance for chaining
         */
        fun onError(onVideoError: (JPlayer.PlaybackException) -> Unit): Builder {
            // Receives the player's own exceptions as well as TIMEOUT from the start timeout.
            error.add(onVideoError)
            return this
        }

        /**
         * Sets the tint color for the loading progress bar
         *
         * @param color The color to use for progress bar tint
         * @return This builder instance for chaining
         */
        fun progressTint(color: Int): Builder {
            // Setting a tint also turns the loading bar on.
            showProgress = true
            progressTint = color
            return this
        }

        /**
         * Sets a custom view for the player UI
         *
         * @param view The custom view to use (or null to use default)
         * @return This builder instance for chaining
         */
        fun customView(view: View? = null): Builder {
            // Passing null still marks a custom view, so a PlaceholderView is added in its place.
            hasCustomView = true
            customView = view
            return this
        }

        /**
         * Configures which view receives clicks
         *
         * @param clickToggle Whether the click listener is set on the content frame instead of the whole player view
         * @return This builder instance for chaining
         */
        fun clickToggle(clickToggle: Boolean): Builder {
            this.clickToggle = clickToggle
            return this
        }

        /**
         * Configures looping behavior for playback
         *
         * @param withProgressUpdate Whether to update progress on loop
         * @param loopListener Optional callback when loop restarts
         * @return This builder instance for chaining
         */
        fun looping(
            withProgressUpdate: Boolean,
            loopListener: (() -> Unit)?
        ): Builder {
            // Calling it always enables looping; this builder offers no way back to the default
            // config.
            loopingConfig = LoopingConfig(
                enabled = true,
                withProgressUpdate = withProgressUpdate,
                loopListener = loopListener
            )
            return this
        }

        /**
         * Sets an analytics logger for player events
         *
         * @param eventLogger The logger to use for analytics
         * @return This builder instance for chaining
         */
        fun analytics(eventLogger: EventLogger): Builder {
            this.analytics = eventLogger
            return this
        }
    }

    /**
     * Registers a callback to be invoked when player events occur
     *
     * @param onViewStateUpdate The callback to invoke with player state changes
     */
    private fun addStateChangeListener(onViewStateUpdate: (PlayerState) -> Unit) {
        // Adds to the shared stateChange set, which is why VideoListeners declares it mutable.
        listeners.stateChange.add(onViewStateUpdate)
    }

    /**
     * Registers a callback to be invoked when the view size changes
     *
     * @param onViewSizeChanges The callback to invoke with view size updates
     */
    private fun addSizeChangeListener(onViewSizeChanges: (DeviceSize) -> Unit) {
        // Size changes arrive through the callback registered with player.setOnProgress, which
        // forwards to every listener in this set.
        listeners.sizeChange.add(onViewSizeChanges)
    }

    /**
     * Adds a callback to be invoked when the player is ready to start
     *
     * @param onPrepare The callback to invoke when player is ready
     */
    private fun addPreparationCallback(onPrepare: () -> Unit) {
        // Attached to the same gate as the main preparation action.
        preparationCallbacks.runWhenOpen(onPrepare)
    }

    /**
     * Adds a listener for play when ready state changes
     *
     * @param listener The listener to add
     */
    private fun addStateListener(listener: (Boolean) -> Unit) {
        playWhenReadyListeners.add(listener)
    }

    /**
     * Adds a progress listener to the position tracker
     *
     * @param onPlayWhenReady The progress listener to add
     */
    private fun addPlayWhenReadyListener(onPlayWhenReady: (Pair<Long, Long>) -> Unit) {
        // Goes into PositionTracker's progress list, so stop() clears it.
        positionTracker.addProgressListener(onPlayWhenReady)
    }

    /**
     * Removes a progress listener
     *
     * @param onPlayWhenReady The listener to remove
     */
    private fun removeProgressListener(onPlayWhenReady: (Pair<Long, Long>) -> Unit) {
        positionTracker.removeProgressListener(onPlayWhenReady)
    }

    /**
     * Adds player information to a LogBuilder for analytics
     *
     * @param logBuilder The LogBuilder to add player info to
     * @return The LogBuilder with added player info
     */
    private fun addPlayerInfo(logBuilder: EventLogger.LogBuilder?): EventLogger.LogBuilder? {
        // apply returns the same builder so callers keep chaining; a null builder stays null and
        // nothing is added.
        return logBuilder?.apply {
            putData("CurrentState", state.name)
            putData("PlayerType", playerType.name)
        }
    }

    /**
     * Creates the appropriate player implementation based on type
     *
     * @param type The type of player to create
     * @return The created player instance
     */
    private fun createPlayer(type: JPlayer.ViewKind): JPlayer {
        // This when is used as an expression, so it must be exhaustive: a new ViewKind needs a
        // branch here.
        return when (type) {
            JPlayer.ViewKind.VideoView -> VideoViewPlayer(context, analytics, logTag)
        }
    }

    /**
     * Sets the click listener on the content frame or on the whole player view
     *
     * @param clickToggle Whether the click listener is set on the content frame
     */
    private fun setClickToggle(clickToggle: Boolean) {
        // With true only taps landing on contentFrame reach the click listeners; with false the
        // whole player view does.
        val target = if (clickToggle) playerView.contentFrame else playerView
        target.setOnClickListener {
            listeners.click.forEach { clickListener ->
                clickListener()
            }
        }
    }

    /**
     * Sets the play when ready state and notifies listeners
     *
     * @param value The new play when ready state
     */
    private fun setPlayWhenReady(value: Boolean) {
        // The flag is written before listeners run, so they observe the new value.
        playWhenReady = value
        playWhenReadyListeners.forEach { it(value) }
    }

    /**
     * Attaches a touch listener to the player view
     */
    private fun setupTouchListener() {
        // Returning false lets the view's normal touch handling continue, so a click listener on
        // the player view still fires after these listeners.
        playerView.setOnTouchListener { view, event ->
            listeners.touch.forEach { touchListener ->
                touchListener.onTouch(view, event)
            }
            // Always return false to allow event propagation
            false
        }
    }

    /**
     * Handles playback exceptions by notifying error listeners
     *
     * @param exception The exception to handle
     */
    private fun handlePlaybackException(exception: JPlayer.PlaybackException) {
        // Error listeners run before the state becomes ERROR, which then stops the tick loop.
        listeners.error.forEach { it(exception) }
        updateState(PlayerState.ERROR)
    }

    /**
     * Releases the player resources and removes the player view
     * This method should always be called when the view is removed from
     * the display list
     */
    fun release() {
        // Stops ticking and clears tracker callbacks before detaching the view; gates and state
        // are left as they are.
        handler.removeCallbacks(progressRunnable)
        positionTracker.stop()
        container.removeView(playerView)
    }

    /**
     * Resumes playback of the video
     */
    fun resume() {
        setPlayWhenReady(true)
        // play() is only called in PREPARED or PLAYING; before preparation only the flag is set,
        // and handlePrepared later reads it and skips its pause.
        if (state != PlayerState.IDLE && state != PlayerState.COMPLETION && state != PlayerState.ERROR) {
            player.play()
        }
    }

    /**
     * Pauses the video if it's currently playing
     */
    fun pauseIfPlaying() {
        // Acts only after a resume(); the player call happens only in PLAYING, while other states
        // just record the flag.
        if (playWhenReady) {
            setPlayWhenReady(false)
            if (state == PlayerState.PLAYING) {
                player.pause()
            }
        }
    }

    /**
     * Toggles the mute state of the video player
     *
     * @return The new mute state (true if muted, false if unmuted), or null if the operation failed
     */
    fun toggleMute(): Boolean? = try {
        // muted flips only after setMuted returns, so a throwing call leaves the flag matching the
        // last successful state.
        player.setMuted(!muted)
        muted = !muted
        muted
    } catch (e: Exception) {
        // Failures are logged with the throwable and reported to the caller as null instead of
        // propagating.
        analytics?.warn("Error trying to toggle video mute state.")
            ?.addTags(logTag)
            ?.let { logBuilder ->
                addPlayerInfo(logBuilder)
                    ?.setThrowable(e)?.emit()
            }
        null
    }

    /**
     * Schedules the start timeout check and sets the player's data source
     *
     * @param url The URL or path to the video
     */
    fun sendCustomEvent(url: String) {
        // Schedule a potential timeout check only if needed
        scheduleProgressUpdate()

        // Set video source
        player.setDataSource(url)
    }
}
