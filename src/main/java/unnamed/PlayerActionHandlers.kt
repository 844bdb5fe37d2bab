/*
 * Handles the player screen's selection actions and playback transitions, working only through
 * Compose state holders, the ExoPlayer and the view model passed in by the caller. handleAction
 * dispatches a confirm action by the open panel and its selected row: it either changes a setting
 * in place, requests a new quality through the view model, or launches openVideo or switchPage in
 * the given scope. switchVideo, retryPlayback and hideHint clear shared state such as jobs,
 * toasts, seek state and panels, and increment generation counters before a new load begins.
 * Seeking is split in two: computeSeekTarget snaps a target to thumbnail timestamps, and
 * commitSeek applies whatever is held in pendingSeek. The remaining helpers build an inline DASH
 * media item, grab a video frame, record watch progress and create a wake lock.
 */
@file:JvmName("PlayerOverlayKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.ui.focus.FocusRequester
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Base64
import android.view.PixelCopy
import android.view.SurfaceView
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.graphics.createBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps at most one toast on screen. It cancels both the given toast and the current one before
 * showing the new toast, and only currentToast is updated to point at it.
 */
fun showToast(
    context: Context,
    toast: MutableState<Toast?>,
    currentToast: MutableState<Toast?>,
    message: String,
) {
    toast.value?.cancel()
    currentToast.value?.cancel()
    Toast.makeText(context, message, Toast.LENGTH_LONG).also { value ->
        value.show()
        currentToast.value = value
    }
}

/**
 * Acts on the selected row of the open panel. Branches that start a new video return early,
 * because the launched coroutine rewrites the panel and control state itself. Every other branch
 * ends in showControls.
 */
fun handleAction(
    mode: PlaybackMode,
    viewModel: PlaybackViewModel,
    player: ExoPlayer,
    resumePosition: MutableLongState,
    progressRecorder: State<ProgressRecorder>,
    videoInfo: PlaylistInfo?,
    scope: CoroutineScope,
    followed: Boolean,
    videoCards: List<VideoCard>,
    panel: MutableState<PanelType>,
    selection: MutableIntState,
    currentQuality: QualityOption?,
    controls: ControlsState,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    speed: MutableFloatState,
    currentVideo: PlayerVideo,
    controlsVisible: MutableState<Boolean>,
    focus: FocusRequester,
    detail: MutableState<DanmakuSettings>,
    settingsStore: SettingsStore,
    hintVisible: Boolean,
    duration: MutableLongState,
    playerData: PlayerData,
    upVideos: UpVideosController,
    hint: HintState,
    hintToast: MutableState<Toast?>,
    statusText: MutableState<String>,
    statusVisible: MutableState<Boolean>,
    seekAnchor: MutableLongState,
    seekRepeat: MutableLongState,
    loadJob: MutableState<Job?>,
    loadGeneration: MutableLongState,
    comments: MutableState<List<Any>>,
    commentsLoading: MutableState<Boolean>,
    playedMs: MutableLongState,
    pendingSeek: MutableState<Long?>,
    playerRepository: TintRelationHelper,
) {
    // Nothing is done until a stream has resolved, because the quality list below comes from the
    // resolved play info.
    val source = (mode as? PlaybackResult)?.playInfo ?: return
    when (panel.value) {
        PanelType.None, PanelType.Comments -> Unit

        // The main panel's first three rows open the quality, danmaku and speed sub-panels, in
        // that order.
        PanelType.Main -> when (selection.intValue) {
            0 -> applyPanelSelection(
                currentQuality, videoInfo, controls, dialogShown, dialogChoice, panel, mode, speed,
                currentVideo, selection, controlsVisible, focus, PanelType.Quality,
            )
            1 -> applyPanelSelection(
                currentQuality, videoInfo, controls, dialogShown, dialogChoice, panel, mode, speed,
                currentVideo, selection, controlsVisible, focus, PanelType.Danmaku,
            )
            2 -> applyPanelSelection(
                currentQuality, videoInfo, controls, dialogShown, dialogChoice, panel, mode, speed,
                currentVideo, selection, controlsVisible, focus, PanelType.Speed,
            )
        }

        PanelType.Quality -> {
            val quality = source.qualities.getOrNull(selection.intValue) ?: return
            // A position of 0 means playback has not reported progress yet, so the saved resume
            // position is used instead. The reload then starts from the same spot.
            val position = player.currentPosition.takeIf { it > 0L } ?: resumePosition.longValue
            // Setting LoadingStatus with the new qualityId makes the view model reload at the
            // captured position. The progress record is written after this, so it stores the
            // updated requested item.
            viewModel.setState(viewModel.state.copy(
                requestedItem = viewModel.state.requestedItem.copy(startPositionMs = position, qualityId = quality.id),
                status = LoadingStatus,
                quality = quality,
            ))
            progressRecorder.value.record(viewModel.state.requestedItem)
        }

        // Rows 0, 5 and 6 are on/off switches toggled here. Rows 1 to 4 hold stepped values that
        // adjustDanmaku changes, so on confirm they only fall through to showControls.
        PanelType.Danmaku -> when (selection.intValue) {
            0 -> setCurrentDetail(
                scope, detail, settingsStore,
                detail.value.copy(danmakuEnabled = !detail.value.danmakuEnabled),
            )
            5 -> setCurrentDetail(
                scope, detail, settingsStore,
                detail.value.copy(allowScrollTop = !detail.value.allowScrollTop),
            )
            6 -> setCurrentDetail(
                scope, detail, settingsStore,
                detail.value.copy(allowScrollBottom = !detail.value.allowScrollBottom),
            )
        }

        PanelType.Speed -> {
            // An index outside the speed list leaves the current speed unchanged. For example,
            // index 10 in a five-entry list gives null, and the old value is kept.
            speed.floatValue = PlayerUiKt.playbackSpeeds.getOrNull(selection.intValue) as Float? ?: speed.floatValue
            player.setPlaybackSpeed(speed.floatValue)
        }

        PanelType.Episodes -> {
            val page = videoInfo?.pages?.getOrNull(selection.intValue) ?: return
            scope.launch {
                switchPage(
                    currentVideo, page, currentQuality, hintVisible, mode, player, duration, playerData,
                    resumePosition, upVideos, controls, hint, progressRecorder, viewModel, hintToast,
                    statusText, statusVisible, seekAnchor, seekRepeat, loadJob, loadGeneration,
                    comments, commentsLoading, playedMs, panel, pendingSeek, controlsVisible,
                )
            }
            // Returns before showControls, because the launched switch resets the panel and
            // controls itself.
            return
        }

        PanelType.UpVideos -> when (selection.intValue) {
            // Row 0 flips the sort order of the uploader's videos between "pubdate" and "click".
            // Any order other than "pubdate" switches to "pubdate".
            0 -> openUpVideos(
                upVideos, scope, currentVideo, videoInfo, playerRepository, currentQuality, controls, dialogShown,
                dialogChoice, panel, mode, speed, selection, controlsVisible, focus, viewModel,
                if (upVideos.state.order == "pubdate") "click" else "pubdate",
            )
            // If the uploader is already followed, a dialog opens with its choice preset to false
            // instead of acting at once. Otherwise the follow is sent directly with true.
            1 -> if (followed) {
                setStateBoolean(dialogShown, true)
                setStateBoolean(dialogChoice, false)
            } else {
                updateFollowState(
                    currentVideo, videoInfo, upVideos, scope, playerRepository, dialogShown, dialogChoice,
                    controls, controlsVisible, panel, focus, true,
                )
            }
            else -> {
                // The first two rows are actions, the videos follow them.
                val card = videoCards.getOrNull(selection.intValue - 2) ?: return
                scope.launch {
                    openVideo(
                        card, hintVisible, mode, player, duration, playerData, resumePosition, upVideos,
                        controls, hint, progressRecorder, viewModel, hintToast, statusText,
                        statusVisible, seekAnchor, seekRepeat, loadJob, loadGeneration, comments,
                        commentsLoading, playedMs, panel, pendingSeek, controlsVisible,
                    )
                }
                // Skips showControls because openVideo takes over the panel state.
                return
            }
        }

        PanelType.RelatedVideos -> {
            val card = videoCards.getOrNull(selection.intValue) ?: return
            scope.launch {
                openVideo(
                    card, hintVisible, mode, player, duration, playerData, resumePosition, upVideos,
                    controls, hint, progressRecorder, viewModel, hintToast, statusText,
                    statusVisible, seekAnchor, seekRepeat, loadJob, loadGeneration, comments,
                    commentsLoading, playedMs, panel, pendingSeek, controlsVisible,
                )
            }
            // Skips showControls for the same reason as the up-video rows.
            return
        }
    }
    showControls(controls, controlsVisible, panel, focus)
}

/**
 * Resets all per-video UI and loading state, then points the view model at target with
 * LoadingStatus so that it loads the new item. The order matters: the hint, seek state, jobs and
 * comments are cleared before the new request is published.
 */
fun switchVideo(
    upVideos: UpVideosController,
    controls: ControlsState,
    hint: HintState,
    progressRecorder: State<ProgressRecorder>,
    viewModel: PlaybackViewModel,
    hintToast: MutableState<Toast?>,
    statusText: MutableState<String>,
    statusVisible: MutableState<Boolean>,
    seekAnchor: MutableLongState,
    seekRepeat: MutableLongState,
    loadJob: MutableState<Job?>,
    loadGeneration: MutableLongState,
    comments: MutableState<List<Any>>,
    commentsLoading: MutableState<Boolean>,
    playedMs: MutableLongState,
    panel: MutableState<PanelType>,
    pendingSeek: MutableState<Long?>,
    controlsVisible: MutableState<Boolean>,
    target: PlayerVideo,
    clearInfo: Boolean,
) {
    hideHint(hint, hintToast)
    resetSeekState(statusText, statusVisible, seekAnchor, seekRepeat)
    // The request token and the load generation are incremented, so any holder of an earlier value
    // can tell that it belongs to the previous video.
    upVideos.requestToken += 1L
    upVideos.state = upVideos.state.copy(videos = emptyList(), loading = false)
    loadJob.value?.cancel()
    loadJob.value = null
    loadGeneration.longValue += 1L
    comments.value = emptyList()
    setStateBoolean(commentsLoading, false)
    playedMs.longValue = 0L
    panel.value = PanelType.None
    controls.cancel()
    pendingSeek.value = null
    hint.visible.value = false
    progressRecorder.value.record(target)
    // Metadata is dropped only when clearInfo is set. The chosen quality is kept only when the
    // target names a qualityId of its own; otherwise it is cleared to null.
    viewModel.setState(viewModel.state.copy(
        requestedItem = target,
        currentItem = target,
        status = LoadingStatus,
        metadata = if (clearInfo) null else viewModel.state.metadata,
        quality = if (target.qualityId != null) viewModel.state.quality else null,
    ))
    setStateBoolean(controlsVisible, false)
}

/**
 * Steps one danmaku setting left or right with the given direction while the danmaku panel is
 * open. It returns false when the panel or row does not take left/right steps, so the caller can
 * handle the key another way.
 */
fun adjustDanmaku(
    panel: MutableState<PanelType>,
    selection: MutableIntState,
    detail: MutableState<DanmakuSettings>,
    scope: CoroutineScope,
    settingsStore: SettingsStore,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    focus: FocusRequester,
    direction: Int,
): Boolean {
    if (panel.value != PanelType.Danmaku) return false
    val updated = when (selection.intValue) {
        // Rows 1 to 4 map to opacity, font size, area ratio and speed level. Each moves to the
        // adjacent entry of its own step list.
        1 -> detail.value.copy(opacity = findAdjacentFloat(detail.value.opacity, fractionSteps, direction))

        2 -> detail.value.copy(fontSize = findAdjacentInt(detail.value.fontSize, direction, fontSizeSteps))

        3 -> detail.value.copy(areaRatio = findAdjacentFloat(detail.value.areaRatio, areaSteps, direction))

        4 -> detail.value.copy(speedLevel = findAdjacentInt(detail.value.speedLevel, direction, speedSteps))

        else -> return false
    }
    setCurrentDetail(scope, detail, settingsStore, updated)
    showControls(controls, controlsVisible, panel, focus)
    return true
}

/**
 * Hides the controls only during active playback with the controls showing, no panel open and no
 * pending seek. In every other case, such as paused, a panel open or a seek in progress, the
 * controls are shown instead.
 */
fun toggleControls(
    focus: FocusRequester,
    paused: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    pendingSeek: MutableState<Long?>,
    dialogShown: MutableState<Boolean>,
    controls: ControlsState,
    gesture: GestureState,
) {
    if (!paused.value && controlsVisible.value && panel.value == PanelType.None && pendingSeek.value == null) {
        resetPlayerState(controls, gesture, dialogShown, panel, pendingSeek, controlsVisible)
        return
    }
    showControls(controls, controlsVisible, panel, focus)
}

/**
 * Returns targetMs unchanged when snapping is disabled or no thumbnail metadata is loaded.
 * Otherwise the target is snapped to the closest thumbnail timestamp, clamped to 0..endMs.
 */
fun computeSeekTarget(
    enabled: Boolean,
    videoshot: MutableState<VideoshotData?>,
    targetMs: Long,
    framePositionMs: Long?,
    direction: Long,
    endMs: Long,
): Long {
    val metadata = videoshot.value
    if (metadata == null || !enabled) return targetMs
    var resolved = metadata.closestTimestamp(targetMs).coerceIn(0L, endMs)
    // Step past the current frame when the snapped position would not move in the seek direction.
    if (framePositionMs != null && direction > 0 && resolved <= framePositionMs && framePositionMs < endMs) {
        resolved = metadata.closestTimestamp(
            (framePositionMs + 1_000).coerceIn(0L, endMs),
        ).coerceIn(0L, endMs)
    }
    // This is the mirror case for backward seeks, skipped at position 0 where there is nothing
    // earlier to reach.
    if (framePositionMs != null && direction < 0 && resolved >= framePositionMs && framePositionMs > 0) {
        resolved = metadata.closestTimestamp(
            (framePositionMs - 1_000).coerceIn(0L, endMs),
        ).coerceIn(0L, endMs)
    }
    return resolved
}

// Builds an inline DASH manifest from the separate video and audio streams.
fun buildDashMediaItem(source: PlayInfo): MediaItem {
    // Each stream becomes one Representation element inside its adaptation set: video streams in
    // set 0 and audio streams in set 1.
    val videoXml = source.videoStreams.joinToString("\n") { buildRepresentationXml(it, "video", "video") }
    val audioStreams = source.audioStreams
    val audioXml = audioStreams.joinToString("\n") { buildRepresentationXml(it, "audio", "audio") }
    // The duration is truncated to whole seconds with a floor of 1. For example, 2500 ms gives
    // PT2S, and 400 ms gives PT1S rather than PT0S.
    val durationSeconds = (source.durationMs / 1000L).coerceAtLeast(1L)
    // The adaptation-set mime type comes from the first stream, with "video/mp4" or "audio/mp4"
    // used when it is missing or blank.
    val videoMime = source.videoStreams.firstOrNull()?.mimeType.orEmpty().ifBlank { "video/mp4" }
    val audioMime = audioStreams.firstOrNull()?.mimeType.orEmpty().ifBlank { "audio/mp4" }
    val manifest = """
    <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT${durationSeconds}S" minBufferTime="PT1.5S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
      <Period duration="PT${durationSeconds}S">
        <AdaptationSet id="0" contentType="video" mimeType="$videoMime" segmentAlignment="true">
          $videoXml
        </AdaptationSet>
        <AdaptationSet id="1" contentType="audio" mimeType="$audioMime" segmentAlignment="true">
          $audioXml
        </AdaptationSet>
      </Period>
    </MPD>
  """.trimIndent()
    // The manifest is carried in a base64 data URI with NO_WRAP, so the URI contains no line
    // breaks. The explicit mime type tells the player to treat it as DASH.
    val bytes = manifest.toByteArray(Charsets.UTF_8)
    return MediaItem.Builder()
        .setUri(Uri.parse("data:application/dash+xml;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)))
        .setMimeType("application/dash+xml")
        .build()
}

/**
 * Cancels any pending hint job and toast. Incrementing generation lets code that captured the
 * earlier value see that the hint was dismissed.
 */
fun hideHint(hint: HintState, hintToast: MutableState<Toast?>) {
    hint.job?.cancel()
    hint.job = null
    hint.generation += 1L
    hintToast.value?.cancel()
    hintToast.value = null
}

/**
 * Copies the current SurfaceView content into a new bitmap using PixelCopy, which needs API 26
 * (Android O). It returns null below that level, for a missing or zero-sized view, on a failed
 * copy, or for a frame that looks blank.
 */
suspend fun captureVideoFrame(player: SurfaceView?): ImageBitmap? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
    val videoSurfaceView = player ?: return null
    val width = videoSurfaceView.width; if (width <= 0) return null
    val height = videoSurfaceView.height; if (height <= 0) return null
    val bitmap = createBitmap(width, height)
    // The PixelCopy callback is posted on the main looper and resumes the coroutine with the
    // result code.
    val result = suspendCancellableCoroutine<Int> { continuation ->
        PixelCopy.request(videoSurfaceView, bitmap, { continuation.resume(it) }, Handler(Looper.getMainLooper()))
    }
    // A frame whose sampled pixels are all near black is treated as not yet rendered.
    if (result == PixelCopy.SUCCESS) {
        val rows = 9
        val bitmapColumn = 16
        // The image is sampled on a 9 by 16 grid of cell centres, 144 pixels in all. On a 1920 by
        // 1080 frame, the first sample is at x = 60, y = 60. The frame counts as visible as soon
        // as any sample has a red, green or blue value above 8 out of 255; alpha is ignored.
        val hasVisibleArea = (0 until rows).any { row ->
            val y = ((row + 0.5f) * bitmap.height / rows).toInt().coerceIn(0, bitmap.height - 1)
            (0 until bitmapColumn).any { column ->
                val x = ((column + 0.5f) * bitmap.width / bitmapColumn).toInt().coerceIn(0, bitmap.width - 1)
                val pixel = bitmap.getPixel(x, y)
                maxOf(pixel shr 16 and 255, pixel shr 8 and 255, pixel and 255) > 8
            }
        }
        if (hasVisibleArea) return bitmap.asImageBitmap()
    }
    return null
}

/**
 * Saves the current item at positionMs, but only once playback has resolved. The negative position
 * is clamped to 0. The quality falls back to the requested qualityId, and resumeInPage is cleared
 * so that the record points at this exact position.
 */
fun recordProgress(viewModel: PlaybackViewModel, progressRecorder: State<ProgressRecorder>, positionMs: Long) {
    val state = viewModel.state
    if (state.status !is PlaybackResult) return
    progressRecorder.value.record(
        state.currentItem.copy(
            startPositionMs = positionMs.coerceAtLeast(0L),
            qualityId = state.quality?.id ?: state.requestedItem.qualityId,
            resumeInPage = false,
        ),
    )
}

/**
 * Converts a card into a play request. resumeInPage holds only for multi-part cards whose
 * pageIndex lies in 1 until pageCount.
 */
fun toPlayRequest(card: VideoCard): PlayerVideo {
    val resumeInPage = isMultiPart(card) && card.pageCount > 1 && card.pageIndex > 0 && card.pageIndex < card.pageCount
    // card.progress is in seconds. For example, 90 becomes 90000 ms. The position is zeroed when
    // the card is watched to the end or resumes by page.
    val startPositionMs = card.progress
        .takeIf { it > 0 && !isWatchedToEnd(card) && !resumeInPage }
        ?.let { it * 1000L } ?: 0L
    return PlayerVideo(
        bvid = card.bvid,
        aid = card.aid,
        title = card.title,
        startPositionMs = startPositionMs,
        cover = card.cover,
        ownerName = card.author,
        ownerMid = card.ownerMid,
        views = card.views,
        danmaku = card.danmaku,
        pubdate = card.pubdate,
        pageIndex = card.pageIndex,
        resumeInPage = resumeInPage,
    )
}

/**
 * Applies pendingSeek to the player and clears it; it does nothing when no seek is pending. When
 * closeControls is true it calls showControls; otherwise it cancels the controls.
 */
fun commitSeek(
    player: ExoPlayer,
    positionState: MutableLongState,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    pendingSeek: MutableState<Long?>,
    durationState: MutableLongState,
    seekGeneration: MutableLongState,
    panel: MutableState<PanelType>,
    focus: FocusRequester,
    closeControls: Boolean,
) {
    val target = pendingSeek.value ?: return
    // A duration of 0 or less is treated as unknown. The seek is then clamped only at 0, with
    // Long.MAX_VALUE as the upper bound.
    val duration = getPlayerDuration(player, durationState).takeIf { it > 0L }
    player.seekTo(target.coerceIn(0L, duration ?: Long.MAX_VALUE))
    positionState.longValue = target
    // seekGeneration is incremented on every committed seek, so that state tied to the earlier
    // value can be told apart.
    seekGeneration.longValue += 1L
    pendingSeek.value = null
    if (closeControls) {
        showControls(controls, controlsVisible, panel, focus)
        return
    }
    controls.cancel()
}

/**
 * Returns null when the power service is not available as a PowerManager.
 */
fun createWakeLock(context: Context): PowerManager.WakeLock? {
    val manager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return null
    return manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BiliTVNative:PlayerScreen").apply {
        // With reference counting off, a single release frees the lock however many times it was
        // acquired.
        setReferenceCounted(false)
    }
}

/**
 * Starts a new playback load unless one is still running, so repeated retries do not stack jobs.
 * With reset set, toasts, hint, panels, dialogs, pending seek, controls and gesture state are
 * cleared first, including the gesture thumbnail.
 */
fun retryPlayback(
    reset: Boolean,
    controls: ControlsState,
    gesture: GestureState,
    resolver: StreamResolver,
    loadJob: MutableState<Job?>,
    errorToast: MutableState<Toast?>,
    hint: HintState,
    hintToast: MutableState<Toast?>,
    panel: MutableState<PanelType>,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    pendingSeek: MutableState<Long?>,
    scope: CoroutineScope,
    autoPlay: Boolean,
    progressRecorder: ProgressRecorder,
    restoreProgress: Boolean,
    mode: PlaybackMode,
    player: ExoPlayer,
    resumePosition: MutableLongState,
    playerData: PlayerData,
    playbackToken: MutableLongState,
    errorMessage: MutableState<String?>,
) {
    if (loadJob.value?.isActive == true) return
    if (reset) {
        errorToast.value?.cancel()
        errorToast.value = null
        hideHint(hint, hintToast)
        panel.value = PanelType.None
        setStateBoolean(dialogShown, false)
        setStateBoolean(dialogChoice, false)
        setStateBoolean(controlsVisible, false)
        pendingSeek.value = null
        controls.cancel()
        gesture.reset()
        gesture.thumbnail.value = null
    }
    launchPlayback(
        scope, loadJob, errorToast, hint, hintToast, autoPlay, progressRecorder, restoreProgress, mode, player,
        resumePosition, playerData, playbackToken, errorMessage, resolver,
    )
}

/**
 * "&" is replaced first, so the ampersands added by the later replacements are not escaped a
 * second time.
 */
fun escapeXml(value: String): String =
    value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
