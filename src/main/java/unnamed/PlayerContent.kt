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

@Composable
fun PlayerContent(
    controller: PlayerVideo,
    playerRepository: TintRelationHelper,
    dialogState: DialogState,
    clock: SettingsStore,
    navigator: OkHttpClient,
    contentType: PlaybackContext,
    playbackMode: PlaybackSource,
    subtitlesEnabled: Boolean,
    danmakuEnabled: Boolean,
    doubleBackToExit: Boolean,
    saveHistory: Boolean,
    autoPlayNext: Boolean,
    repeatOne: Boolean,
    showClock: Boolean,
    showStats: Boolean,
    returnToCaller: Boolean,
    onExitRequest: (Boolean) -> Unit,
    onPlaybackEvent: ProgressRecorder,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The activity is looked up again only when the context instance changes.
    val activity = remember(context) { findActivity(context) }
    // The safe cast gives null if the service is not an AudioManager, so PlayerControls receives a
    // nullable audio manager.
    val audioManager = remember(context) { context.getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager }
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val windowInfo = LocalWindowInfo.current
    val inputKind = LocalInputKind.current
    val isTouch = inputKind == InputKind.Touch
    // Long-running effects read these holders, so a new showClock value or callback takes effect
    // without restarting those effects.
    val currentShowClock = rememberUpdatedState(showClock)
    val currentOnPlaybackEvent = rememberUpdatedState(onPlaybackEvent)

    // A new view model is created when the controller or dialogState changes, and every value read
    // below comes from it.
    val repository = remember(controller, dialogState) { PlaybackViewModel(controller, dialogState) }
    // Bumped by the error screen's retry: a load key, so the same request loads again.
    var retryCount by remember { mutableIntStateOf(0) }
    val viewState = repository.state
    val requestedController = viewState.requestedItem
    val activeController = viewState.currentItem
    val status = viewState.status
    val detail = viewState.metadata
    val progress = viewState.quality
    val resumePosition = viewState.resumePosition

    val panelState = remember { UpVideosController() }
    val panelConfig = panelState.state
    val entries = panelConfig.videos
    val isExpanded = panelConfig.loading
    val title = panelConfig.order
    val isPinned = panelConfig.followed
    val isCompact = panelConfig.loadingMore

    // These holders keep their values across recompositions and are reset only when PlayerContent
    // leaves composition.
    val episodes = remember { mutableStateOf<List<Any>>(emptyList()) }
    val isBuffering = remember { mutableStateOf(false) }
    val playbackError = remember { mutableStateOf<Job?>(null) }
    val bufferedPosition = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    val isSeeking = remember { mutableStateOf(false) }
    val isScrubbing = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }
    val pendingSeek = remember { mutableStateOf(false) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val lastReportedPosition = remember { mutableLongStateOf(0L) }
    // The 24-hour pattern uses a fixed Locale.US, so the text does not depend on the device
    // locale. It holds the time of first composition, for example "14:05".
    val timeString = remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.US).format(Date())) }
    // Integer division gives whole minutes since the epoch, so the value changes only when a
    // minute boundary is crossed. For example, 125_000 ms / 60_000 = 2.
    val timeForRefresh = remember { mutableLongStateOf(System.currentTimeMillis() / 60_000L) }
    val subtitleText = remember { mutableStateOf("") }
    val subtitles = remember { mutableStateOf<List<Any>>(emptyList()) }
    val streamInfo = remember { mutableStateOf<VideoshotData?>(null) }
    val qualityLabels = remember { mutableStateOf<Map<String, ImageBitmap>>(emptyMap()) }
    val danmaku = remember { mutableStateOf<List<Any>>(emptyList()) }
    val seenDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val blockedDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val lastDanmakuTime = remember { mutableLongStateOf(0L) }
    val controlsVisible = remember { mutableStateOf(false) }
    val sessionStore = remember { ControlsState() }
    val menuOpen = sessionStore.active
    val menuSelection = sessionStore.tab
    val activePanel = remember { mutableStateOf(PanelType.None) }
    val focusIndex = sessionStore.focusIndex
    // DanmakuSettings() is shown until the flow emits its first value.
    val settings = remember(clock) { clock.settingsFlow() }.collectAsState(DanmakuSettings())
    // This is kept apart from settings and is written by the sync task started below.
    val appliedSettings = remember { mutableStateOf(DanmakuSettings()) }
    // 1x until a speed is chosen: the load applies it as PlaybackParameters, which need a speed above 0.
    val playbackSpeed = remember { mutableFloatStateOf(1f) }
    val seekPosition = remember { mutableStateOf<Long?>(null) }
    val gestureState = remember { GestureState() }
    val isDragging = gestureState.dragging
    val hasPreview = gestureState.hasPreview
    val previewPosition = gestureState.previewPosition
    val gestureIndication = gestureState.indication
    val currentPosition = remember { mutableLongStateOf(0L) }
    val watchedDuration = remember { mutableLongStateOf(0L) }
    val lastProgressSave = remember { mutableLongStateOf(0L) }
    val lastHeartbeat = remember { mutableLongStateOf(0L) }
    val hasStarted = remember { mutableStateOf(false) }
    val isEnded = remember { mutableStateOf(false) }
    val lastBackPress = remember { mutableLongStateOf(0L) }
    val playbackEvent = remember { mutableStateOf<Toast?>(null) }
    val lastError = remember { mutableStateOf<Toast?>(null) }
    val currentIssue = remember { mutableStateOf<PlaybackIssue?>(null) }
    val timeline = remember { HintState() }
    // Reading the value during composition makes this function recompose whenever the timeline is
    // turned on or off.
    val timelineEnabled = timeline.visible.value
    val focusRequester = remember { FocusRequester() }
    // There are no keys here, so one ExoPlayer is built from the first composition's context and
    // kept until PlayerContent leaves composition.
    val player = remember {
        val builder = ExoPlayer.Builder(context)
        builder.setLoadControl(DefaultLoadControl.Builder().build())
        builder.build()
    }
    val playerView = remember { mutableStateOf<Any?>(null) }
    // The wake lock comes from the application context and is acquired again only if the context
    // changes.
    val wakeLock = remember(context) { createWakeLock(context.applicationContext) }

    // Each new settings emission cancels the running sync and starts a fresh one. The task
    // instance is the same each time because settings is a stable state holder.
    LaunchedEffect(settings.value, remember(settings) { effectBlock { appliedSettings.value = settings.value } })
    // This effect is keyed on Unit, so the timeline observer is registered once and disposed only
    // when PlayerContent leaves composition.
    DisposableEffect(
        Unit,
        remember(timeline) {
            disposableBlock {
                onDispose {
                    hideHint(timeline, lastError)
                    playbackEvent.value?.cancel()
                    playbackError.value?.cancel()
                    pendingSeek.value = false
                    currentIssue.value = null
                }
            }
        },
    )
    // The listener effect below never restarts on status changes, so it reads status through this
    // holder instead.
    val currentStatus = rememberUpdatedState(status)

    // Callbacks below are kept stable for as long as the values they capture stay the same.
    val saveProgress = remember(
        timeline, player, coroutineScope, timelineEnabled, status, dialogState, saveHistory, repository,
        activeController, progress, context, panelState, currentOnPlaybackEvent, autoPlayNext,
        playerRepository, repeatOne, isTouch, returnToCaller, onBack,
    ) {
        // The mutable state holders passed here but left out of the remember keys are remembered
        // objects whose identity never changes, so only plain values need to be keys. A change to
        // any key builds a new callback.
        // Playback reached the end: play it again, go on to the next of the uploader's videos, or
        // show the controls (saving where it ended when history is kept).
        {
            val next = panelState.state.videos.firstOrNull { it.bvid != activeController.bvid }
            when {
                repeatOne -> {
                    player.seekTo(0L)
                    player.playWhenReady = true
                }
                autoPlayNext && next != null -> coroutineScope.launch {
                    openVideo(
                        next, saveHistory, status, player, watchedDuration, dialogState, currentPosition, panelState,
                        sessionStore, timeline, currentOnPlaybackEvent, repository, lastError, statusText, pendingSeek,
                        lastReportedPosition, positionMs, playbackError, bufferedPosition, episodes, isBuffering,
                        duration, activePanel, seekPosition, controlsVisible,
                    )
                }
                else -> {
                    setStateBoolean(hasStarted, true)
                    if (saveHistory) coroutineScope.launch {
                        restorePlaybackProgress(true, status, player, watchedDuration, dialogState, currentPosition, -1)
                    }
                    finishLoading(sessionStore, controlsVisible, activePanel, focusRequester)
                }
            }
        }
    }
    // Wrapping the callback in updated state lets long-lived effects call the newest saveProgress
    // without being restarted each time one of its many keys changes.
    val currentSaveProgress = rememberUpdatedState(saveProgress)

    BackHandler(
        onBack = remember(
            timelineEnabled, timeline, status, isTouch, coroutineScope, player, dialogState, returnToCaller, onBack,
            focusIndex, progress, detail, activeController, doubleBackToExit, context,
        ) {
            {
                onBackPressed(
                timelineEnabled, status, sessionStore, isTouch, currentIssue, timeline, lastError, gestureState, onBack,
                playbackEvent, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition, coroutineScope,
                returnToCaller, onExitRequest, player, watchedDuration, dialogState, currentPosition, playerView,
                progress, detail, playbackSpeed, activeController, focusIndex, focusRequester, doubleBackToExit,
                lastBackPress, context,
            )
            }
        },
    )
    // When the activity, view or wake lock changes, this effect is disposed and runs again.
    DisposableEffect(
        activity,
        view,
        wakeLock,
        remember(view, activity, wakeLock) { EditDispatcher(view, activity, wakeLock, 9) as DisposableEffectScope.() -> DisposableEffectResult },
    )
    // This effect is keyed on the player alone, and the player is remembered once, so the listener
    // is attached once and is not re-attached when status or the save callback changes. It reads
    // both through currentStatus and currentSaveProgress, so it always sees their latest values.
    DisposableEffect(
        player,
        remember(repository, player, currentStatus, currentSaveProgress) {
            disposableBlock {
                val listener = object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        isEnded.value = state == Player.STATE_ENDED
                        if (state == Player.STATE_ENDED && currentStatus.value is PlaybackResult) currentSaveProgress.value()
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) setStateBoolean(hasStarted, false)
                    }

                    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                        repository.setError(error.message ?: error.errorCodeName)
                    }
                }
                player.addListener(listener)
                onDispose {
                    player.removeListener(listener)
                    player.release()
                }
            }
        },
    )
    // Status is one of the keys, so the lifecycle observer is disposed and registered again on
    // every status change, as well as when the lifecycle owner or player changes.
    DisposableEffect(
        lifecycleOwner,
        player,
        status,
        remember(
            repository, currentOnPlaybackEvent, player, coroutineScope, timelineEnabled, status, dialogState, wakeLock,
            lifecycleOwner,
        ) {
            disposableBlock {
                // Leaving the foreground pauses playback and saves where it stands; the wake lock is
                // held only while in front.
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> wakeLock?.acquire(4 * 60 * 60 * 1000L)
                        Lifecycle.Event.ON_PAUSE -> {
                            player.playWhenReady = false
                            currentPosition.longValue = player.currentPosition.coerceAtLeast(0L)
                            recordProgress(repository, currentOnPlaybackEvent, currentPosition.longValue)
                            coroutineScope.launch {
                                restorePlaybackProgress(timelineEnabled, status, player, watchedDuration, dialogState, currentPosition, null)
                            }
                            if (wakeLock?.isHeld == true) wakeLock.release()
                        }
                        else -> Unit
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    if (wakeLock?.isHeld == true) wakeLock.release()
                }
            }
        },
    )
    // A change to any of these five keys cancels the load in progress and starts it again from the
    // beginning.
    LaunchedEffect(
        requestedController,
        contentType,
        playbackMode,
        resumePosition,
        retryCount,
        block = remember(
            timeline, player, repository, contentType, playbackMode, context, currentOnPlaybackEvent, navigator,
        ) {
            PlayerResetLoader(
                gestureState, currentPosition, watchedDuration, lastProgressSave, player, timeline, repository,
                contentType, playbackMode, context, navigator, lastError, seekPosition, hasStarted, subtitleText,
                subtitles, playbackError, bufferedPosition, episodes, isBuffering, duration, danmaku, seenDanmakuIds,
                blockedDanmakuIds, lastDanmakuTime, isEnded, currentOnPlaybackEvent, playbackSpeed, lastHeartbeat, null,
            ) as suspend CoroutineScope.() -> Unit
        },
    )
    val isLoaded = status is PlaybackResult
    // The end hint needs a loaded status, ended playback, no pending seek and the timeline turned
    // off. For example, a seek made after the end hides it again.
    val showEndHint = isLoaded && isEnded.value && seekPosition.value == null && !timelineEnabled
    val currentShowEndHint = rememberUpdatedState(showEndHint)
    val currentActiveController = rememberUpdatedState(activeController)
    // This ticker restarts only when the player or status changes. Clock visibility, the active
    // controller and the end hint reach it through updated state, so changing them does not
    // restart it.
    LaunchedEffect(
        player,
        status,
        remember(
            player, status, currentShowClock, currentActiveController, currentShowEndHint, lifecycleOwner,
            coroutineScope, dialogState, danmakuEnabled, context,
        ) {
            // Twice a second: the position, duration and buffered position from the player, the
            // clock text when the minute changes.
            effectBlock {
                while (true) {
                    if (status is PlaybackResult) {
                        currentPosition.longValue = player.currentPosition.coerceAtLeast(0L)
                        if (player.duration > 0L) watchedDuration.longValue = player.duration
                        lastProgressSave.longValue = player.bufferedPosition.coerceAtLeast(0L)
                    }
                    val minute = System.currentTimeMillis() / 60_000L
                    if (minute != timeForRefresh.longValue) {
                        timeForRefresh.longValue = minute
                        timeString.value = SimpleDateFormat("HH:mm", Locale.US).format(Date())
                    }
                    delay(500L)
                }
            }
        },
    )
    // The keys are the controller's bvid and cid rather than the controller itself, so danmaku
    // reload only when those fields or the toggle change.
    LaunchedEffect(
        danmakuEnabled,
        activeController.bvid,
        activeController.cid,
        remember(danmakuEnabled, activeController, dialogState) {
            // A new part starts without the previous part's segments and danmaku bookkeeping.
            effectBlock {
                danmaku.value = emptyList()
                seenDanmakuIds.value = emptySet()
                blockedDanmakuIds.value = emptySet()
                lastDanmakuTime.longValue = 0L
            }
        },
    )
    // The key is the subtitle flag, not the whole settings object, so changing some other setting
    // does not restart this task.
    LaunchedEffect(
        appliedSettings.value.danmakuEnabled,
        activeController.cid,
        remember(activeController, dialogState) {
            DanmakuLoadContinuation(activeController, subtitles, appliedSettings, dialogState, null) as suspend CoroutineScope.() -> Unit
        },
    )
    LaunchedEffect(
        subtitlesEnabled,
        activeController.bvid,
        activeController.cid,
        remember(activeController, subtitlesEnabled, dialogState) {
            // The thumbnail sprites of the part, when previews are on, fetched once the part is known
            // (a request starts without its cid); the loaded frames go with the old part.
            effectBlock {
                qualityLabels.value = emptyMap()
                streamInfo.value = if (subtitlesEnabled && activeController.cid > 0L) {
                    runCatching { dialogState.repository.videoshot(activeController.bvid, activeController.cid) }.getOrNull()
                } else {
                    null
                }
            }
        },
    )
    // Reading watchedDuration.longValue here makes this function recompose on every change of that
    // value, and the task restarts each time it changes.
    LaunchedEffect(
        subtitlesEnabled,
        streamInfo.value?.pvdataUrl,
        seekPosition.value,
        watchedDuration.longValue,
        block = remember(dialogState, subtitlesEnabled) {
            effectBlock {
                ImageLoadSuspend(
                    subtitlesEnabled, currentPosition, watchedDuration, streamInfo, seekPosition, qualityLabels,
                    dialogState,
                )
            }
        },
    )
    // This runs once, after the first composition.
    LaunchedEffect(Unit, remember { effectBlock { runCatching { focusRequester.requestFocus() } } })
    // Each key is read through .value, so any change to controls, panel, seek, start or drag state
    // restarts the focus restore.
    LaunchedEffect(
        controlsVisible.value,
        status,
        activePanel.value,
        seekPosition.value,
        hasStarted.value,
        isDragging.value,
        block = remember(status, isDragging) {
            // The key handler's box takes focus back whenever the screen changes, unless a drag is on.
            effectBlock {
                if (status is PlaybackResult && !isDragging.value) runCatching { focusRequester.requestFocus() }
            }
        },
    )
    LaunchedEffect(
        seekPosition.value,
        subtitlesEnabled,
        isDragging.value,
        remember(subtitlesEnabled, isDragging, menuOpen, player) {
            // A pending seek left alone (no key, no drag) for 1.5 s is committed; controls that were up
            // stay up with focus.
            effectBlock {
                if (seekPosition.value != null && !isDragging.value) {
                    delay(1_500L)
                    commitSeek(
                        player, currentPosition, sessionStore, controlsVisible, seekPosition, watchedDuration,
                        lastHeartbeat, activePanel, focusRequester, controlsVisible.value || menuOpen.value,
                    )
                }
            }
        },
    )

    // The controls' auto-hide: shown controls with no panel go after 5 s of no interaction while
    // playing; ControlsState.refresh() restarts the countdown and cancel() stops it.
    LaunchedEffect(controlsVisible.value, activePanel.value, sessionStore.interaction.longValue, sessionStore.autoHide.value, hasStarted.value) {
        if (controlsVisible.value && activePanel.value == PanelType.None && sessionStore.autoHide.value && !hasStarted.value) {
            delay(5_000L)
            resetPlayerState(sessionStore, gestureState, isSeeking, activePanel, seekPosition, controlsVisible)
        }
    }

    val keyHandler = remember(
        activeController, detail, panelState, coroutineScope, playerRepository, status, timelineEnabled, timeline,
        isTouch, player, dialogState, returnToCaller, onBack, focusIndex, progress, doubleBackToExit, context,
        menuOpen, repository, currentOnPlaybackEvent, clock, isPinned, entries, menuSelection, subtitlesEnabled,
        isExpanded,
    ) {
        PlayerKeyHandler(
            status, sessionStore, isSeeking, isScrubbing, controlsVisible, activePanel, focusRequester,
            activeController, detail, panelState, coroutineScope, playerRepository, timelineEnabled, isTouch,
            currentIssue, timeline, lastError, gestureState, onBack, playbackEvent, seekPosition, returnToCaller,
            onExitRequest, player, watchedDuration, dialogState, currentPosition, playerView, progress, playbackSpeed,
            focusIndex, doubleBackToExit, lastBackPress, context, hasStarted, menuOpen, lastHeartbeat, repository,
            currentOnPlaybackEvent, isPinned, entries, appliedSettings, clock, statusText, pendingSeek,
            lastReportedPosition, positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
            menuSelection, subtitlesEnabled, streamInfo, isExpanded,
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
        // Factory and update both bind the same player. They differ only in the trailing mode
        // argument, and both are rebuilt only when the player changes.
        AndroidView(
            factory = remember(player) { { ctx: android.content.Context -> SurfaceView(ctx).also { player.setVideoSurfaceView(it); playerView.value = it } } },
            modifier = Modifier,
            update = remember(player) { { view: SurfaceView -> player.setVideoSurfaceView(view) } },
        )
        Box(modifier = Modifier) {
            // This when is a statement, so a status other than these three draws nothing inside
            // this box.
            when (status) {
                LoadingStatus -> LoadingIndicator()
                is FailedStatus -> {
                    val message = stringResource(R.string.player_failed_with_message, status.message)
                    val onRetry = remember(repository) { { retryCount++ ; repository.setState(repository.state.copy(status = LoadingStatus)) } }
                    val onErrorExit = remember(
                        isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                        returnToCaller, onBack,
                    ) {
                        {
                        exitPlayback(
                            isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                            lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                            coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                            watchedDuration, dialogState, currentPosition, playerView,
                        )
                        }
                    }
                    ErrorMessage(message, isTouch, onRetry, onErrorExit)
                }
                is PlaybackResult -> {
                    DanmakuOverlay(
                        subtitles.value,
                        appliedSettings.value,
                        currentPosition,
                        lastHeartbeat.longValue,
                        isEnded.value && seekPosition.value == null && !timelineEnabled,
                        hasStarted.value,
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
                    val panelType = activePanel.value
                    val controlsShown = controlsVisible.value
                    val pendingSeekPosition = seekPosition.value
                    val seeking = isSeeking.value
                    val speed = playbackSpeed.floatValue
                    // No keys are needed because every argument is a remembered holder or
                    // requester.
                    // A tap hides the controls when they are up, else shows them.
                    val onDismiss = remember {
                        {
                            if (controlsVisible.value) {
                                resetPlayerState(sessionStore, gestureState, isSeeking, activePanel, seekPosition, controlsVisible)
                            } else {
                                finishLoading(sessionStore, controlsVisible, activePanel, focusRequester)
                            }
                        }
                    }
                    val onTogglePlayback = remember(timelineEnabled, timeline, player, coroutineScope, status, dialogState) {
                        {
                            togglePlayback(
                                timelineEnabled, player, timeline, lastError, hasStarted, sessionStore, controlsVisible,
                                activePanel, focusRequester, coroutineScope, status, watchedDuration, dialogState,
                                currentPosition, gestureState, isSeeking, seekPosition,
                            )
                        }
                    }
                    // The long-press speed boost plays at 2x until release, then back to the chosen speed.
                    val onPause = remember(timeline, player) {
                        {
                            hideHint(timeline, lastError)
                            player.setPlaybackSpeed(2f)
                            gestureState.indication.value = GestureIndication(GestureKind.SpeedBoost, 200)
                        }
                    }
                    val onSpeedChange = remember(player) {
                        {
                            player.setPlaybackSpeed(playbackSpeed.floatValue)
                            gestureState.indication.value = null
                        }
                    }
                    val onShowControls = remember(timeline) {
                        {
                            hideHint(timeline, lastError)
                            gestureState.dragging.value = true
                            sessionStore.cancel()
                            controlsVisible.value = true
                        }
                    }
                    val onSeekBy = remember(menuOpen, player, subtitlesEnabled) {
                        { target: Long, _: Long ->
                            gestureState.previewPosition.longValue = target
                            gestureState.hasPreview.value = true
                            seekAbsolute(
                                player, currentPosition, sessionStore, controlsVisible, watchedDuration, seekPosition,
                                subtitlesEnabled, streamInfo, activePanel, focusRequester, target, true, false,
                            )
                        }
                    }
                    val onSeekCommit = remember(menuOpen, player) {
                        {
                            gestureState.reset()
                            commitSeek(
                                player, currentPosition, sessionStore, controlsVisible, seekPosition, watchedDuration,
                                lastHeartbeat, activePanel, focusRequester, true,
                            )
                        }
                    }
                    // A cancelled drag drops its pending seek; the seek bar's drag end below keeps it for the commit.
                    val onClearSeek = remember {
                        {
                            gestureState.reset()
                            seekPosition.value = null
                            sessionStore.refresh()
                        }
                    }
                    val onExit = remember(
                        isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                        returnToCaller, onBack,
                    ) {
                        {
                            exitPlayback(
                                isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                                lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                                coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                                watchedDuration, dialogState, currentPosition, playerView,
                            )
                        }
                    }
                    // Brightness goes to the window, volume to the music stream; both show their level.
                    val onGestureStart = remember {
                        { level: Float ->
                            activity?.window?.let { it.attributes = it.attributes.apply { screenBrightness = level } }
                            gestureState.indication.value = GestureIndication(GestureKind.Brightness, (level * 100).toInt())
                        }
                    }
                    val onGestureEnd = remember {
                        { volume: Int ->
                            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                            val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.coerceAtLeast(1) ?: 1
                            gestureState.indication.value = GestureIndication(GestureKind.Volume, volume * 100 / max)
                        }
                    }
                    val onGestureCancel = remember { { gestureState.reset() } }
                    // The speed boost is always on; the gestures rest while the panel's confirm dialog (isSeeking) is up.
                    PlayerGestureLayer(
                        showTouchControls, panelType, controlsShown, pendingSeekPosition, true, !seeking,
                        speed, player, audioManager, activity, onDismiss, onTogglePlayback, onPause, onSpeedChange,
                        onShowControls, onSeekBy, onSeekCommit, onClearSeek, onExit, onGestureStart, onGestureEnd,
                        onGestureCancel, Modifier,
                    )
                    // On touch input the clock and stats are hidden while the controls are
                    // visible. Other input kinds show them in the title bar instead.
                    if (isTouch) {
                        PlayerUiKt.collapsedOverlay(
                            currentPosition,
                            watchedDuration,
                            danmaku.value,
                            showClock && !controlsVisible.value,
                            timeString.value,
                            showStats && !controlsVisible.value,
                            UiComposer(currentComposer), 0,
                        )
                    } else {
                        PlayerUiKt.playerLayout(
                            activeController, status.playInfo, statusText.value, subtitleText.value,
                            controlsVisible.value, menuSelection.value, menuOpen.value, appliedSettings.value,
                            currentPosition, watchedDuration, lastProgressSave, danmaku.value, seekPosition.value,
                            showClock, timeString.value, showStats, UiComposer(currentComposer), 0, 0,
                        )
                    }
                    val data = status.playInfo
                    val episodeList = episodes.value
                    val buffering = isBuffering.value
                    val started = hasStarted.value
                    val stream = streamInfo.value
                    val labels = qualityLabels.value
                    val subtitle = subtitleText.value
                    val seekingNow = isSeeking.value
                    val scrubbing = isScrubbing.value
                    val currentPanel = activePanel.value
                    val index = focusIndex.intValue
                    val panelSpeed = playbackSpeed.floatValue
                    val currentSettings = appliedSettings.value
                    val seek = seekPosition.value
                    // The preview position is passed only while a preview exists, and null
                    // otherwise.
                    val preview = if (hasPreview.value) previewPosition.longValue else null
                    // A panel row confirmed by touch: the row is focused, then handled as OK on it.
                    fun confirmRow(row: Int) {
                        focusIndex.intValue = row
                        handleAction(
                            status, repository, player, currentPosition, currentOnPlaybackEvent,
                            detail, coroutineScope, isPinned, entries, activePanel, focusIndex, progress, sessionStore,
                            isSeeking, isScrubbing, playbackSpeed, activeController, controlsVisible,
                            focusRequester, appliedSettings, clock, timelineEnabled, watchedDuration, dialogState,
                            panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                            positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                            seekPosition, playerRepository,
                        )
                    }
                    // Panel callbacks only exist on touch input.
                    val onClosePanel = if (isTouch) {
                        // This remember sits inside a branch, so if isTouch flips, the remembered
                        // action is dropped and a new one is built when the branch returns. The
                        // same holds for the other panel callbacks.
                        remember {
                            { resetPlayerState(sessionStore, gestureState, isSeeking, activePanel, seekPosition, controlsVisible) }
                        }
                    } else {
                        null
                    }
                    val onSelectEntry = if (isTouch) {
                        remember(
                            focusIndex, coroutineScope, clock, status, progress, detail, activeController, repository,
                            player, currentOnPlaybackEvent, timelineEnabled, dialogState, timeline, panelState,
                            playerRepository, isPinned, entries,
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
                            focusIndex, coroutineScope, clock, status, progress, detail, activeController, repository,
                            player, currentOnPlaybackEvent, timelineEnabled, dialogState, timeline, panelState,
                            playerRepository, isPinned, entries,
                        ) {
                            { row: Int?, direction: Int? ->
                                // A settings value arrow: the row is focused and stepped.
                                focusIndex.intValue = row ?: focusIndex.intValue
                                adjustDanmaku(
                                    activePanel, focusIndex, appliedSettings, coroutineScope, clock, sessionStore,
                                    controlsVisible, focusRequester, direction ?: 0,
                                )
                            }
                        }
                    } else {
                        null
                    }
                    val onSelectEpisode = if (isTouch) {
                        remember(
                            focusIndex, status, progress, detail, activeController, repository, player,
                            currentOnPlaybackEvent, coroutineScope, clock, timelineEnabled, dialogState, timeline,
                            panelState, playerRepository, isPinned, entries,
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
                            focusIndex, status, progress, detail, activeController, repository, player,
                            currentOnPlaybackEvent, coroutineScope, clock, timelineEnabled, dialogState, timeline,
                            panelState, playerRepository, isPinned, entries,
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
                            focusIndex, status, progress, detail, activeController, repository, player,
                            currentOnPlaybackEvent, coroutineScope, clock, timelineEnabled, dialogState, timeline,
                            panelState, playerRepository, isPinned, entries,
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
                            focusIndex, status, progress, detail, activeController, repository, player,
                            currentOnPlaybackEvent, coroutineScope, clock, timelineEnabled, dialogState, timeline,
                            panelState, playerRepository, isPinned, entries,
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
                                setStateBoolean(isSeeking, false)
                                setStateBoolean(isScrubbing, false)
                                finishLoading(sessionStore, controlsVisible, activePanel, focusRequester)
                            }
                        }
                    } else {
                        null
                    }
                    val onPanelConfirm = if (isTouch) {
                        remember(activeController, detail, panelState, coroutineScope, playerRepository) {
                            {
                                setStateBoolean(isSeeking, false)
                                loadMoreUpVideos(
                                    activeController, detail, panelState, coroutineScope, playerRepository, isSeeking,
                                    isScrubbing, sessionStore, controlsVisible, activePanel, focusRequester, false,
                                )
                            }
                        }
                    } else {
                        null
                    }
                    PlayerUiKt.playerOverlay(
                        activeController, data, detail, entries, isExpanded, episodeList, buffering, title, isPinned,
                        isCompact, started, subtitlesEnabled, stream, labels, subtitle, seekingNow, scrubbing,
                        currentPanel, index, panelSpeed, currentSettings, watchedDuration, seek, preview,
                        onClosePanel, onSelectEntry, onPanelValue, onSelectEpisode, onSelectPanelEntry,
                        onPanelCommand, onPanelCommandAlt, onPanelBack, onPanelConfirm, UiComposer(currentComposer), 0, 0,
                    )
                    // The seek bar overlay and its callbacks exist only on touch input.
                    if (isTouch) {
                        val overlayData = status.playInfo
                        val overlayControlsShown = controlsVisible.value
                        val overlayPanel = activePanel.value
                        val overlayDanmaku = danmaku.value
                        val overlaySeek = seekPosition.value
                        val overlayTime = timeString.value
                        val onOverlayExit = remember(
                            isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                            returnToCaller, onBack,
                        ) {
                            // The header's back button: the same exit as the swipe's.
                            {
                                exitPlayback(
                                    isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                                    lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                                    coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                                    watchedDuration, dialogState, currentPosition, playerView,
                                )
                            }
                        }
                        val onOverlayTap = remember(timeline) {
                            {
                                hideHint(timeline, lastError)
                                gestureState.dragging.value = true
                            }
                        }
                        val onSeekStep = remember(menuOpen, player, subtitlesEnabled) {
                            { target: Long? ->
                                seekAbsolute(
                                    player, currentPosition, sessionStore, controlsVisible, watchedDuration, seekPosition,
                                    subtitlesEnabled, streamInfo, activePanel, focusRequester, target ?: 0L, true, false,
                                )
                            }
                        }
                        val onSeekJump = remember(menuOpen, player, subtitlesEnabled) {
                            { target: Long? ->
                                gestureState.previewPosition.longValue = target ?: 0L
                                gestureState.hasPreview.value = true
                            }
                        }
                        val onOverlayClearSeek = remember { { gestureState.reset() } }
                        val onPanelOption = remember(
                            focusIndex, progress, status, detail, activeController, panelState, coroutineScope,
                            playerRepository, repository, dialogState,
                        ) {
                            { tab: ControlTab ->
                                when (tab) {
                                    ControlTab.Episodes -> applyPanelSelection(
                                        progress, detail, sessionStore, isSeeking, isScrubbing, activePanel, status,
                                        playbackSpeed, activeController, focusIndex, controlsVisible, focusRequester,
                                        PanelType.Episodes,
                                    )
                                    ControlTab.Up -> openUpVideos(
                                        panelState, coroutineScope, activeController, detail, playerRepository, progress,
                                        sessionStore, isSeeking, isScrubbing, activePanel, status, playbackSpeed, focusIndex,
                                        controlsVisible, focusRequester, repository, "pubdate",
                                    )
                                    ControlTab.Related -> openRelatedVideos(
                                        panelState, coroutineScope, progress, detail, sessionStore, isSeeking, isScrubbing,
                                        activePanel, status, playbackSpeed, activeController, focusIndex, controlsVisible,
                                        focusRequester, RelatedFeed(playerRepository, activeController),
                                    )
                                    ControlTab.Comments -> openComments(
                                        progress, detail, sessionStore, isSeeking, isScrubbing, activePanel, status,
                                        playbackSpeed, activeController, focusIndex, controlsVisible, focusRequester,
                                        playbackError, bufferedPosition, isBuffering, episodes, coroutineScope, dialogState,
                                    )
                                    ControlTab.Settings -> applyPanelSelection(
                                        progress, detail, sessionStore, isSeeking, isScrubbing, activePanel, status,
                                        playbackSpeed, activeController, focusIndex, controlsVisible, focusRequester,
                                        PanelType.Main,
                                    )
                                }
                            }
                        }
                        PlayerUiKt.controlsOverlay(
                            activeController, overlayData, overlayControlsShown, overlayPanel, currentPosition,
                            watchedDuration, lastProgressSave, overlayDanmaku, overlaySeek, showClock, overlayTime,
                            onOverlayExit, onOverlayTap, onSeekStep, onSeekJump, onOverlayClearSeek, onPanelOption,
                            Modifier, UiComposer(currentComposer), 0, 0,
                        )
                    }
                    val indication = gestureIndication.value
                    if (indication != null) {
                        // A speed-boost indication shows a badge near the top, and any other
                        // indication shows a centred indicator.
                        if (indication.kind == GestureKind.SpeedBoost) {
                            SpeedBoostIndicator(Modifier.align(Alignment.TopCenter).padding(top = 16.dp))
                        } else {
                            GestureIndicator(indication, Modifier.align(Alignment.Center), UiComposer(currentComposer), 0)
                        }
                    }
                }
            }
            // In the loaded state the clock is drawn by the status or title bar, so this label
            // appears only while not loaded.
            if (showClock && !isLoaded) {
                ClockLabel(timeString.value, Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 10.dp))
            }
        }
    }
}
