package unnamed

import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Leaves the player (onBackPressed's exits, the error screen's back): hint, toasts, issue, dialog,
 * panel, pending seek and controls are cleared, the position is saved and reported, playback stops,
 * the player view is let go, then the caller hears of it ([onFinish] with [returnToCaller]) and [onExit].
 */
fun exitPlayback(
    isTouch: Boolean,
    controls: ControlsState,
    gesture: GestureState,
    onExit: () -> Unit,
    issue: MutableState<PlaybackIssue?>,
    exitToast: MutableState<Toast?>,
    hint: HintState,
    hintToast: MutableState<Toast?>,
    panel: MutableState<PanelType>,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    pendingSeek: MutableState<Long?>,
    scope: CoroutineScope,
    returnToCaller: Boolean,
    onFinish: (Boolean) -> Unit,
    hintVisible: Boolean,
    status: PlaybackMode,
    player: ExoPlayer,
    duration: MutableLongState,
    playerData: PlayerData,
    position: MutableLongState,
    playerView: MutableState<Any?>,
) {
    hideHint(hint, hintToast)
    exitToast.value?.cancel()
    exitToast.value = null
    issue.value = null
    panel.value = PanelType.None
    setStateBoolean(dialogShown, false)
    setStateBoolean(dialogChoice, false)
    setStateBoolean(controlsVisible, false)
    pendingSeek.value = null
    controls.collapse()
    gesture.reset()
    // Started undispatched, so the position is read and the save begun before the screen goes, and
    // outside the scope's job (NonCancellable), so the save and its report finish after it has gone.
    scope.launch(NonCancellable, CoroutineStart.UNDISPATCHED) {
        restorePlaybackProgress(false, status, player, duration, playerData, position, null)
    }
    player.playWhenReady = false
    playerView.value = null
    onFinish(returnToCaller)
    onExit()
}

/**
 * Opens the comments panel (the remote's tab and the touch rail) and loads the video's hot comments
 * into [comments]; a newer open outdates this load.
 */
fun openComments(
    quality: QualityOption?, info: PlaylistInfo?, controls: ControlsState, dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>, panel: MutableState<PanelType>, mode: PlaybackMode, speed: MutableFloatState,
    video: PlayerVideo, focusIndex: MutableIntState, controlsVisible: MutableState<Boolean>, focus: FocusRequester,
    loadJob: MutableState<Job?>, loadGeneration: MutableLongState, loading: MutableState<Boolean>,
    comments: MutableState<List<Any>>, scope: CoroutineScope, playerData: PlayerData,
) {
    applyPanelSelection(
        quality, info, controls, dialogShown, dialogChoice, panel, mode, speed, video, focusIndex, controlsVisible, focus,
        PanelType.Comments,
    )
    loadJob.value?.cancel()
    val generation = ++loadGeneration.longValue
    setStateBoolean(loading, true)
    loadJob.value = scope.launch {
        val replies = runCatching { playerData.repository.fetchHotComments(video.aid) }.getOrDefault(emptyList())
        if (loadGeneration.longValue == generation) {
            comments.value = replies
            setStateBoolean(loading, false)
        }
    }
}

/** Clears the seek feedback: status text, its flag, anchor and repeat count. */
fun resetSeekState(text: MutableState<String>, visible: MutableState<Boolean>, anchor: MutableLongState, repeat: MutableLongState) {
    text.value = ""
    visible.value = false
    anchor.longValue = 0L
    repeat.longValue = 0L
}

/** A card of a video with more than one part. */
fun isMultiPart(card: VideoCard): Boolean = card.pageCount > 1

/** A card watched to the end: progress -1, or at least the duration. */
fun isWatchedToEnd(card: VideoCard): Boolean = card.progress < 0 || (card.duration > 0 && card.progress >= card.duration)

/** Saves where the current video was left, then switches to [card] (a new video: metadata cleared). */
suspend fun openVideo(
    card: VideoCard, hintVisible: Boolean, mode: PlaybackMode, player: ExoPlayer, duration: MutableLongState,
    session: PlayerData, position: MutableLongState, upVideos: UpVideosController, controls: ControlsState,
    hint: HintState, recorder: State<ProgressRecorder>, viewModel: PlaybackViewModel, hintToast: MutableState<Toast?>,
    statusText: MutableState<String>, statusVisible: MutableState<Boolean>, anchor: MutableLongState,
    repeat: MutableLongState, loadJob: MutableState<Job?>, loadGeneration: MutableLongState,
    comments: MutableState<List<Any>>, commentsLoading: MutableState<Boolean>, played: MutableLongState,
    panel: MutableState<PanelType>, pendingSeek: MutableState<Long?>, controlsVisible: MutableState<Boolean>,
) {
    restorePlaybackProgress(hintVisible, mode, player, duration, session, position, null)
    switchVideo(
        upVideos, controls, hint, recorder, viewModel, hintToast, statusText, statusVisible, anchor, repeat, loadJob,
        loadGeneration, comments, commentsLoading, played, panel, pendingSeek, controlsVisible, toPlayRequest(card), true,
    )
}

/** Saves where the current part was left, then plays [page] of the same video from its start at the same quality. */
suspend fun switchPage(
    current: PlayerVideo, page: PageInfo, quality: QualityOption?, hintVisible: Boolean, mode: PlaybackMode,
    player: ExoPlayer, duration: MutableLongState, session: PlayerData, position: MutableLongState,
    upVideos: UpVideosController, controls: ControlsState, hint: HintState, recorder: State<ProgressRecorder>,
    viewModel: PlaybackViewModel, hintToast: MutableState<Toast?>, statusText: MutableState<String>,
    statusVisible: MutableState<Boolean>, anchor: MutableLongState, repeat: MutableLongState,
    loadJob: MutableState<Job?>, loadGeneration: MutableLongState, comments: MutableState<List<Any>>,
    commentsLoading: MutableState<Boolean>, played: MutableLongState, panel: MutableState<PanelType>,
    pendingSeek: MutableState<Long?>, controlsVisible: MutableState<Boolean>,
) {
    restorePlaybackProgress(hintVisible, mode, player, duration, session, position, null)
    val target = current.copy(
        cid = page.cid, startPositionMs = 0L, qualityId = quality?.id ?: current.qualityId,
        pageIndex = page.number - 1, resumeInPage = true,
    )
    switchVideo(
        upVideos, controls, hint, recorder, viewModel, hintToast, statusText, statusVisible, anchor, repeat, loadJob,
        loadGeneration, comments, commentsLoading, played, panel, pendingSeek, controlsVisible, target, false,
    )
}

