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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.kirin.bilitv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun PlayerContent(
    controller: Controller,
    playerRepository: PlayerRepository,
    dialogState: DialogState,
    clock: Clock,
    navigator: Navigator,
    contentType: ContentType,
    playbackMode: PlaybackMode,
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
    onPlaybackEvent: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The activity is looked up again only when the context instance changes.
    val activity = remember(context) { context.findActivity() }
    // The safe cast gives null if the service is not an AudioManager, so PlayerControls receives a
    // nullable audio manager.
    val audioManager = remember(context) { context.getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager }
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val windowInfo = LocalWindowInfo.current
    val inputKind = LocalInputKind.current
    val isTouch = inputKind == InputKind.Touch
    val hostEnvironment = LocalHostEnvironment.current
    // Long-running effects read these holders, so a new showClock value or callback takes effect
    // without restarting those effects.
    val currentShowClock = rememberUpdatedState(showClock)
    val currentOnPlaybackEvent = rememberUpdatedState(onPlaybackEvent)

    // A new view model is created when the controller or dialogState changes, and every value read
    // below comes from it.
    val repository = remember(controller, dialogState) { PlaybackViewModel(controller, dialogState) }
    val viewState = repository.getState()
    val requestedController = viewState.requested()
    val activeController = viewState.active()
    val status = viewState.status()
    val detail = viewState.detail()
    val progress = viewState.progress()
    val resumePosition = viewState.resumePosition()

    val panelState = remember { PanelState() }
    val panelConfig = panelState.current()
    val entries = panelConfig.entries()
    val isExpanded = panelConfig.isExpanded()
    val title = panelConfig.title()
    val isPinned = panelConfig.isPinned()
    val isCompact = panelConfig.isCompact()

    // These holders keep their values across recompositions and are reset only when PlayerContent
    // leaves composition.
    val episodes = remember { mutableStateOf<List<Any>>(emptyList()) }
    val isBuffering = remember { mutableStateOf(false) }
    val playbackError = remember { mutableStateOf<Any?>(null) }
    val bufferedPosition = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    val isSeeking = remember { mutableStateOf(false) }
    val isScrubbing = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }
    val pendingSeek = remember { mutableStateOf<Any?>(null) }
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
    val streamInfo = remember { mutableStateOf<StreamInfo?>(null) }
    val qualityLabels = remember { mutableStateOf<Map<Any, Any>>(emptyMap()) }
    val danmaku = remember { mutableStateOf<List<Any>>(emptyList()) }
    val seenDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val blockedDanmakuIds = remember { mutableStateOf<Set<Any>>(emptySet()) }
    val lastDanmakuTime = remember { mutableLongStateOf(0L) }
    val controlsVisible = remember { mutableStateOf(false) }
    val sessionStore = remember { SessionStore() }
    val menuOpen = sessionStore.menuOpen()
    val menuSelection = sessionStore.menuSelection()
    val activePanel = remember { mutableStateOf(PanelType.None) }
    val focusIndex = sessionStore.focusIndex()
    // PlaybackSettings() is shown until the flow emits its first value.
    val settings = clock.settingsFlow().collectAsState(PlaybackSettings())
    // This is kept apart from settings and is written by the sync task started below.
    val appliedSettings = remember { mutableStateOf(PlaybackSettings()) }
    val playbackSpeed = remember { mutableFloatStateOf(0f) }
    val seekPosition = remember { mutableStateOf<Long?>(null) }
    val gestureState = remember { GestureState() }
    val isDragging = gestureState.dragging()
    val hasPreview = gestureState.hasPreview()
    val previewPosition = gestureState.previewPosition()
    val gestureIndication = gestureState.indication()
    val currentPosition = remember { mutableLongStateOf(0L) }
    val watchedDuration = remember { mutableLongStateOf(0L) }
    val lastProgressSave = remember { mutableLongStateOf(0L) }
    val lastHeartbeat = remember { mutableLongStateOf(0L) }
    val hasStarted = remember { mutableStateOf(false) }
    val isEnded = remember { mutableStateOf(false) }
    val lastBackPress = remember { mutableLongStateOf(0L) }
    val playbackEvent = remember { mutableStateOf<Any?>(null) }
    val lastError = remember { mutableStateOf<Any?>(null) }
    val currentIssue = remember { mutableStateOf<PlaybackIssue?>(null) }
    val timeline = remember { Timeline() }
    // Reading the value during composition makes this function recompose whenever the timeline is
    // turned on or off.
    val timelineEnabled = timeline.enabled.value
    val focusRequester = remember { FocusRequester() }
    // There are no keys here, so one ExoPlayer is built from the first composition's context and
    // kept until PlayerContent leaves composition.
    val player = remember {
        val builder = ExoPlayer.Builder(context)
        builder.b(PlayerDefaults.create())
        builder.build()
    }
    val playerView = remember { mutableStateOf<Any?>(null) }
    // The wake lock comes from the application context and is acquired again only if the context
    // changes.
    val wakeLock = remember(context) { context.applicationContext.acquireWakeLock() }

    // Each new settings emission cancels the running sync and starts a fresh one. The task
    // instance is the same each time because settings is a stable state holder.
    LaunchedEffect(settings.value, remember(settings) { SettingsSyncTask(settings, appliedSettings, null, 10) })
    // This effect is keyed on Unit, so the timeline observer is registered once and disposed only
    // when PlayerContent leaves composition.
    DisposableEffect(
        Unit,
        remember(timeline) { TimelineObserver(timeline, pendingSeek, playbackError, currentIssue, playbackEvent, lastError, 2) },
    )
    // The listener effect below never restarts on status changes, so it reads status through this
    // holder instead.
    val currentStatus = rememberUpdatedState(status)

    // Callbacks below are kept stable for as long as the values they capture stay the same.
    val saveProgress = remember(
        timeline, player, coroutineScope, timelineEnabled, status, dialogState, saveHistory, repository,
        activeController, progress, context, hostEnvironment, panelState, currentOnPlaybackEvent, autoPlayNext,
        playerRepository, repeatOne, isTouch, returnToCaller, onBack,
    ) {
        // The mutable state holders passed here but left out of the remember keys are remembered
        // objects whose identity never changes, so only plain values need to be keys. A change to
        // any key builds a new callback.
        SaveProgressCallback(
            timeline, currentPosition, watchedDuration, player, controlsVisible, hasStarted, coroutineScope,
            timelineEnabled, status, dialogState, saveHistory, activeController, progress, context, hostEnvironment,
            autoPlayNext, repeatOne, repository, playbackEvent, lastError, panelState, sessionStore,
            currentOnPlaybackEvent, statusText, pendingSeek, lastReportedPosition, positionMs, playbackError,
            bufferedPosition, episodes, isBuffering, duration, activePanel, seekPosition, playerRepository, isTouch,
            gestureState, onBack, currentIssue, isSeeking, isScrubbing, returnToCaller, onExitRequest, playerView,
        )
    }
    // Wrapping the callback in updated state lets long-lived effects call the newest saveProgress
    // without being restarted each time one of its many keys changes.
    val currentSaveProgress = rememberUpdatedState(saveProgress)

    BackHandler(
        onBack = remember(
            timelineEnabled, timeline, status, isTouch, coroutineScope, player, dialogState, returnToCaller, onBack,
            focusIndex, progress, detail, activeController, doubleBackToExit, context,
        ) {
            BackPressCallback(
                timelineEnabled, status, sessionStore, isTouch, currentIssue, timeline, lastError, gestureState, onBack,
                playbackEvent, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition, coroutineScope,
                returnToCaller, onExitRequest, player, watchedDuration, dialogState, currentPosition, playerView,
                progress, detail, playbackSpeed, activeController, focusIndex, focusRequester, doubleBackToExit,
                lastBackPress, context,
            )
        },
    )
    // When the activity, view or wake lock changes, this effect is disposed and runs again.
    DisposableEffect(
        activity,
        view,
        wakeLock,
        remember(view, activity, wakeLock) { KeepScreenOnEffect(view, activity, wakeLock, 9) },
    )
    // This effect is keyed on the player alone, and the player is remembered once, so the listener
    // is attached once and is not re-attached when status or the save callback changes. It reads
    // both through currentStatus and currentSaveProgress, so it always sees their latest values.
    DisposableEffect(
        player,
        remember(repository, player, currentStatus, currentSaveProgress) {
            PlayerListenerEffect(
                focusRequester, isEnded, hasStarted, controlsVisible, activePanel, isSeeking, seekPosition,
                currentStatus, currentSaveProgress, repository, sessionStore, gestureState, player,
            )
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
            LifecycleObserverEffect(
                lifecycleOwner, player, currentPosition, status, repository, currentOnPlaybackEvent, coroutineScope,
                timelineEnabled, watchedDuration, dialogState, wakeLock,
            )
        },
    )
    // A change to any of these four keys cancels the load in progress and starts it again from the
    // beginning.
    LaunchedEffect(
        requestedController,
        contentType,
        playbackMode,
        resumePosition,
        block = remember(
            timeline, player, repository, contentType, playbackMode, context, currentOnPlaybackEvent, navigator,
        ) {
            LoadPlaybackTask(
                gestureState, currentPosition, watchedDuration, lastProgressSave, player, timeline, repository,
                contentType, playbackMode, context, navigator, lastError, seekPosition, hasStarted, subtitleText,
                subtitles, playbackError, bufferedPosition, episodes, isBuffering, duration, danmaku, seenDanmakuIds,
                blockedDanmakuIds, lastDanmakuTime, isEnded, currentOnPlaybackEvent, playbackSpeed, lastHeartbeat, null,
            )
        },
    )
    val isLoaded = status is LoadedStatus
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
            ProgressTickerTask(
                player, currentPosition, watchedDuration, lastProgressSave, status, currentShowClock,
                currentActiveController, currentShowEndHint, lifecycleOwner, coroutineScope, subtitleText,
                timeForRefresh, timeString, statusText, pendingSeek, lastReportedPosition, positionMs, dialogState,
                danmakuEnabled, context, seekPosition, danmaku, lastDanmakuTime, seenDanmakuIds, blockedDanmakuIds,
                lastError, lastHeartbeat, null,
            )
        },
    )
    // The keys are the controller's id and cid rather than the controller itself, so danmaku
    // reload only when those fields or the toggle change.
    LaunchedEffect(
        danmakuEnabled,
        activeController.id,
        activeController.cid,
        remember(danmakuEnabled, activeController, dialogState) {
            DanmakuLoadTask(
                danmakuEnabled, activeController, danmaku, seenDanmakuIds, blockedDanmakuIds, lastDanmakuTime,
                dialogState, null,
            )
        },
    )
    // The key is the subtitle flag, not the whole settings object, so changing some other setting
    // does not restart this task.
    LaunchedEffect(
        appliedSettings.value.subtitlesOn(),
        activeController.cid,
        remember(activeController, dialogState) {
            SubtitleSettingsTask(activeController, subtitles, appliedSettings, dialogState, null)
        },
    )
    LaunchedEffect(
        subtitlesEnabled,
        activeController.id,
        activeController.cid,
        remember(activeController, subtitlesEnabled, dialogState) {
            QualityLoadTask(subtitlesEnabled, activeController, streamInfo, qualityLabels, dialogState, null)
        },
    )
    // Reading watchedDuration.longValue here makes this function recompose on every change of that
    // value, and the task restarts each time it changes.
    LaunchedEffect(
        subtitlesEnabled,
        streamInfo.value?.url(),
        seekPosition.value,
        watchedDuration.longValue,
        block = remember(dialogState, subtitlesEnabled) {
            SubtitleSyncTask(
                subtitlesEnabled, currentPosition, watchedDuration, streamInfo, seekPosition, qualityLabels,
                dialogState, null,
            )
        },
    )
    // This runs once, after the first composition.
    LaunchedEffect(Unit, remember { FocusRequestTask(focusRequester, null, 0) })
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
            FocusRestoreTask(
                status, controlsVisible, focusRequester, hasStarted, isDragging, activePanel, seekPosition, null,
            )
        },
    )
    LaunchedEffect(
        seekPosition.value,
        subtitlesEnabled,
        isDragging.value,
        remember(subtitlesEnabled, isDragging, menuOpen, player) {
            SeekPreviewTask(
                subtitlesEnabled, seekPosition, isDragging, player, currentPosition, sessionStore, controlsVisible,
                menuOpen, watchedDuration, lastHeartbeat, activePanel, focusRequester, null,
            )
        },
    )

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
    // reach keyHandler only while this Box or something inside it holds focus.
    Box(
        modifier = Modifier.fillMaxSize()
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent(keyHandler),
    ) {
        // Factory and update both bind the same player. They differ only in the trailing mode
        // argument, and both are rebuilt only when the player changes.
        AndroidView(
            factory = remember(player) { PlayerViewBinding(player, playerView, 0) },
            modifier = Modifier,
            update = remember(player) { PlayerViewBinding(player, playerView, 1) },
        )
        Box(modifier = Modifier) {
            // This when is a statement, so a status other than these three draws nothing inside
            // this box.
            when (status) {
                LoadingStatus -> LoadingIndicator()
                is FailedStatus -> {
                    val message = stringResource(R.string.player_failed_with_message, status.message())
                    val onRetry = remember(repository) { SimpleCallback(22, repository) }
                    val onErrorExit = remember(
                        isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                        returnToCaller, onBack,
                    ) {
                        ErrorExitAction(
                            isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                            lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                            coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                            watchedDuration, dialogState, currentPosition, playerView,
                        )
                    }
                    PlayerErrorScreen(message, isTouch, onRetry, onErrorExit)
                }
                is LoadedStatus -> {
                    DanmakuOverlay(
                        subtitles.value,
                        appliedSettings.value,
                        currentPosition,
                        lastHeartbeat.longValue,
                        isEnded.value && seekPosition.value == null && !timelineEnabled,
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
                    val onDismiss = remember {
                        DismissOverlayAction(
                            activePanel, seekPosition, controlsVisible, sessionStore, gestureState, isSeeking,
                            focusRequester,
                        )
                    }
                    val onTogglePlayback = remember(timelineEnabled, timeline, player, coroutineScope, status, dialogState) {
                        TogglePlaybackAction(
                            timelineEnabled, player, timeline, lastError, hasStarted, sessionStore, controlsVisible,
                            activePanel, focusRequester, coroutineScope, status, watchedDuration, dialogState,
                            currentPosition, gestureState, isSeeking, seekPosition,
                        )
                    }
                    val onPause = remember(timeline, player) { PauseAction(player, gestureState, timeline, lastError) }
                    val onSpeedChange = remember(player) { PlayerCommand(player, gestureState, playbackSpeed, 7) }
                    val onShowControls = remember(timeline) {
                        ShowControlsAction(gestureState, sessionStore, controlsVisible, timeline, lastError)
                    }
                    val onSeekBy = remember(menuOpen, player, subtitlesEnabled) {
                        SeekByAction(
                            gestureState, player, currentPosition, sessionStore, controlsVisible, menuOpen,
                            watchedDuration, seekPosition, subtitlesEnabled, streamInfo, activePanel, focusRequester,
                        )
                    }
                    val onSeekCommit = remember(menuOpen, player) {
                        SeekCommitAction(
                            gestureState, player, currentPosition, sessionStore, controlsVisible, menuOpen,
                            seekPosition, watchedDuration, lastHeartbeat, activePanel, focusRequester,
                        )
                    }
                    // The trailing 0 is the only difference from the overlay's clear-seek action
                    // built further down.
                    val onClearSeek = remember { ClearSeekAction(sessionStore, gestureState, seekPosition, 0) }
                    val onExit = remember(
                        isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                        returnToCaller, onBack,
                    ) {
                        // Apart from the trailing 0, these arguments match the overlay exit action
                        // built further down.
                        ExitPlaybackAction(
                            isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                            lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                            coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                            watchedDuration, dialogState, currentPosition, playerView, 0,
                        )
                    }
                    // The start and end gesture callbacks differ only in the trailing argument.
                    val onGestureStart = remember { GestureUpdateAction(gestureState, 0) }
                    val onGestureEnd = remember { GestureUpdateAction(gestureState, 1) }
                    val onGestureCancel = remember { SimpleCallback(19, gestureState) }
                    PlayerControls(
                        showTouchControls, panelType, controlsShown, pendingSeekPosition, timelineEnabled, seeking,
                        speed, player, audioManager, activity, onDismiss, onTogglePlayback, onPause, onSpeedChange,
                        onShowControls, onSeekBy, onSeekCommit, onClearSeek, onExit, onGestureStart, onGestureEnd,
                        onGestureCancel, Modifier,
                    )
                    // On touch input the clock and stats are hidden while the controls are
                    // visible. Other input kinds show them in the title bar instead.
                    if (isTouch) {
                        CompactStatusBar(
                            currentPosition,
                            watchedDuration,
                            danmaku.value,
                            showClock && !controlsVisible.value,
                            timeString.value,
                            showStats && !controlsVisible.value,
                        )
                    } else {
                        TitleBar(
                            activeController, status.data, statusText.value, subtitleText.value,
                            controlsVisible.value, menuSelection.value, menuOpen.value, appliedSettings.value,
                            currentPosition, watchedDuration, lastProgressSave, danmaku.value, seekPosition.value,
                            showClock, timeString.value, showStats,
                        )
                    }
                    val data = status.data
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
                    // Panel callbacks only exist on touch input.
                    val onClosePanel = if (isTouch) {
                        // This remember sits inside a branch, so if isTouch flips, the remembered
                        // action is dropped and a new one is built when the branch returns. The
                        // same holds for the other panel callbacks.
                        remember {
                            ClosePanelAction(
                                focusRequester, isSeeking, isScrubbing, controlsVisible, activePanel, seekPosition,
                                sessionStore, gestureState,
                            )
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
                            PanelSelectAction(
                                focusIndex, activePanel, appliedSettings, coroutineScope, clock, sessionStore,
                                controlsVisible, focusRequester, status, repository, player, currentPosition,
                                currentOnPlaybackEvent, detail, isPinned, entries, progress, isSeeking, isScrubbing,
                                playbackSpeed, activeController, timelineEnabled, watchedDuration, dialogState,
                                panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                                positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                                seekPosition, playerRepository,
                            )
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
                            PanelValueAction(
                                focusIndex, activePanel, appliedSettings, coroutineScope, clock, sessionStore,
                                controlsVisible, focusRequester, status, repository, player, currentPosition,
                                currentOnPlaybackEvent, detail, isPinned, entries, progress, isSeeking, isScrubbing,
                                playbackSpeed, activeController, timelineEnabled, watchedDuration, dialogState,
                                panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                                positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                                seekPosition, playerRepository,
                            )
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
                            PanelSelectAction(
                                focusIndex, status, repository, player, currentPosition, currentOnPlaybackEvent,
                                detail, coroutineScope, isPinned, entries, activePanel, progress, sessionStore,
                                isSeeking, isScrubbing, playbackSpeed, activeController, controlsVisible,
                                focusRequester, appliedSettings, clock, timelineEnabled, watchedDuration, dialogState,
                                panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                                positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                                seekPosition, playerRepository,
                            )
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
                            PanelSelectAction(
                                activePanel, focusIndex, status, repository, player, currentPosition,
                                currentOnPlaybackEvent, detail, coroutineScope, isPinned, entries, progress,
                                sessionStore, isSeeking, isScrubbing, playbackSpeed, activeController,
                                controlsVisible, focusRequester, appliedSettings, clock, timelineEnabled,
                                watchedDuration, dialogState, panelState, timeline, lastError, statusText,
                                pendingSeek, lastReportedPosition, positionMs, playbackError, bufferedPosition,
                                episodes, isBuffering, duration, seekPosition, playerRepository,
                            )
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
                            // This action and the next are the same type and differ only in the
                            // trailing 0 or 1.
                            PanelCommandAction(
                                focusIndex, status, repository, player, currentPosition, currentOnPlaybackEvent,
                                detail, coroutineScope, isPinned, entries, activePanel, progress, sessionStore,
                                isSeeking, isScrubbing, playbackSpeed, activeController, controlsVisible,
                                focusRequester, appliedSettings, clock, timelineEnabled, watchedDuration, dialogState,
                                panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                                positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                                seekPosition, playerRepository, 0,
                            )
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
                            PanelCommandAction(
                                focusIndex, status, repository, player, currentPosition, currentOnPlaybackEvent,
                                detail, coroutineScope, isPinned, entries, activePanel, progress, sessionStore,
                                isSeeking, isScrubbing, playbackSpeed, activeController, controlsVisible,
                                focusRequester, appliedSettings, clock, timelineEnabled, watchedDuration, dialogState,
                                panelState, timeline, lastError, statusText, pendingSeek, lastReportedPosition,
                                positionMs, playbackError, bufferedPosition, episodes, isBuffering, duration,
                                seekPosition, playerRepository, 1,
                            )
                        }
                    } else {
                        null
                    }
                    val onPanelBack = if (isTouch) {
                        remember {
                            PanelBackAction(
                                isSeeking, isScrubbing, sessionStore, controlsVisible, activePanel, focusRequester,
                            )
                        }
                    } else {
                        null
                    }
                    val onPanelConfirm = if (isTouch) {
                        remember(activeController, detail, panelState, coroutineScope, playerRepository) {
                            PanelConfirmAction(
                                activeController, detail, panelState, coroutineScope, playerRepository, isSeeking,
                                isScrubbing, sessionStore, controlsVisible, activePanel, focusRequester,
                            )
                        }
                    } else {
                        null
                    }
                    PlayerPanel(
                        activeController, data, detail, entries, isExpanded, episodeList, buffering, title, isPinned,
                        isCompact, started, subtitlesEnabled, stream, labels, subtitle, seekingNow, scrubbing,
                        currentPanel, index, panelSpeed, currentSettings, watchedDuration, seek, preview,
                        onClosePanel, onSelectEntry, onPanelValue, onSelectEpisode, onSelectPanelEntry,
                        onPanelCommand, onPanelCommandAlt, onPanelBack, onPanelConfirm,
                    )
                    // The seek bar overlay and its callbacks exist only on touch input.
                    if (isTouch) {
                        val overlayData = status.data
                        val overlayControlsShown = controlsVisible.value
                        val overlayPanel = activePanel.value
                        val overlayDanmaku = danmaku.value
                        val overlaySeek = seekPosition.value
                        val overlayTime = timeString.value
                        val onOverlayExit = remember(
                            isTouch, timeline, coroutineScope, timelineEnabled, status, player, dialogState,
                            returnToCaller, onBack,
                        ) {
                            // This is the same exit action as onExit, but with mode 1.
                            ExitPlaybackAction(
                                isTouch, sessionStore, gestureState, onBack, currentIssue, playbackEvent, timeline,
                                lastError, activePanel, isSeeking, isScrubbing, controlsVisible, seekPosition,
                                coroutineScope, returnToCaller, onExitRequest, timelineEnabled, status, player,
                                watchedDuration, dialogState, currentPosition, playerView, 1,
                            )
                        }
                        val onOverlayTap = remember(timeline) { PlayerCommand(gestureState, timeline, lastError, 8) }
                        val onSeekStep = remember(menuOpen, player, subtitlesEnabled) {
                            SeekStepAction(
                                player, currentPosition, sessionStore, controlsVisible, menuOpen, watchedDuration,
                                seekPosition, subtitlesEnabled, streamInfo, activePanel, focusRequester,
                            )
                        }
                        val onSeekJump = remember(menuOpen, player, subtitlesEnabled) {
                            SeekJumpAction(
                                gestureState, player, currentPosition, sessionStore, controlsVisible, menuOpen,
                                watchedDuration, seekPosition, subtitlesEnabled, streamInfo, activePanel,
                                focusRequester, lastHeartbeat,
                            )
                        }
                        val onOverlayClearSeek = remember { ClearSeekAction(sessionStore, gestureState, seekPosition, 1) }
                        val onPanelOption = remember(
                            focusIndex, progress, status, detail, activeController, panelState, coroutineScope,
                            playerRepository, repository, dialogState,
                        ) {
                            PanelOptionAction(
                                activePanel, sessionStore, controlsVisible, focusRequester, progress, detail,
                                isSeeking, isScrubbing, status, playbackSpeed, activeController, focusIndex,
                                panelState, coroutineScope, playerRepository, repository, duration, episodes,
                                isBuffering, bufferedPosition, playbackError, dialogState,
                            )
                        }
                        SeekBarOverlay(
                            activeController, overlayData, overlayControlsShown, overlayPanel, currentPosition,
                            watchedDuration, lastProgressSave, overlayDanmaku, overlaySeek, showClock, overlayTime,
                            onOverlayExit, onOverlayTap, onSeekStep, onSeekJump, onOverlayClearSeek, onPanelOption,
                            Modifier,
                        )
                    }
                    val indication = gestureIndication.value
                    if (indication != null) {
                        // A speed-boost indication shows a badge near the top, and any other
                        // indication shows a centred indicator.
                        if (indication.kind() == IndicationKind.SpeedBoost) {
                            SpeedBoostBadge(Modifier.align(Alignment.TopCenter).padding(top = 16.dp))
                        } else {
                            GestureIndicator(indication, Modifier.align(Alignment.Center))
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
