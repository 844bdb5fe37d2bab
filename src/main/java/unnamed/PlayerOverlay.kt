/*
 * Helpers for the video player overlay: thin accessors over Compose state, panel opening with the
 * list position restored, and the loading of up-videos and related-videos lists. It also covers
 * follow toggling, resetting the search, saving and reporting playback progress, play/pause,
 * seeking, and a composable that shows touch-gesture feedback. Every panel opener goes through
 * applyPanelSelection, which sets the panel type and the selected row and then calls showControls.
 * The list openers bump the shared upVideos.requestToken before launching a load, so callbacks
 * from an older load can see that they are stale. The seek helpers write the target into a
 * pending-seek state instead of moving the player, and togglePlayback launches the progress save
 * in the background when it pauses.
 */
@file:JvmName("PlayerOverlayKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import android.widget.Toast
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import com.kirin.bilitv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Ascending, evenly spaced steps: ten fractions in tenths from 0.10 to 1.00.
 */
val fractionSteps: List<Float> = listOf(0.10f, 0.20f, 0.30f, 0.40f, 0.50f, 0.60f, 0.70f, 0.80f, 0.90f, 1.00f)

/**
 * Eleven ascending sizes from 16 to 36 in steps of 2.
 */
val fontSizeSteps: List<Int> = listOf(16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36)

val areaSteps: List<Float> = listOf(0.25f, 0.50f, 0.75f, 1.00f)

val speedSteps: List<Int> = listOf(3, 4, 5, 6, 7)

/**
 * These one-line accessors read or write a state holder's value at call time, so callers pass the
 * holder and always act on its latest value.
 */
fun setStateBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getStateBoolean(state: MutableState<Boolean>): Boolean = state.value

fun getPanelTab(state: State<MenuTab>): MenuTab = state.value

fun getIntValue(counter: MutableIntState): Int = counter.intValue

fun getDanmakuSettings(state: MutableState<DanmakuSettings?>): DanmakuSettings? = state.value

fun getLongState(state: MutableState<Long?>): Long? = state.value

fun getPositionMs(controller: MutableLongState): Long = controller.longValue

fun getGestureState(state: State<GestureIndication?>): GestureIndication? = state.value

/** Player duration when known and positive, else the stored duration clamped at zero. */
fun getPlayerDuration(player: ExoPlayer, fallbackDuration: MutableLongState): Long {
    val durationMs = player.duration
    // -9223372036854775807 marks an unknown duration
    if (durationMs != -9223372036854775807L && durationMs > 0L) {
        return durationMs
    }
    val storedMs = fallbackDuration.longValue
    // A negative stored duration gives 0. For example, an unknown player duration with a stored -5
    // gives 0, and with a stored 120000 it gives 120000.
    if (storedMs < 0L) {
        return 0L
    }
    return storedMs
}

/**
 * Sets the open panel to type, picks the row to select for it, then brings the controls back with
 * focus. Both openers below go through here first.
 */
fun applyPanelSelection(
    currentQuality: QualityOption?,
    videoInfo: PlaylistInfo?,
    controls: ControlsState,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    mode: PlaybackMode,
    speed: MutableFloatState,
    currentVideo: PlayerVideo,
    selection: MutableIntState,
    controlsVisible: MutableState<Boolean>,
    focusTarget: FocusRequester,
    type: PanelType,
) {
    // Stays 0 when the panel has no lookup below or the lookup finds no match.
    var selectedIndex = 0
    // The up-videos panel keeps the dialog and its choice as they are; every other panel
    // clears both first.
    if (type != PanelType.UpVideos) {
        setStateBoolean(dialogShown, false)
        setStateBoolean(dialogChoice, false)
    }
    panel.value = type
    // Restores the list position of the opened panel, chosen by the panel's ordinal
    when (type.ordinal) {
        // Ordinal 2 selects the current quality's index among the play info's qualities, matched
        // by id. This works only when mode is a PlaybackResult.
        2 -> if (currentQuality != null) {
            val pages = (mode as? PlaybackResult)?.playInfo?.qualities
            if (pages != null) {
                val found = pages.indexOfFirst { it.id == currentQuality.id }
                if (found >= 0) {
                    selectedIndex = found
                }
            }
        }
        4 -> {
            val found = PlayerUiKt.playbackSpeeds.indexOf(speed.floatValue)
            // A speed missing from playbackSpeeds selects index 2. For example, 1.3f not in the
            // list gives 2.
            selectedIndex = if (found >= 0) found else 2
        }
        5 -> if (videoInfo != null) {
            // Ordinal 5 selects the page whose cid matches the current video's cid.
            val found = videoInfo.pages.indexOfFirst { it.cid == currentVideo.cid }
            if (found >= 0) {
                selectedIndex = found
            }
        }
    }
    selection.intValue = selectedIndex
    // The panel is already set when showControls runs, so its tab reset happens only when type is
    // None and the controls were hidden.
    controls.dismiss()
    showControls(controls, controlsVisible, panel, focusTarget)
}

fun openUpVideos(
    upVideos: UpVideosController,
    scope: CoroutineScope,
    currentVideo: PlayerVideo,
    videoInfo: PlaylistInfo?,
    playerRepository: TintRelationHelper,
    currentQuality: QualityOption?,
    controls: ControlsState,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    mode: PlaybackMode,
    speed: MutableFloatState,
    selection: MutableIntState,
    controlsVisible: MutableState<Boolean>,
    focusTarget: FocusRequester,
    playerViewModel: PlaybackViewModel,
    order: String,
) {
    // Because UpVideos is passed, applyPanelSelection leaves the dialog flags untouched.
    applyPanelSelection(currentQuality, videoInfo, controls, dialogShown, dialogChoice, panel, mode, speed, currentVideo, selection, controlsVisible, focusTarget, PanelType.UpVideos)
    val videoState = mutableStateOf(currentVideo)
    // The load's results apply only while this open is the newest and the up-videos panel is open.
    val isTokenCurrent = { token: Any? -> upVideos.requestToken == token && panel.value == PanelType.UpVideos }
    // The focus moves to the first video (row 2) when the focused row fell off the list.
    val clampFocus = { size: Int -> if (selection.intValue >= size + 2) selection.intValue = if (size > 0) 2 else 0 }
    // Re-shows the controls only if the user is still on the up-videos panel when the load calls
    // back.
    val showPanel = { if (panel.value == PanelType.UpVideos) showControls(controls, controlsVisible, panel, focusTarget) }
    // Each open takes a new token, so isTokenCurrent rejects callbacks carrying the token of any
    // earlier open.
    val requestToken = upVideos.requestToken + 1L
    upVideos.requestToken = requestToken
    // The owner mid comes from the video when positive, else from the playlist, else 0.
    val upMid = currentVideo.ownerMid.takeIf { it > 0L } ?: videoInfo?.ownerMid ?: 0L
    // The cache key joins mid and order, e.g. mid 0 with order "x" gives "0:x". An unknown owner
    // shares the "0:" keys.
    val cachedVideos = upVideos.videoCache["$upMid:$order"]
    val initialVideos = UpVideoLists.forVideo(cachedVideos ?: emptyList<VideoCard>(), currentVideo)
    Log.i(
        "BiliTVNative:UpVideos",
        "open start token=$requestToken bvid=${currentVideo.bvid} cid=${currentVideo.cid} order=$order knownMid=$upMid cache=${initialVideos.size}",
    )
    // Loading is flagged only when nothing is available from the cache, so cached videos show at
    // once without a spinner.
    upVideos.state = (
        upVideos.state.copy(
            videos = initialVideos,
            loading = initialVideos.isEmpty(),
            order = order,
        )
    )
    // Focus starts on the first video (row 2) when there is a list, else on row 0.
    selection.intValue = if (initialVideos.isNotEmpty()) 2 else 0
    // Reads the token at call time, so the coroutine can compare against opens that happen after
    // it was launched.
    val tokenSource = { upVideos.requestToken }
    // The key is cast to String; a missing key reads as an empty list.
    val readCache = { key: Any? -> upVideos.videoCache[key as String] ?: emptyList<VideoCard>() }
    val cacheStore = upVideos.videoCache
    // Cached videos are shown as they come; the network list ends the loading.
    @Suppress("UNCHECKED_CAST")
    val showCached = { list: Any? ->
        val videos = list as List<VideoCard>
        upVideos.state = upVideos.state.copy(videos = videos); clampFocus(videos.size)
    }
    @Suppress("UNCHECKED_CAST")
    val applyVideos = { list: Any? ->
        val videos = list as List<VideoCard>
        upVideos.state = upVideos.state.copy(videos = videos, loading = false); clampFocus(videos.size)
    }
    // Anything but true, including null, stores followed = false.
    val onFollowStatus = { followed: Any? -> upVideos.state = upVideos.state.copy(followed = followed == true) }
    // The load runs in scope and this function returns right away, leaving the panel open with
    // whatever the cache supplied.
    scope.launch(
        block = FetchUpVideosCoroutine(
            playerViewModel,
            videoState,
            order,
            readCache,
            requestToken,
            currentVideo,
            isTokenCurrent,
            showCached,
            showPanel,
            tokenSource,
            cacheStore,
            applyVideos,
            onFollowStatus,
            playerRepository,
            null,
        ) as suspend CoroutineScope.() -> Unit,
    )
}

fun openRelatedVideos(
    upVideos: UpVideosController,
    scope: CoroutineScope,
    currentQuality: QualityOption?,
    videoInfo: PlaylistInfo?,
    controls: ControlsState,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    mode: PlaybackMode,
    speed: MutableFloatState,
    currentVideo: PlayerVideo,
    selection: MutableIntState,
    controlsVisible: MutableState<Boolean>,
    focusTarget: FocusRequester,
    relatedFeed: RelatedFeed,
) {
    applyPanelSelection(currentQuality, videoInfo, controls, dialogShown, dialogChoice, panel, mode, speed, currentVideo, selection, controlsVisible, focusTarget, PanelType.RelatedVideos)
    val showPanel = { if (panel.value == PanelType.RelatedVideos) showControls(controls, controlsVisible, panel, focusTarget) }
    // This is the same counter the up-videos opener uses, so opening related videos also makes a
    // pending up-videos load stale.
    upVideos.requestToken += 1L
    val requestToken = upVideos.requestToken
    // The previous list is cleared and loading is flagged until the first page arrives.
    upVideos.state = upVideos.state.copy(videos = emptyList(), loading = true)
    selection.intValue = 0
    // A callback counts only if its token is still the newest and the given panel type is still
    // open.
    val isCurrent = { token: Long, type: PanelType -> upVideos.requestToken == token && panel.value == type }
    val onPage = { videos: List<VideoCard>, _: Int ->
        upVideos.state = upVideos.state.copy(videos = videos, loading = false)
        selection.intValue = selection.intValue.coerceIn(0, (videos.size - 1).coerceAtLeast(0))
    }
    scope.launch(
        block = DanmakuLoadContinuation(isCurrent, requestToken, onPage, showPanel, relatedFeed, null) as suspend CoroutineScope.() -> Unit,
    )
}

fun setCurrentDetail(scope: CoroutineScope, detail: MutableState<DanmakuSettings>, settingsStore: SettingsStore, settings: DanmakuSettings) {
    // The state changes at once while the save runs in a launched coroutine, so the caller never
    // waits for storage.
    detail.value = settings
    scope.launch { settingsStore.save(settings) }
}

fun clearSearchSession(
    query: MutableState<String>,
    searchJob: MutableState<Job?>,
    resetRequestId: MutableLongState,
    requestId: MutableLongState,
) {
    // Does nothing when there is no query, no running job and no pending reset id.
    if (query.value.isNotEmpty() || searchJob.value != null || resetRequestId.longValue != 0L) {
        searchJob.value?.cancel(null)
        searchJob.value = null
        // Bumping requestId makes the id after the reset differ from every id handed out before
        // it.
        requestId.longValue = requestId.longValue + 1L
        resetRequestId.longValue = 0L
        query.value = ""
    }
}

/**
 * Without an explicit position, stores the local playback progress first; then reports the
 * position in seconds (the override, or -1 when [syncPosition] is set) for the current video.
 */
suspend fun restorePlaybackProgress(
    syncPosition: Boolean,
    mode: PlaybackMode,
    player: ExoPlayer,
    durationState: MutableLongState,
    playerData: PlayerData,
    positionState: MutableLongState,
    overridePositionSec: Int?,
) {
    // For example, an override of 30 reports 30 and skips the local save. syncPosition without an
    // override reports -1 and also skips it. With neither, the value is null, so the position is
    // saved locally and then reported from the player.
    val reportedPositionSec = overridePositionSec ?: if (syncPosition) -1 else null
    if (reportedPositionSec == null) {
        val videoMode = mode as? PlaybackResult
        if (videoMode != null) {
            val wrapper = player
            // A negative player position is saved as 0.
            val positionMs = wrapper.currentPosition.takeIf { it >= 0L } ?: 0L
            val durationMs = wrapper.duration.takeIf { it != -9223372036854775807L }
                ?: durationState.longValue
            val video = videoMode.playInfo
            val bvid = video.bvid
            val cid = video.cid
            val store = playerData.store
            // Nothing is saved for a blank bvid or a cid of 0 or below.
            if (!bvid.isBlank() && cid > 0L && positionMs >= 0L) {
                // For example, bvid "BVx" with cid 7 writes "playback_BVx_7" for the position and
                // "playback_BVx_latest" for the part.
                val progressKey = "playback_${bvid}_$cid"
                val latestKey = "playback_${bvid}_latest"
                val nowMs = System.currentTimeMillis()
                // Both writes run on the store's own executor. The function suspends until they
                // finish, so the report below always follows the save.
                withContext(
                    store.executor.asCoroutineDispatcher(),
                ) {
                    store.savePosition(progressKey, positionMs, durationMs, nowMs)
                    store.saveLatestPart(latestKey, cid)
                }
            }
        }
    }
    // Progress is reported only in PlaybackResult mode, with the same bvid and cid used for
    // saving.
    val videoMode = mode as? PlaybackResult
    if (videoMode != null) {
        val positionSec = if (reportedPositionSec != null) {
            reportedPositionSec
        } else {
            // The player position is preferred, then the stored one. Negatives become 0 before
            // truncating to seconds, e.g. 65432 ms gives 65.
            val positionMs = player.currentPosition.takeIf { it >= 0L }
                ?: positionState.longValue
            ((if (positionMs < 0L) 0L else positionMs) / 1000L).toInt()
        }
        val video = videoMode.playInfo
        playerData.reportProgress(video.bvid, video.cid, positionSec)
    }
}

fun updateFollowState(
    currentVideo: PlayerVideo,
    videoInfo: PlaylistInfo?,
    upVideos: UpVideosController,
    scope: CoroutineScope,
    playerRepository: TintRelationHelper,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    focusTarget: FocusRequester,
    follow: Boolean,
) {
    // The owner mid is picked as in openUpVideos. A result of 0 means no owner is known, and the
    // request is skipped.
    val upMid = currentVideo.ownerMid.takeIf { it > 0L } ?: videoInfo?.ownerMid ?: 0L
    // The answer goes to the list state; the panel comes back up with focus.
    val onLoaded = { followed: Boolean? ->
        if (followed != null) upVideos.state = upVideos.state.copy(followed = followed)
        upVideos.state = upVideos.state.copy(followLoading = false)
        setStateBoolean(dialogShown, false)
        setStateBoolean(dialogChoice, false)
        showControls(controls, controlsVisible, panel, focusTarget)
    }
    if (upMid > 0L && !upVideos.state.followLoading) {
        // followLoading is set before launching, so a second call arriving before the task runs is
        // refused.
        upVideos.state = upVideos.state.copy(followLoading = true)
        scope.launch {
            // setFollowState answers whether the request went through; a failure leaves the state as it was.
            val done = runCatching { playerRepository.setFollowState(upMid, follow) }.getOrDefault(false)
            onLoaded(if (done) follow else null)
        }
    }
}

fun showControls(
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    focusTarget: FocusRequester,
) {
    // The tab goes back to Episodes and the active flag clears only when opening from fully hidden
    // controls with no panel open.
    if (!getStateBoolean(controlsVisible) && panel.value == PanelType.None) {
        controls.tab.value = MenuTab.Episodes
        controls.active.value = false
    }
    controlsVisible.value = true
    // Shown controls count down to their auto-hide again.
    controls.refresh()
    try {
        focusTarget.requestFocus()
    } catch (e: Throwable) {
        // A failed focus request is ignored
    }
}

fun togglePlayback(
    hintVisible: Boolean,
    player: ExoPlayer,
    hint: HintState,
    hintToast: MutableState<Toast?>,
    paused: MutableState<Boolean>,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    focusTarget: FocusRequester,
    scope: CoroutineScope,
    mode: PlaybackMode,
    durationState: MutableLongState,
    playerData: PlayerData,
    positionState: MutableLongState,
    gesture: GestureState,
    dialogShown: MutableState<Boolean>,
    pendingSeek: MutableState<Long?>,
) {
    // The hint is hidden only when hintVisible is true, before the play or pause toggle.
    if (hintVisible) {
        hideHint(hint, hintToast)
    }
    val pw = player
    // When playing, it pauses, shows the controls and saves progress in a launched coroutine, so
    // the key handler does not wait for storage.
    if (pw.playWhenReady) {
        pw.playWhenReady = false
        setStateBoolean(paused, true)
        showControls(controls, controlsVisible, panel, focusTarget)
        scope.launch(
            block = { restorePlaybackProgress(hintVisible, mode, pw, durationState, playerData, positionState, null) },
        )
        return
    }
    // When paused, it resumes and hands the overlay state to resetPlayerState.
    pw.playWhenReady = true
    setStateBoolean(paused, false)
    resetPlayerState(controls, gesture, dialogShown, panel, pendingSeek, controlsVisible)
}

fun seekRelative(
    player: ExoPlayer,
    positionState: MutableLongState,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    durationState: MutableLongState,
    pendingSeekMs: MutableState<Long?>,
    seekPreviewEnabled: Boolean,
    videoshot: MutableState<VideoshotData?>,
    panel: MutableState<PanelType>,
    focusTarget: FocusRequester,
    deltaMs: Long,
    showPanel: Boolean,
) {
    // An unknown or zero duration becomes Long.MAX_VALUE, so the clamp below only keeps the target
    // at 0 or above.
    val durationMs = getPlayerDuration(player, durationState)
        .takeIf { it > 0L } ?: Long.MAX_VALUE
    // A pending seek is used as the base, so repeated presses add up before playback moves. For
    // example, pending 60000 plus 10000 gives 70000.
    val currentMs = pendingSeekMs.value
        ?: player.currentPosition.takeIf { it >= 0L } ?: positionState.longValue
    // The sum is clamped first, e.g. 70000 against a 65000 duration becomes 65000.
    // computeSeekTarget's result becomes the new pending seek.
    pendingSeekMs.value = computeSeekTarget(
        seekPreviewEnabled,
        videoshot,
        (currentMs + deltaMs).coerceIn(0L, durationMs),
        pendingSeekMs.value,
        deltaMs,
        durationMs,
    )
    // The panel type is cleared before the panel is shown, so showControls sees None.
    // The seek row is made active after it, since opening from hidden controls resets the flag.
    panel.value = PanelType.None
    if (showPanel) {
        showControls(controls, controlsVisible, panel, focusTarget)
        controls.active.value = true
        return
    }
    // Without showPanel the controls are dismissed; the panel type is already None.
    controls.dismiss()
}

fun seekAbsolute(
    player: ExoPlayer,
    positionState: MutableLongState,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    durationState: MutableLongState,
    pendingSeekMs: MutableState<Long?>,
    seekPreviewEnabled: Boolean,
    videoshot: MutableState<VideoshotData?>,
    panel: MutableState<PanelType>,
    focusTarget: FocusRequester,
    targetMs: Long,
    showPanel: Boolean,
    fromKeyboard: Boolean,
) {
    val durationMs = getPlayerDuration(player, durationState)
        .takeIf { it > 0L } ?: Long.MAX_VALUE
    val currentMs = pendingSeekMs.value
        ?: player.currentPosition.takeIf { it >= 0L } ?: positionState.longValue
    // The target is clamped the same way as in seekRelative, but here the panel type is left as it
    // is.
    val target = targetMs.coerceIn(0L, durationMs)
    pendingSeekMs.value = if (fromKeyboard) {
        // Keyboard seeks pass the distance from the current base, e.g. target 90000 with base
        // 30000 gives 60000. Other sources store the clamped target directly.
        computeSeekTarget(seekPreviewEnabled, videoshot, target, pendingSeekMs.value, target - currentMs, durationMs)
    } else {
        target
    }
    if (showPanel) {
        showControls(controls, controlsVisible, panel, focusTarget)
        return
    }
    controls.dismiss()
}

/** Brightness, volume or speed-boost feedback shown while a touch gesture is active. */
fun GestureIndicator(
    gesture: GestureIndication,
    modifier: Modifier,
    composer: UiComposer,
    changed: Int,
) {
    composer.startRestartGroup(-139951261)
    // For example, an unchanged gesture (2), an unchanged modifier (16) and changed 0 give dirty
    // 18. Then 18 and 0x13 equals 18, and shouldExecute may skip the body.
    val dirty = (if (composer.changed(gesture)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val config = composer.consume(LocalSettings.local) as AppSettings
        // The surface-effects look draws the large panel, the alternate (denser) look the compact one.
        val large = config.p
        val shape = Shapes.rounded(12.0f)
        val compact = config.a
        // For example, compact gives a box of 80, alpha 0.82 and no border. Large alone gives 108,
        // 0.72 and 0.36, and neither gives 96, 0.92 and 0.18. The icon size depends only on large.
        val boxSize = if (compact) 80.0f else if (large) 108.0f else 96.0f
        val iconSize = if (large) 46.0f else 40.0f
        val panelAlpha = if (compact) 0.82f else if (large) 0.72f else 0.92f
        val borderAlpha = if (compact) 0.0f else if (large) 0.36f else 0.18f
        val kind = gesture.kind
        val percent = gesture.percent
        // Ordinals 0 and 1 are brightness and volume, 2 is speed boost
        val iconId = when (kind.ordinal) {
            0 -> R.drawable.ic_player_brightness
            1 -> R.drawable.ic_player_volume
            2 -> R.drawable.ic_player_speed_boost
            else -> throw NoWhenBranchMatchedException()
        }
        // Brightness and volume format the percent into their string, while speed boost uses a
        // plain string.
        val label = when (kind.ordinal) {
            0 -> {
                composer.startReplaceGroup(-1349128699)
                val text = StringResources.formatted(R.string.player_touch_brightness, arrayOf<Any>(percent), composer)
                composer.endGroup(false)
                text
            }
            1 -> {
                composer.startReplaceGroup(-1349125343)
                val text = StringResources.formatted(R.string.player_touch_volume, arrayOf<Any>(percent), composer)
                composer.endGroup(false)
                text
            }
            2 -> StringResources.groupString(composer, -1349121996, R.string.player_touch_speed_boost, composer, false)
            else -> {
                composer.startReplaceGroup(-1349130517)
                composer.endGroup(false)
                throw NoWhenBranchMatchedException()
            }
        }
        val clipped = Sizes.size(modifier, boxSize).clip(shape)
        // Blur is applied only when the large look and the glass-effects setting are both on.
        val blur = large && config.glassEffects
        val panelColor = Colors.withAlpha(panelAlpha, PlayerColors.PANEL_SURFACE)
        val contentColor = PlayerColors.PRIMARY_TEXT
        val borderColor = Colors.withAlpha(borderAlpha, contentColor)
        // The glass surface modifier is wrapped with a scrim background in the same 12-radius
        // rounded shape.
        val boxModifier = Backgrounds.background(
            GlassEffect.surface(clipped, blur, shape, panelColor, borderColor, 1.0f, composer, 0),
            PlayerColors.SCRIM,
            Shapes.rounded(12.0f),
        )
        val policy = BoxLayouts.boxPolicy(Alignment.Center, false)
        val keyHash = composer.compoundKeyHash
        // Folds the 64-bit key hash into an Int by xoring its high and low halves.
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, boxModifier)
        val factory = NodeSetters.constructor
        composer.startReusableNode()
        // A new node is created while inserting; otherwise the existing node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updaters.set(NodeSetters.setMeasurePolicy, composer, policy)
        Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap)
        Updaters.set(NodeSetters.setCompositeKeyHash, composer, hash)
        Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion)
        Updaters.set(NodeSetters.setModifier, composer, materialized)
        // Only brightness and volume get a level bar for the percent. Both branches open and close
        // a group, so the structure matches either way.
        if (kind != GestureKind.SpeedBoost) {
            composer.startReplaceGroup(1143805458)
            composer.emit { LevelBar(percent, Paddings.padding(Sizes.fillWidth(Modifier, 1.0f), 8.0f)) }
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(1143977477)
            composer.endGroup(false)
        }
        // The icon is drawn after the optional bar in the same centered box, with the label passed
        // alongside its painter.
        IconView.icon(
            Painters.painterResource(iconId, composer, 0),
            label,
            Sizes.size(Modifier, iconSize),
            contentColor,
            composer,
            8,
        )
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // On restart the composable runs again with the same gesture and modifier, with the lowest
        // bit of changed set.
        restartScope.block = { c: androidx.compose.runtime.Composer, _: Int -> GestureIndicator(gesture, modifier, UiComposer.of(c), changed or 1) }
    }
}
