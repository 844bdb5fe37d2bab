/*
 * Runs the full-screen video player as one composable. It builds one ExoPlayer and a SurfaceView,
 * keeps the screen state in remembered holders, and passes those holders to helper functions that
 * load, seek, pause, open panels and exit. A PlaybackViewModel supplies the status. A load effect
 * keyed on the request and the retry count fills the holders, and the status then chooses the
 * loading, error or playback content. Other effects tie the player to the lifecycle and a wake
 * lock, poll the position every half second, fetch danmaku and seek previews, commit idle seeks
 * and hide idle controls. Remote keys reach one handler through a focusable Box, while touch input
 * gets gesture and panel callbacks instead.
 */
package unnamed

import android.media.AudioManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import android.view.SurfaceView
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import com.kirin.bilitv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Boolean flags are read during composition and several become remember keys of the callbacks
 * that capture them. A changed flag therefore builds new callbacks rather than leaving an old
 * capture in use.
 */
@Composable
fun PlayerContent(
    video: PlayerVideo,
    playerRepository: TintRelationHelper,
    playerData: PlayerData,
    settingsStore: SettingsStore,
    httpClient: OkHttpClient,
    playbackContext: PlaybackContext,
    playbackSource: PlaybackSource,
    seekPreviewEnabled: Boolean,
    danmakuEnabled: Boolean,
    doubleBackToExit: Boolean,
    saveHistory: Boolean,
    autoPlayNext: Boolean,
    repeatOne: Boolean,
    showClock: Boolean,
    showStats: Boolean,
    returnToCaller: Boolean,
    onExitRequest: (Boolean) -> Unit,
    progressRecorder: ProgressRecorder,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // This can be null. The brightness gesture then does nothing, because it reaches the window
    // only through activity?.
    val activity = remember(context) { findActivity(context) }
    // The safe cast leaves this null if the service is not an AudioManager. The volume gesture
    // then sets nothing, and its percentage is computed against a maximum of 1.
    val audioManager = remember(context) { context.getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager }
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Coroutines launched from callbacks run in this scope and are cancelled when PlayerContent
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val windowInfo = LocalWindowInfo.current
    // The input kind picks between the touch overlays and the remote layout. It also decides
    // whether the panel callbacks further down exist at all.
    val inputKind = LocalInputKind.current
    val isTouch = inputKind == InputKind.Touch
    val currentShowClock = rememberUpdatedState(showClock)
    // Helpers receive the State rather than the recorder, so each call reads the recorder that is
    // current at that moment.
    val currentProgressRecorder = rememberUpdatedState(progressRecorder)

    // A new view model is created when the video or playerData changes, and every value read
    // below comes from it.
    val viewModel = remember(video, playerData) { PlaybackViewModel(video, playerData) }
    // Bumped by the error screen's retry: a load key, so the same request loads again.
    var retryCount by remember { mutableIntStateOf(0) }
    // The fields below are taken from the state of this composition. Code that runs later, such as
    // onRetry, reads viewModel.state again instead of using these copies.
    val viewState = viewModel.state
    // requestedVideo keys the load effect, while currentVideo keys the danmaku and preview
    // effects. A new request therefore starts loading before those effects see a new part.
    val requestedVideo = viewState.requestedItem
    val currentVideo = viewState.currentItem
    val status = viewState.status
    val videoInfo = viewState.metadata
    val currentQuality = viewState.quality
    val resumePosition = viewState.resumePosition

    // The controller is remembered with no key, so it outlives a change of video. saveProgress
    // picks the next video from its list.
    val upVideos = remember { UpVideosController() }
    val upVideosState = upVideos.state
    val videoCards = upVideosState.videos
    val videosLoading = upVideosState.loading
    val videosOrder = upVideosState.order
    val followed = upVideosState.followed
    val followLoading = upVideosState.followLoading

    // The comment list and its loading flag are filled through openComments. That function also
    // receives loadJob and loadGeneration, and the dispose below cancels loadJob.
    val comments = remember { mutableStateOf<List<Any>>(emptyList()) }
    val commentsLoading = remember { mutableStateOf(false) }
    val loadJob = remember { mutableStateOf<Job?>(null) }
    // The counter travels with loadJob to openVideo, openComments, the loader and the key handler.
    val loadGeneration = remember { mutableLongStateOf(0L) }
    val playedMs = remember { mutableLongStateOf(0L) }
    // The panel's confirm dialog is shown while dialogShown is true. The gesture layer is disabled
    // during that time, and both touch back and touch confirm clear the flag first.
    val dialogShown = remember { mutableStateOf(false) }
    val dialogChoice = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }
    val statusVisible = remember { mutableStateOf(false) }
    val seekRepeat = remember { mutableLongStateOf(0L) }
    val seekAnchor = remember { mutableLongStateOf(0L) }
    // The clock starts with the current time as a 24-hour HH:mm string in Locale.US, for example
    // "21:05", so the first frame already shows a time.
    val timeString = remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.US).format(Date())) }
    // This holds the minute index, the milliseconds divided by 60,000. For example, 125,000 ms
    // gives 2, and the value changes only when a minute boundary is crossed, so the ticker formats
    // the clock at most once a minute.
    val timeForRefresh = remember { mutableLongStateOf(System.currentTimeMillis() / 60_000L) }
    val codecLabel = remember { mutableStateOf("") }
    val danmaku = remember { mutableStateOf<List<Any>>(emptyList()) }
    val videoshot = remember { mutableStateOf<VideoshotData?>(null) }
    val previewFrames = remember { mutableStateOf<Map<String, ImageBitmap>>(emptyMap()) }
    val chapters = remember { mutableStateOf<List<Any>>(emptyList()) }
    // Both id sets and lastDanmakuTime are cleared whenever the part or the danmaku toggle
    // changes.
    val seenDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val blockedDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val lastDanmakuTime = remember { mutableLongStateOf(0L) }
    // controlsVisible is kept outside ControlsState. The auto-hide effect, the tap toggle and both
    // layouts read it directly.
    val controlsVisible = remember { mutableStateOf(false) }
    val controls = remember { ControlsState() }
    val seekRowActive = controls.active
    val menuTab = controls.tab
    val activePanel = remember { mutableStateOf(PanelType.None) }
    val focusIndex = controls.focusIndex
    // DanmakuSettings() is shown until the flow emits its first value.
    val settings = remember(settingsStore) { settingsStore.settingsFlow() }.collectAsState(DanmakuSettings())
    // This is the working copy of the danmaku settings. The effect below overwrites it with each
    // emitted value, and the danmaku load keys on its danmakuEnabled flag.
    val appliedSettings = remember { mutableStateOf(DanmakuSettings()) }
    // 1x until a speed is chosen: the load applies it as PlaybackParameters, which need a speed above 0.
    val playbackSpeed = remember { mutableFloatStateOf(1f) }
    // null means no seek is pending. A non-null value is the target in milliseconds, which waits
    // to be committed and hides the end hint meanwhile.
    val pendingSeekMs = remember { mutableStateOf<Long?>(null) }
    val gestureState = remember { GestureState() }
    val isDragging = gestureState.dragging
    val hasPreview = gestureState.hasPreview
    val previewPosition = gestureState.previewPosition
    val gestureIndication = gestureState.indication
    // Position, duration and buffered position are written by the ticker and the pause handler,
    // and read by the overlays and the seek helpers.
    val currentPosition = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    val bufferedPosition = remember { mutableLongStateOf(0L) }
    // This is passed to commitSeek and to DanmakuOverlay. The overlay receives its value, so a
    // change recomposes it.
    val seekGeneration = remember { mutableLongStateOf(0L) }
    val paused = remember { mutableStateOf(false) }
    val isEnded = remember { mutableStateOf(false) }
    // The time of the last back press is kept for the double-back-to-exit check in the back
    // handlers.
    val lastBackPress = remember { mutableLongStateOf(0L) }
    // The shown toasts are kept so they can be cancelled. A toast stays on screen on its own after
    // this composable is gone.
    val exitToast = remember { mutableStateOf<Toast?>(null) }
    val hintToast = remember { mutableStateOf<Toast?>(null) }
    val currentIssue = remember { mutableStateOf<PlaybackIssue?>(null) }
    val hint = remember { HintState() }
    // Reading the value during composition makes this function recompose whenever the hint is
    // shown or hidden.
    val hintVisible = hint.visible.value
    val focusRequester = remember { FocusRequester() }
    // The player is remembered without keys, so the screen keeps one player for as long as it is
    // in composition. It is released only in the listener effect's dispose.
    val player = remember {
        val builder = ExoPlayer.Builder(context)
        builder.setLoadControl(DefaultLoadControl.Builder().build())
        builder.build()
    }
    val playerView = remember { mutableStateOf<Any?>(null) }
    // This may be null, and every use goes through ?. for that reason.
    val wakeLock = remember(context) { createWakeLock(context.applicationContext) }

    // This copies each collected settings value into appliedSettings. Because it is keyed on the
    // value, it runs again only when the store emits a different one.
    LaunchedEffect(settings.value, remember(settings) { effectBlock { appliedSettings.value = settings.value } })
    // This effect is keyed on Unit, so the cleanup is registered once and disposed only
    // when PlayerContent leaves composition.
    DisposableEffect(
        Unit,
        remember(hint) {
            disposableBlock {
                onDispose {
                    // The hint and exit toasts are cancelled here so they do not stay on top of
                    // the next screen.
                    hideHint(hint, hintToast)
                    exitToast.value?.cancel()
                    // Any comment or video load still running is cancelled, so it cannot write
                    // into holders after the screen has gone.
                    loadJob.value?.cancel()
                    statusVisible.value = false
                    currentIssue.value = null
                }
            }
        },
    )
    // The player listener is registered once per player, so it reads the status through this State
    // to see the status at the moment of the event.
    val currentStatus = rememberUpdatedState(status)

    // Callbacks below are kept stable for as long as the values they capture stay the same.
    val saveProgress = remember(
        hint, player, coroutineScope, hintVisible, status, playerData, saveHistory, viewModel,
        currentVideo, currentQuality, context, upVideos, currentProgressRecorder, autoPlayNext,
        playerRepository, repeatOne, isTouch, returnToCaller, onBack,
    ) {
        // The mutable state holders passed here but left out of the remember keys are remembered
        // objects whose identity never changes, so only plain values need to be keys. A change to
        // any key builds a new callback.
        // Playback reached the end: play it again, go on to the next of the uploader's videos, or
        // show the controls (saving where it ended when history is kept).
        {
            // The next video is the first in the uploader list whose bvid differs from the current
            // one. With [current, B, C] it picks B. An empty list, or a list holding only the
            // current video, gives null, and playback then falls through to the last branch.
            val next = upVideos.state.videos.firstOrNull { it.bvid != currentVideo.bvid }
            when {
                // repeatOne is tested first, so it wins even when autoPlayNext is also on.
                repeatOne -> {
                    // From the ended state, seeking to 0 and setting playWhenReady starts playback
                    // again from the start.
                    player.seekTo(0L)
                    player.playWhenReady = true
                }
                // openVideo is given every holder it may reset, so the next video starts with
                // fresh seek, comment, panel and position state.
                autoPlayNext && next != null -> coroutineScope.launch {
                    openVideo(
                        next, saveHistory, status, player, duration, playerData, currentPosition, upVideos,
                        controls, hint, currentProgressRecorder, viewModel, hintToast, statusText, statusVisible,
                        seekAnchor, seekRepeat, loadJob, loadGeneration, comments, commentsLoading,
                        playedMs, activePanel, pendingSeekMs, controlsVisible,
                    )
                }
                else -> {
                    // Marking playback as paused stops the auto-hide countdown, which requires
                    // !paused, so the controls shown next stay up.
                    setStateBoolean(paused, true)
                    if (saveHistory) coroutineScope.launch {
                        restorePlaybackProgress(true, status, player, duration, playerData, currentPosition, -1)
                    }
                    showControls(controls, controlsVisible, activePanel, focusRequester)
                }
            }
        }
    }
    // This lets the player listener call the newest saveProgress without being removed and added
    // again.
    val currentSaveProgress = rememberUpdatedState(saveProgress)

    // System back goes to onBackPressed together with every holder it may change. The lambda is
    // rebuilt only when one of the listed plain values changes.
    BackHandler(
        onBack = remember(
            hintVisible, hint, status, isTouch, coroutineScope, player, playerData, returnToCaller, onBack,
            focusIndex, currentQuality, videoInfo, currentVideo, doubleBackToExit, context,
        ) {
            {
                onBackPressed(
                hintVisible, status, controls, isTouch, currentIssue, hint, hintToast, gestureState, onBack,
                exitToast, activePanel, dialogShown, dialogChoice, controlsVisible, pendingSeekMs, coroutineScope,
                returnToCaller, onExitRequest, player, duration, playerData, currentPosition, playerView,
                currentQuality, videoInfo, playbackSpeed, currentVideo, focusIndex, focusRequester, doubleBackToExit,
                lastBackPress, context,
            )
            }
        },
    )
    // A change of activity, view or wake lock disposes the previous EditDispatcher setup and runs
    // a new one. The cast makes the object usable as the effect block.
    DisposableEffect(
        activity,
        view,
        wakeLock,
        remember(view, activity, wakeLock) { EditDispatcher(view, activity, wakeLock, 9) as DisposableEffectScope.() -> DisposableEffectResult },
    )
    DisposableEffect(
        player,
        remember(viewModel, player, currentStatus, currentSaveProgress) {
            disposableBlock {
                val listener = object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        // isEnded is true only in STATE_ENDED, and any other state clears it.
                        // Buffering after a seek back from the end therefore hides the end hint.
                        isEnded.value = state == Player.STATE_ENDED
                        // The end is acted on only once playback is loaded, so an end reported
                        // while the status is loading or failed does not repeat or advance.
                        if (state == Player.STATE_ENDED && currentStatus.value is PlaybackResult) currentSaveProgress.value()
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Only a change to playing clears paused. isPlaying also turns false
                        // during a buffering stall, and such a stall must not count as a user
                        // pause.
                        if (isPlaying) setStateBoolean(paused, false)
                    }

                    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                        // PlaybackException.message can be null, in which case the error code name
                        // is used as the text.
                        viewModel.setError(error.message ?: error.errorCodeName)
                    }
                }
                player.addListener(listener)
                onDispose {
                    // The listener is removed before release, so it receives nothing from a player
                    // that is being torn down. Since the key player never changes, this happens
                    // only when the screen leaves composition.
                    player.removeListener(listener)
                    player.release()
                }
            }
        },
    )
    // status is a key, so the observer is registered again on each status change. The launched
    // save then captures the status and hint visibility of that moment.
    DisposableEffect(
        lifecycleOwner,
        player,
        status,
        remember(
            viewModel, currentProgressRecorder, player, coroutineScope, hintVisible, status, playerData, wakeLock,
            lifecycleOwner,
        ) {
            disposableBlock {
                // Leaving the foreground pauses playback and saves where it stands; the wake lock is
                // held only while in front.
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        // The timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms, which is four hours.
                        Lifecycle.Event.ON_RESUME -> wakeLock?.acquire(4 * 60 * 60 * 1000L)
                        Lifecycle.Event.ON_PAUSE -> {
                            player.playWhenReady = false
                            // The position is clamped to 0 or above, so a negative reading is
                            // never recorded.
                            currentPosition.longValue = player.currentPosition.coerceAtLeast(0L)
                            // This records the position synchronously, before the launched save
                            // below has had a chance to run.
                            recordProgress(viewModel, currentProgressRecorder, currentPosition.longValue)
                            coroutineScope.launch {
                                restorePlaybackProgress(hintVisible, status, player, duration, playerData, currentPosition, null)
                            }
                            // A pause with no earlier resume, or one after the four-hour timeout
                            // has run out, finds the lock not held, and release is then skipped.
                            if (wakeLock?.isHeld == true) wakeLock.release()
                        }
                        else -> Unit
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    // This releases a lock still held when the effect is disposed.
                    if (wakeLock?.isHeld == true) wakeLock.release()
                }
            }
        },
    )
    // A change to any of these five keys cancels the load in progress and starts it again from the
    // beginning.
    LaunchedEffect(
        requestedVideo,
        playbackContext,
        playbackSource,
        resumePosition,
        retryCount,
        block = remember(
            hint, player, viewModel, playbackContext, playbackSource, context, currentProgressRecorder, httpClient,
        ) {
            // The loader gets every holder it resets or fills, along with the speed holder. A
            // retry bumps retryCount, which is a key, so it reruns the load even for the same
            // request.
            PlayerResetLoader(
                gestureState, currentPosition, duration, bufferedPosition, player, hint, viewModel,
                playbackContext, playbackSource, context, httpClient, hintToast, pendingSeekMs, paused, codecLabel,
                danmaku, loadJob, loadGeneration, comments, commentsLoading, playedMs, chapters, seenDanmakuIds,
                blockedDanmakuIds, lastDanmakuTime, isEnded, currentProgressRecorder, playbackSpeed, seekGeneration, null,
            ) as suspend CoroutineScope.() -> Unit
        },
    )
    // isLoaded is true only for a PlaybackResult status.
    val isLoaded = status is PlaybackResult
    // The end hint needs a loaded status, ended playback, no pending seek and the hint
    // hidden. For example, a seek made after the end hides it again.
    val showEndHint = isLoaded && isEnded.value && pendingSeekMs.value == null && !hintVisible
    val currentShowEndHint = rememberUpdatedState(showEndHint)
    // The ticker reads the video through this updated State, so a new part does not restart it.
    val currentVideoState = rememberUpdatedState(currentVideo)
    // This ticker restarts only when the player or status changes. Clock visibility, the current
    // video and the end hint reach it through updated state, so changing them does not
    // restart it.
    LaunchedEffect(
        player,
        status,
        remember(
            player, status, currentShowClock, currentVideoState, currentShowEndHint, lifecycleOwner,
            coroutineScope, playerData, danmakuEnabled, context,
        ) {
            // Twice a second: the position, duration and buffered position from the player, the
            // clock text when the minute changes.
            effectBlock {
                // The loop ends only through cancellation, when a key changes or the screen
                // leaves, and delay is where that cancellation takes effect.
                while (true) {
                    // The status captured here stays fixed for the loop. Because status is a key,
                    // a new status starts a new loop.
                    if (status is PlaybackResult) {
                        currentPosition.longValue = player.currentPosition.coerceAtLeast(0L)
                        // Duration is copied only when it is positive. The player's unset value
                        // (C.TIME_UNSET) and 0 therefore keep the last known duration instead of
                        // wiping it.
                        if (player.duration > 0L) duration.longValue = player.duration
                        bufferedPosition.longValue = player.bufferedPosition.coerceAtLeast(0L)
                    }
                    val minute = System.currentTimeMillis() / 60_000L
                    // For example, at 12:00:59.8 and then at 12:01:00.3 the minute index rises by
                    // one, so the string is formatted once and reads "12:01".
                    if (minute != timeForRefresh.longValue) {
                        timeForRefresh.longValue = minute
                        timeString.value = SimpleDateFormat("HH:mm", Locale.US).format(Date())
                    }
                    // With a 500 ms period, the clock changes at most half a second after the
                    // minute turns.
                    delay(500L)
                }
            }
        },
    )
    // The keys are the video's bvid and cid rather than the video itself, so danmaku
    // reload only when those fields or the toggle change.
    LaunchedEffect(
        danmakuEnabled,
        currentVideo.bvid,
        currentVideo.cid,
        remember(danmakuEnabled, currentVideo, playerData) {
            // A new part starts without the previous part's segments and danmaku bookkeeping.
            effectBlock {
                chapters.value = emptyList()
                seenDanmakuIds.value = emptySet()
                blockedDanmakuIds.value = emptySet()
                lastDanmakuTime.longValue = 0L
            }
        },
    )
    // Danmaku load again when the applied toggle or the cid changes. A change of bvid alone does
    // not trigger a reload.
    LaunchedEffect(
        appliedSettings.value.danmakuEnabled,
        currentVideo.cid,
        remember(currentVideo, playerData) {
            // The loader reads appliedSettings and writes the danmaku holder.
            DanmakuLoadContinuation(currentVideo, danmaku, appliedSettings, playerData, null) as suspend CoroutineScope.() -> Unit
        },
    )
    LaunchedEffect(
        seekPreviewEnabled,
        currentVideo.bvid,
        currentVideo.cid,
        remember(currentVideo, seekPreviewEnabled, playerData) {
            // The thumbnail sprites of the part, when previews are on, fetched once the part is known
            // (a request starts without its cid); the loaded frames go with the old part.
            effectBlock {
                // The old part's frames are cleared first, so they are not shown while the new
                // sprites load.
                previewFrames.value = emptyMap()
                // A cid of 0 or less means the part is not known yet, so no request is made.
                videoshot.value = if (seekPreviewEnabled && currentVideo.cid > 0L) {
                    // A failed fetch becomes null through runCatching, so the seek bar simply has
                    // no preview images.
                    runCatching { playerData.repository.videoshot(currentVideo.bvid, currentVideo.cid) }.getOrNull()
                } else {
                    null
                }
            }
        },
    )
    // Reading duration.longValue here makes this function recompose on every change of that
    // value, and the task restarts each time it changes.
    LaunchedEffect(
        seekPreviewEnabled,
        videoshot.value?.pvdataUrl,
        pendingSeekMs.value,
        duration.longValue,
        block = remember(playerData, seekPreviewEnabled) {
            effectBlock {
                // ImageLoadSuspend reads the sprite data, the pending seek and the duration, and
                // fills previewFrames.
                ImageLoadSuspend(
                    seekPreviewEnabled, currentPosition, duration, videoshot, pendingSeekMs, previewFrames,
                    playerData,
                )
            }
        },
    )
    // This requests focus once on entry. runCatching absorbs the exception requestFocus throws if
    // the requester is not attached yet.
    LaunchedEffect(Unit, remember { effectBlock { runCatching { focusRequester.requestFocus() } } })
    LaunchedEffect(
        controlsVisible.value,
        status,
        activePanel.value,
        pendingSeekMs.value,
        paused.value,
        isDragging.value,
        block = remember(status, isDragging) {
            // The key handler's box takes focus back whenever the screen changes, unless a drag is on.
            effectBlock {
                // Focus is requested only once playback has loaded, and never during a drag, so
                // the gesture in progress keeps its pointer input.
                if (status is PlaybackResult && !isDragging.value) runCatching { focusRequester.requestFocus() }
            }
        },
    )
    LaunchedEffect(
        pendingSeekMs.value,
        seekPreviewEnabled,
        isDragging.value,
        remember(seekPreviewEnabled, isDragging, seekRowActive, player) {
            // A pending seek left alone (no key, no drag) for 1.5 s is committed; controls that were up
            // stay up with focus.
            effectBlock {
                // Each new key press changes pendingSeekMs, which restarts this effect and its
                // timer. Presses at 0 s, 1.0 s and 2.0 s commit at 3.5 s, 1.5 s after the last
                // one.
                if (pendingSeekMs.value != null && !isDragging.value) {
                    delay(1_500L)
                    // The last argument keeps the controls up after the commit when they, or the
                    // seek row, were already shown.
                    commitSeek(
                        player, currentPosition, controls, controlsVisible, pendingSeekMs, duration,
                        seekGeneration, activePanel, focusRequester, controlsVisible.value || seekRowActive.value,
                    )
                }
            }
        },
    )

    // The controls' auto-hide: shown controls with no panel go after 5 s of no interaction while
    // playing; ControlsState.refresh() restarts the countdown and cancel() stops it.
    LaunchedEffect(controlsVisible.value, activePanel.value, controls.interaction.longValue, controls.autoHide.value, paused.value) {
        // Each change of controls.interaction restarts the countdown. A panel, a pause or autoHide
        // turned off stops it until the condition holds again.
        if (controlsVisible.value && activePanel.value == PanelType.None && controls.autoHide.value && !paused.value) {
            delay(5_000L)
            // resetPlayerState clears the dialog, the panel, the pending seek and the gesture
            // state as it hides the controls.
            resetPlayerState(controls, gestureState, dialogShown, activePanel, pendingSeekMs, controlsVisible)
        }
    }

    // Holders are left out of the keys because they never change identity. The listed plain values
    // rebuild the handler when they change.
    val keyHandler = remember(
        currentVideo, videoInfo, upVideos, coroutineScope, playerRepository, status, hintVisible, hint,
        isTouch, player, playerData, returnToCaller, onBack, focusIndex, currentQuality, doubleBackToExit, context,
        seekRowActive, viewModel, currentProgressRecorder, settingsStore, followed, videoCards, menuTab, seekPreviewEnabled,
        videosLoading,
    ) {
        // The handler gets every holder it may read or change, from seek and panel state to follow
        // and comment state.
        PlayerKeyHandler(
            status, controls, dialogShown, dialogChoice, controlsVisible, activePanel, focusRequester,
            currentVideo, videoInfo, upVideos, coroutineScope, playerRepository, hintVisible, isTouch,
            currentIssue, hint, hintToast, gestureState, onBack, exitToast, pendingSeekMs, returnToCaller,
            onExitRequest, player, duration, playerData, currentPosition, playerView, currentQuality, playbackSpeed,
            focusIndex, doubleBackToExit, lastBackPress, context, paused, seekRowActive, seekGeneration, viewModel,
            currentProgressRecorder, followed, videoCards, appliedSettings, settingsStore, statusText, statusVisible,
            seekAnchor, seekRepeat, loadJob, loadGeneration, comments, commentsLoading, playedMs,
            menuTab, seekPreviewEnabled, videoshot, videosLoading,
        )
    }

    // The requester comes before focusable so that it targets this focusable node. Key events
    // reach keyHandler only while this Box or something inside it holds focus, and the focus stays
    // inside it (the screen beneath is not reached).
    Box(
        modifier = Modifier.fillMaxSize()
            .focusProperties { onExit = { cancelFocusChange() } }
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { keyHandler.invoke(it) == true },
    ) {
        // The factory attaches the new SurfaceView to the player and stores it in playerView.
        // update attaches it again after each recomposition.
        AndroidView(
            factory = remember(player) { { ctx: android.content.Context -> SurfaceView(ctx).also { player.setVideoSurfaceView(it); playerView.value = it } } },
            modifier = Modifier,
            update = remember(player) { { view: SurfaceView -> player.setVideoSurfaceView(view) } },
        )
        Box(modifier = Modifier) {
            // Loading, failure and playback each draw their own content. The clock below the when
            // is the only overlay shown outside the loaded state.
            when (status) {
                LoadingStatus -> LoadingIndicator()
                is FailedStatus -> {
                    // The failure text comes from a string resource, with status.message filled
                    // in.
                    val message = stringResource(R.string.player_failed_with_message, status.message)
                    // retryCount is bumped first, which restarts the load effect for the same
                    // request. Setting the status to loading at once replaces the error screen
                    // with the indicator.
                    val onRetry = remember(viewModel) { { retryCount++ ; viewModel.setState(viewModel.state.copy(status = LoadingStatus)) } }
                    val onErrorExit = remember(
                        isTouch, hint, coroutineScope, hintVisible, status, player, playerData,
                        returnToCaller, onBack,
                    ) {
                        {
                        // The error screen's exit uses the same exitPlayback as the touch exit and
                        // the header back button.
                        exitPlayback(
                            isTouch, controls, gestureState, onBack, currentIssue, exitToast, hint,
                            hintToast, activePanel, dialogShown, dialogChoice, controlsVisible, pendingSeekMs,
                            coroutineScope, returnToCaller, onExitRequest, hintVisible, status, player,
                            duration, playerData, currentPosition, playerView,
                        )
                        }
                    }
                    ErrorMessage(message, isTouch, onRetry, onErrorExit)
                }
                is PlaybackResult -> {
                    // The end flag here is showEndHint without isLoaded, since this branch is only
                    // reached when loaded. The window focus flag is passed along as well.
                    DanmakuOverlay(
                        danmaku.value,
                        appliedSettings.value,
                        currentPosition,
                        seekGeneration.longValue,
                        isEnded.value && pendingSeekMs.value == null && !hintVisible,
                        paused.value,
                        playbackSpeed.floatValue,
                        windowInfo.isWindowFocused,
                        Modifier,
                    )
                    // Touch controls stay available unless the current issue can be recovered from.
                    val showTouchControls = if (inputKind == InputKind.Touch) {
                        val issue = currentIssue.value
                        issue == null || !issue.isRecoverable()
                    } else {
                        false
                    }
                    // These plain values are read here, so a change to any of them recomposes this
                    // content with fresh arguments for the gesture layer.
                    val panelType = activePanel.value
                    val controlsShown = controlsVisible.value
                    val pendingSeekPosition = pendingSeekMs.value
                    val dialogOpen = dialogShown.value
                    val speed = playbackSpeed.floatValue
                    // No keys are needed because every argument is a remembered holder or
                    // requester.
                    // A tap hides the controls when they are up, else shows them.
                    val onDismiss = remember {
                        {
                            // The tap checks visibility at the moment it happens, so a single
                            // remembered lambda serves both directions.
                            if (controlsVisible.value) {
                                resetPlayerState(controls, gestureState, dialogShown, activePanel, pendingSeekMs, controlsVisible)
                            } else {
                                showControls(controls, controlsVisible, activePanel, focusRequester)
                            }
                        }
                    }
                    // togglePlayback receives the hint, toast, control, seek and progress holders
                    // along with the player.
                    val onTogglePlayback = remember(hintVisible, hint, player, coroutineScope, status, playerData) {
                        {
                            togglePlayback(
                                hintVisible, player, hint, hintToast, paused, controls, controlsVisible,
                                activePanel, focusRequester, coroutineScope, status, duration, playerData,
                                currentPosition, gestureState, dialogShown, pendingSeekMs,
                            )
                        }
                    }
                    // The long-press speed boost plays at 2x until release, then back to the chosen speed.
                    val onPause = remember(hint, player) {
                        {
                            hideHint(hint, hintToast)
                            // The boost sets the player speed directly and leaves playbackSpeed
                            // unchanged, so the chosen speed can be restored afterwards.
                            player.setPlaybackSpeed(2f)
                            gestureState.indication.value = GestureIndication(GestureKind.SpeedBoost, 200)
                        }
                    }
                    val onSpeedChange = remember(player) {
                        {
                            // The speed is read from the holder at release time, so a speed chosen
                            // during a boost is the one restored.
                            player.setPlaybackSpeed(playbackSpeed.floatValue)
                            gestureState.indication.value = null
                        }
                    }
                    val onShowControls = remember(hint) {
                        {
                            hideHint(hint, hintToast)
                            // Setting dragging to true stops the focus effect from pulling focus
                            // during the drag. controls.cancel() keeps the shown controls from
                            // hiding mid-gesture.
                            gestureState.dragging.value = true
                            controls.cancel()
                            controlsVisible.value = true
                        }
                    }
                    val onSeekBy = remember(seekRowActive, player, seekPreviewEnabled) {
                        { target: Long, _: Long ->
                            gestureState.previewPosition.longValue = target
                            gestureState.hasPreview.value = true
                            // seekAbsolute records the target as the pending seek and receives the
                            // preview settings. The commit is left to onSeekCommit or the 1.5 s
                            // idle effect.
                            seekAbsolute(
                                player, currentPosition, controls, controlsVisible, duration, pendingSeekMs,
                                seekPreviewEnabled, videoshot, activePanel, focusRequester, target, true, false,
                            )
                        }
                    }
                    val onSeekCommit = remember(seekRowActive, player) {
                        {
                            // Gesture state is cleared before the commit, so the preview
                            // disappears as the seek is applied.
                            gestureState.reset()
                            commitSeek(
                                player, currentPosition, controls, controlsVisible, pendingSeekMs, duration,
                                seekGeneration, activePanel, focusRequester, true,
                            )
                        }
                    }
                    // A cancelled drag drops its pending seek; the seek bar's drag end below keeps it for the commit.
                    val onClearSeek = remember {
                        {
                            gestureState.reset()
                            // Dropping the pending seek leaves playback at its current position.
                            // refresh() restarts the auto-hide countdown.
                            pendingSeekMs.value = null
                            controls.refresh()
                        }
                    }
                    val onExit = remember(
                        isTouch, hint, coroutineScope, hintVisible, status, player, playerData,
                        returnToCaller, onBack,
                    ) {
                        {
                            exitPlayback(
                                isTouch, controls, gestureState, onBack, currentIssue, exitToast, hint,
                                hintToast, activePanel, dialogShown, dialogChoice, controlsVisible, pendingSeekMs,
                                coroutineScope, returnToCaller, onExitRequest, hintVisible, status, player,
                                duration, playerData, currentPosition, playerView,
                            )
                        }
                    }
                    // Brightness goes to the window, volume to the music stream; both show their level.
                    val onGestureStart = remember {
                        { level: Float ->
                            activity?.window?.let { it.attributes = it.attributes.apply { screenBrightness = level } }
                            // The level is shown as a whole percentage, truncated: 0.456 becomes
                            // 45.
                            gestureState.indication.value = GestureIndication(GestureKind.Brightness, (level * 100).toInt())
                        }
                    }
                    val onGestureEnd = remember {
                        { volume: Int ->
                            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                            // A maximum of at least 1 rules out division by zero. A missing
                            // AudioManager also falls back to 1.
                            val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.coerceAtLeast(1) ?: 1
                            // Integer division produces the percentage. A volume of 7 with a
                            // maximum of 15 gives 700 / 15 = 46.
                            gestureState.indication.value = GestureIndication(GestureKind.Volume, volume * 100 / max)
                        }
                    }
                    val onGestureCancel = remember { { gestureState.reset() } }
                    // The speed boost is always on; the gestures rest while the panel's confirm dialog (dialogShown) is up.
                    PlayerGestureLayer(
                        showTouchControls, panelType, controlsShown, pendingSeekPosition, true, !dialogOpen,
                        speed, player, audioManager, activity, onDismiss, onTogglePlayback, onPause, onSpeedChange,
                        onShowControls, onSeekBy, onSeekCommit, onClearSeek, onExit, onGestureStart, onGestureEnd,
                        onGestureCancel, Modifier,
                    )
                    // Touch gets the collapsed overlay, which hides the clock and stats while the
                    // controls are up. Remote input gets playerLayout with every value.
                    if (isTouch) {
                        PlayerUiKt.collapsedOverlay(
                            currentPosition,
                            duration,
                            chapters.value,
                            showClock && !controlsVisible.value,
                            timeString.value,
                            showStats && !controlsVisible.value,
                            UiComposer(currentComposer), 0,
                        )
                    } else {
                        PlayerUiKt.playerLayout(
                            currentVideo, status.playInfo, statusText.value, codecLabel.value,
                            controlsVisible.value, menuTab.value, seekRowActive.value, appliedSettings.value,
                            currentPosition, duration, bufferedPosition, chapters.value, pendingSeekMs.value,
                            showClock, timeString.value, showStats, UiComposer(currentComposer), 0, 0,
                        )
                    }
                    // These values are read once per composition and passed to playerOverlay.
                    // Reading them here makes any change recompose the overlay.
                    val data = status.playInfo
                    val commentList = comments.value
                    val commentsLoadingNow = commentsLoading.value
                    val pausedNow = paused.value
                    val videoshotNow = videoshot.value
                    val labels = previewFrames.value
                    val qualitySuffix = codecLabel.value
                    val dialogShownNow = dialogShown.value
                    val dialogChoiceNow = dialogChoice.value
                    val currentPanel = activePanel.value
                    val index = focusIndex.intValue
                    val panelSpeed = playbackSpeed.floatValue
                    val currentSettings = appliedSettings.value
                    val seek = pendingSeekMs.value
                    // The preview position is passed only while a drag preview is active, and null
                    // otherwise.
                    val preview = if (hasPreview.value) previewPosition.longValue else null
                    // A panel row confirmed by touch: the row is focused, then handled as OK on it.
                    fun confirmRow(row: Int) {
                        // The row is focused first because handleAction works on the focused row,
                        // just as it does for an OK key press.
                        focusIndex.intValue = row
                        handleAction(
                            status, viewModel, player, currentPosition, currentProgressRecorder,
                            videoInfo, coroutineScope, followed, videoCards, activePanel, focusIndex, currentQuality, controls,
                            dialogShown, dialogChoice, playbackSpeed, currentVideo, controlsVisible,
                            focusRequester, appliedSettings, settingsStore, hintVisible, duration, playerData,
                            upVideos, hint, hintToast, statusText, statusVisible, seekAnchor,
                            seekRepeat, loadJob, loadGeneration, comments, commentsLoading, playedMs,
                            pendingSeekMs, playerRepository,
                        )
                    }
                    // Panel callbacks only exist on touch input.
                    val onClosePanel = if (isTouch) {
                        // Closing a panel by touch hides the controls and clears the panel, dialog
                        // and pending seek all together.
                        remember {
                            { resetPlayerState(controls, gestureState, dialogShown, activePanel, pendingSeekMs, controlsVisible) }
                        }
                    } else {
                        null
                    }
                    val onSelectEntry = if (isTouch) {
                        remember(
                            focusIndex, coroutineScope, settingsStore, status, currentQuality, videoInfo, currentVideo, viewModel,
                            player, currentProgressRecorder, hintVisible, playerData, hint, upVideos,
                            playerRepository, followed, videoCards,
                        ) {
                            { row: Int? ->
                                // A settings row was picked: it is focused and confirmed.
                                confirmRow(row ?: focusIndex.intValue)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelValue = if (isTouch) {
                        remember(
                            focusIndex, coroutineScope, settingsStore, status, currentQuality, videoInfo, currentVideo, viewModel,
                            player, currentProgressRecorder, hintVisible, playerData, hint, upVideos,
                            playerRepository, followed, videoCards,
                        ) {
                            { row: Int?, direction: Int? ->
                                // A settings value arrow: the row is focused and stepped.
                                focusIndex.intValue = row ?: focusIndex.intValue
                                // A null direction becomes 0 before it is passed to adjustDanmaku.
                                adjustDanmaku(
                                    activePanel, focusIndex, appliedSettings, coroutineScope, settingsStore, controls,
                                    controlsVisible, focusRequester, direction ?: 0,
                                )
                            }
                        }
                    } else {
                        null
                    }
                    val onSelectEpisode = if (isTouch) {
                        remember(
                            focusIndex, status, currentQuality, videoInfo, currentVideo, viewModel, player,
                            currentProgressRecorder, coroutineScope, settingsStore, hintVisible, playerData, hint,
                            upVideos, playerRepository, followed, videoCards,
                        ) {
                            { index: Int? ->
                                confirmRow(index ?: 0)
                            }
                        }
                    } else {
                        null
                    }
                    val onSelectPanelEntry = if (isTouch) {
                        remember(
                            focusIndex, status, currentQuality, videoInfo, currentVideo, viewModel, player,
                            currentProgressRecorder, coroutineScope, settingsStore, hintVisible, playerData, hint,
                            upVideos, playerRepository, followed, videoCards,
                        ) {
                            { index: Int? ->
                                // The uploader panel's videos follow its two header rows.
                                confirmRow((index ?: 0) + if (activePanel.value == PanelType.UpVideos) 2 else 0)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelCommand = if (isTouch) {
                        remember(
                            focusIndex, status, currentQuality, videoInfo, currentVideo, viewModel, player,
                            currentProgressRecorder, coroutineScope, settingsStore, hintVisible, playerData, hint,
                            upVideos, playerRepository, followed, videoCards,
                        ) {
                            // The uploader panel's sort chip (row 0) and, below, its follow chip (row 1).
                            {
                                confirmRow(0)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelCommandAlt = if (isTouch) {
                        remember(
                            focusIndex, status, currentQuality, videoInfo, currentVideo, viewModel, player,
                            currentProgressRecorder, coroutineScope, settingsStore, hintVisible, playerData, hint,
                            upVideos, playerRepository, followed, videoCards,
                        ) {
                            {
                                confirmRow(1)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelBack = if (isTouch) {
                        remember {
                            {
                                // Both dialog flags are cleared before the controls return, so the
                                // dialog does not reappear over them.
                                setStateBoolean(dialogShown, false)
                                setStateBoolean(dialogChoice, false)
                                showControls(controls, controlsVisible, activePanel, focusRequester)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelConfirm = if (isTouch) {
                        remember(currentVideo, videoInfo, upVideos, coroutineScope, playerRepository) {
                            {
                                // The dialog is hidden before the follow update starts, and
                                // updateFollowState gets false as its last argument.
                                setStateBoolean(dialogShown, false)
                                updateFollowState(
                                    currentVideo, videoInfo, upVideos, coroutineScope, playerRepository, dialogShown,
                                    dialogChoice, controls, controlsVisible, activePanel, focusRequester, false,
                                )
                            }
                        }
                    } else {
                        null
                    }
                    // The same overlay serves both input kinds. Remote input passes null for every
                    // callback, so it drives panels only through the key handler.
                    PlayerUiKt.playerOverlay(
                        currentVideo, data, videoInfo, videoCards, videosLoading, commentList, commentsLoadingNow, videosOrder, followed,
                        followLoading, pausedNow, seekPreviewEnabled, videoshotNow, labels, qualitySuffix, dialogShownNow, dialogChoiceNow,
                        currentPanel, index, panelSpeed, currentSettings, duration, seek, preview,
                        onClosePanel, onSelectEntry, onPanelValue, onSelectEpisode, onSelectPanelEntry,
                        onPanelCommand, onPanelCommandAlt, onPanelBack, onPanelConfirm, UiComposer(currentComposer), 0, 0,
                    )
                    if (isTouch) {
                        val overlayData = status.playInfo
                        val overlayControlsShown = controlsVisible.value
                        val overlayPanel = activePanel.value
                        val overlayChapters = chapters.value
                        val overlaySeek = pendingSeekMs.value
                        val overlayTime = timeString.value
                        val onOverlayExit = remember(
                            isTouch, hint, coroutineScope, hintVisible, status, player, playerData,
                            returnToCaller, onBack,
                        ) {
                            // The header's back button: the same exit as the swipe's.
                            {
                                exitPlayback(
                                    isTouch, controls, gestureState, onBack, currentIssue, exitToast, hint,
                                    hintToast, activePanel, dialogShown, dialogChoice, controlsVisible, pendingSeekMs,
                                    coroutineScope, returnToCaller, onExitRequest, hintVisible, status, player,
                                    duration, playerData, currentPosition, playerView,
                                )
                            }
                        }
                        val onOverlayTap = remember(hint) {
                            {
                                hideHint(hint, hintToast)
                                // The overlay tap hides the hint and marks a drag in progress.
                                // Focus is therefore not pulled while the overlay is being
                                // touched.
                                gestureState.dragging.value = true
                            }
                        }
                        val onSeekStep = remember(seekRowActive, player, seekPreviewEnabled) {
                            { target: Long? ->
                                seekAbsolute(
                                    player, currentPosition, controls, controlsVisible, duration, pendingSeekMs,
                                    seekPreviewEnabled, videoshot, activePanel, focusRequester, target ?: 0L, true, false,
                                )
                            }
                        }
                        val onSeekJump = remember(seekRowActive, player, seekPreviewEnabled) {
                            { target: Long? ->
                                gestureState.previewPosition.longValue = target ?: 0L
                                gestureState.hasPreview.value = true
                            }
                        }
                        val onOverlayClearSeek = remember { { gestureState.reset() } }
                        val onPanelOption = remember(
                            focusIndex, currentQuality, status, videoInfo, currentVideo, upVideos, coroutineScope,
                            playerRepository, viewModel, playerData,
                        ) {
                            { tab: ControlTab ->
                                when (tab) {
                                    ControlTab.Episodes -> applyPanelSelection(
                                        currentQuality, videoInfo, controls, dialogShown, dialogChoice, activePanel, status,
                                        playbackSpeed, currentVideo, focusIndex, controlsVisible, focusRequester,
                                        PanelType.Episodes,
                                    )
                                    ControlTab.Up -> openUpVideos(
                                        upVideos, coroutineScope, currentVideo, videoInfo, playerRepository, currentQuality,
                                        controls, dialogShown, dialogChoice, activePanel, status, playbackSpeed, focusIndex,
                                        controlsVisible, focusRequester, viewModel, "pubdate",
                                    )
                                    ControlTab.Related -> openRelatedVideos(
                                        upVideos, coroutineScope, currentQuality, videoInfo, controls, dialogShown, dialogChoice,
                                        activePanel, status, playbackSpeed, currentVideo, focusIndex, controlsVisible,
                                        focusRequester, RelatedFeed(playerRepository, currentVideo),
                                    )
                                    // Comments load through the shared loadJob and loadGeneration,
                                    // which the dispose cancels.
                                    ControlTab.Comments -> openComments(
                                        currentQuality, videoInfo, controls, dialogShown, dialogChoice, activePanel, status,
                                        playbackSpeed, currentVideo, focusIndex, controlsVisible, focusRequester,
                                        loadJob, loadGeneration, commentsLoading, comments, coroutineScope, playerData,
                                    )
                                    ControlTab.Settings -> applyPanelSelection(
                                        currentQuality, videoInfo, controls, dialogShown, dialogChoice, activePanel, status,
                                        playbackSpeed, currentVideo, focusIndex, controlsVisible, focusRequester,
                                        PanelType.Main,
                                    )
                                }
                            }
                        }
                        // controlsOverlay receives the position holders themselves rather than
                        // their values, along with the seek and panel callbacks.
                        PlayerUiKt.controlsOverlay(
                            currentVideo, overlayData, overlayControlsShown, overlayPanel, currentPosition,
                            duration, bufferedPosition, overlayChapters, overlaySeek, showClock, overlayTime,
                            onOverlayExit, onOverlayTap, onSeekStep, onSeekJump, onOverlayClearSeek, onPanelOption,
                            Modifier, UiComposer(currentComposer), 0, 0,
                        )
                    }
                    val indication = gestureIndication.value
                    if (indication != null) {
                        // The speed boost has its own indicator at the top. Brightness and volume
                        // show their level at the centre.
                        if (indication.kind == GestureKind.SpeedBoost) {
                            SpeedBoostIndicator(Modifier.align(Alignment.TopCenter).padding(top = 16.dp))
                        } else {
                            GestureIndicator(indication, Modifier.align(Alignment.Center), UiComposer(currentComposer), 0)
                        }
                    }
                }
            }
            // Once playback has loaded, the layouts draw the clock themselves. This label covers
            // the loading and error screens only.
            if (showClock && !isLoaded) {
                ClockLabel(timeString.value, Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 10.dp))
            }
        }
    }
}
