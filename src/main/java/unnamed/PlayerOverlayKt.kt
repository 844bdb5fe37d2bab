/*
 * Builds the player overlay's Compose pieces: a level bar, a full-screen gesture layer, a
 * speed-boost badge, a back button, and error and loading screens. It also holds plain functions
 * that react to remote and back keys. PlayerGestureLayer attaches two pointer handlers, tap and
 * swipe, to one full-size box, and both get the same speedBoostActive state. MoveSelection and
 * stepPanelValue change a focus index or the current MenuTab, then call showControls.
 * onBackPressed closes one layer per press: failure, dialog, pending seek, panel, controls, and
 * finally exit, possibly behind a double-press confirmation.
 */
@file:JvmName("PlayerOverlayKt")
@file:JvmMultifileClass

package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.kirin.bilitv.R
import kotlinx.coroutines.CoroutineScope

/**
 * Draws a rounded track and a white fill whose width is the level read as a percentage of the
 * canvas width.
 */
@Composable
fun LevelBar(
    level: Int,
    modifier: Modifier,
) {
    // Track with a filled part proportional to the level in percent.
    Canvas(modifier) {
        // Half the height as corner radius makes both ends fully round.
        val radius = CornerRadius(size.height / 2f)
        drawRoundRect(color = Color.White.copy(alpha = 0.3f), cornerRadius = radius)
        // The fill width is width * level / 100, so level 40 on a 200 px track gives an 80 px
        // fill, drawn from the left edge.
        drawRoundRect(
            color = Color.White,
            size = size.copy(width = size.width * level / 100f),
            cornerRadius = radius,
        )
    }
}

/**
 * Composes nothing when hidden; otherwise stacks a tap handler and a swipe handler on one
 * full-size box.
 */
@Composable
fun PlayerGestureLayer(
    visible: Boolean,
    panel: PanelType,
    controlsVisible: Boolean,
    seekPreviewMs: Long?,
    speedBoostEnabled: Boolean,
    gesturesEnabled: Boolean,
    playbackSpeed: Float,
    player: ExoPlayer,
    audioManager: AudioManager?,
    activity: Activity?,
    onToggleControls: () -> Unit,
    onTogglePlayback: () -> Unit,
    onSpeedBoostStart: () -> Unit,
    onSpeedBoostEnd: () -> Unit,
    onSeekStart: () -> Unit,
    onSeekPreview: (Long, Long) -> Unit,
    onSeekFinish: () -> Unit,
    onSeekCancel: () -> Unit,
    onSwipeUp: () -> Unit,
    onBrightnessChange: (Float) -> Unit,
    onVolumeChange: (Int) -> Unit,
    onSwipeDown: () -> Unit,
    modifier: Modifier,
) {
    // Returning before the Box is composed means no pointer input is attached, so no touches are
    // taken while hidden.
    if (!visible) return
    val density = LocalDensity.current
    // Both zone sizes are fixed in dp and turned into pixels for the current density, then handed
    // to the swipe handler.
    val edgeZonePx = with(density) { 80.dp.toPx() }
    val topZonePx = with(density) { 44.dp.toPx() }
    // Remembered without keys, so the same state object lives across recompositions; it is the
    // only mutable state given to both handlers.
    val speedBoostActive = remember { mutableStateOf(false) }
    // The handler object is rebuilt only when one of these keys changes; speedBoostActive is left
    // out because its identity never changes.
    val tapHandler: PointerInputEventHandler =
        remember(
            gesturesEnabled,
            panel,
            seekPreviewMs,
            speedBoostEnabled,
            onTogglePlayback,
            onSpeedBoostEnd,
            player,
            onSpeedBoostStart,
            onToggleControls,
        ) {
            OverlayTapHandler(
                gesturesEnabled,
                panel,
                seekPreviewMs,
                speedBoostEnabled,
                onTogglePlayback,
                onSpeedBoostEnd,
                speedBoostActive,
                player,
                onSpeedBoostStart,
                onToggleControls,
            )
        }
    // Same pattern as the tap handler, keyed on every argument except the shared speedBoostActive
    // state.
    val swipeHandler: PointerInputEventHandler =
        remember(
            activity,
            audioManager,
            gesturesEnabled,
            panel,
            speedBoostEnabled,
            topZonePx,
            onSwipeUp,
            onSwipeDown,
            edgeZonePx,
            onSeekCancel,
            onSeekFinish,
            player,
            onSeekStart,
            onSeekPreview,
            onBrightnessChange,
            onVolumeChange,
        ) {
            OverlaySwipeHandler(
                activity,
                audioManager,
                gesturesEnabled,
                panel,
                speedBoostEnabled,
                topZonePx,
                speedBoostActive,
                onSwipeUp,
                onSwipeDown,
                edgeZonePx,
                onSeekCancel,
                onSeekFinish,
                player,
                onSeekStart,
                onSeekPreview,
                onBrightnessChange,
                onVolumeChange,
            )
        }
    // Each pointerInput restarts its gesture coroutine when any of its keys change; the tap keys
    // also include controlsVisible and playbackSpeed, and the swipe keys include
    // speedBoostActive.value, so toggling the boost restarts swipe detection.
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(
                panel,
                controlsVisible,
                seekPreviewMs,
                speedBoostEnabled,
                gesturesEnabled,
                playbackSpeed,
                block = tapHandler,
            ).pointerInput(
                panel,
                speedBoostEnabled,
                gesturesEnabled,
                edgeZonePx,
                topZonePx,
                speedBoostActive.value,
                block = swipeHandler,
            ),
    )
}

/**
 * A fixed 116 by 40 dp pill showing the speed-boost icon and a one-line bold label, in the accent
 * and panel colors.
 */
@Composable
fun SpeedBoostIndicator(
    modifier: Modifier,
) {
    val r = RoundedCornerShape(20.dp)
    Row(
        modifier =
            modifier
                .size(116.dp, 40.dp)
                .background(Color(PlayerColors.PANEL_SURFACE.toULong()).copy(alpha = 0.92f), r)
                .border(1.dp, Color(PlayerColors.ACCENT.toULong()).copy(alpha = 0.22f), r)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_player_speed_boost),
            contentDescription = stringResource(R.string.player_touch_speed_boost),
            modifier = Modifier.size(22.dp),
            tint = Color(PlayerColors.ACCENT.toULong()),
        )
        Text(
            text = stringResource(R.string.player_touch_speed_boost_badge),
            color = Color(PlayerColors.PRIMARY_TEXT.toULong()),
            fontSize = TextViews.textUnit(PlayerTextSizes.LABEL),
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}

/**
 * A 52 dp round button; the same shape is used for clip, background and border, so the click
 * ripple stays inside the circle.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // A 999 dp radius is far beyond half of 52 dp, so the corners merge into a full circle.
    val shape = RoundedCornerShape(999.dp)
    Box(
        modifier =
            modifier
                .size(52.dp)
                .clip(shape)
                .background(Color(PlayerColors.PANEL_SURFACE.toULong()).copy(alpha = 0.82f), shape)
                .border(1.dp, Color(PlayerColors.PRIMARY_TEXT.toULong()).copy(alpha = 0.14f), shape)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_player_chevron_left),
            contentDescription = stringResource(R.string.player_control_back),
            modifier = Modifier.size(28.dp),
            tint = Color(PlayerColors.PRIMARY_TEXT.toULong()),
        )
    }
}

/**
 * Moves the focus index of the open panel by delta, clamped to that panel's item count, then shows
 * the controls.
 */
fun MoveSelection(
    videos: List<*>,
    playback: PlaybackMode,
    playlist: PlaylistInfo?,
    videosLoading: Boolean,
    panel: MutableState<PanelType>,
    commentsLoading: MutableState<Boolean>,
    comments: MutableState<List<Any>>,
    focusIndex: MutableIntState,
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    focusRequester: FocusRequester,
    delta: Int,
) {
    // When playback is not a PlaybackResult, detail is null and the quality count below falls back
    // to 1.
    val f = playback as? PlaybackResult
    val detail = f?.playInfo

    // Item count depends on the panel's ordinal; ordinal 0 gives zero, so the function returns
    // early for it.
    val count =
        when (panel.value.ordinal) {
            0 -> 0
            1 -> 3
            // Even with null or empty qualities the count is 1, so one entry can still take focus.
            2 -> detail?.qualities?.size?.takeIf { it >= 1 } ?: 1
            3 -> 7
            4 -> PlayerUiKt.playbackSpeeds.size
            5 -> playlist?.pages?.size ?: 0
            // This panel reserves two entries before its videos, so three videos give a count of
            // 5.
            6 -> videos.size + 2
            // While loading, the count is 0 and the move is ignored.
            7 -> if (videosLoading) 0 else videos.size
            8 -> if (commentsLoading.value) 0 else comments.value.size
            else -> throw NoWhenBranchMatchedException()
        }

    // With nothing to focus, the index stays as it is and showControls is skipped, so an empty or
    // loading panel ignores the move.
    if (count <= 0) return

    // Trace: focus 0 with delta +1 jumps to 2 when videos exist; focus 2 with delta -1 goes to 0
    // and passes over index 1.
    if (panel.value == PanelType.UpVideos) {
        // Indices 0 and 1 precede the video list, which starts at index 2.
        if (delta > 0 && focusIndex.intValue < 2) {
            // With no videos the index stays below 2, yet showControls below still runs.
            if (videos.isNotEmpty()) focusIndex.intValue = 2
        } else if (delta < 0 && focusIndex.intValue == 2) {
            focusIndex.intValue = 0
        } else {
            // Other moves clamp as usual: focus 4 with delta +3 and count 5 ends at 4.
            focusIndex.intValue = (focusIndex.intValue + delta).coerceIn(0, count - 1)
        }
    } else {
        // For example, count 3, focus 2 and delta +1 give 2, so focus stops at the last item.
        focusIndex.intValue = (focusIndex.intValue + delta).coerceIn(0, count - 1)
    }
    // Runs after every move that was not ignored, so a key press on a non-empty panel also brings
    // the controls back.
    showControls(controls, controlsVisible, panel, focusRequester)
}

/**
 * Shows the message with a retry action over the full screen and adds a top-left back button only
 * when canGoBack is true.
 */
@Composable
fun ErrorMessage(
    message: String,
    canGoBack: Boolean,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        MessageBlock(message = message, actionText = stringResource(R.string.action_retry), onAction = onRetry)
        if (canGoBack) {
            BackButton(onBack, Modifier.align(Alignment.TopStart).padding(start = 24.dp, top = 28.dp))
        }
    }
}

/**
 * Handles one back press by undoing the innermost visible state, or by exiting playback when
 * nothing is left to close.
 */
fun onBackPressed(
    hintVisible: Boolean,
    playback: PlaybackMode,
    controls: ControlsState,
    isTouch: Boolean,
    issue: MutableState<PlaybackIssue?>,
    hint: HintState,
    hintToast: MutableState<Toast?>,
    gesture: GestureState,
    onExit: () -> Unit,
    exitToast: MutableState<Toast?>,
    panel: MutableState<PanelType>,
    dialogShown: MutableState<Boolean>,
    dialogChoice: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    pendingSeek: MutableState<Long?>,
    scope: CoroutineScope,
    returnToCaller: Boolean,
    onFinish: (Boolean) -> Unit,
    player: ExoPlayer,
    duration: MutableLongState,
    playerData: PlayerData,
    position: MutableLongState,
    playerView: MutableState<Any?>,
    quality: QualityOption?,
    playlist: PlaylistInfo?,
    speed: MutableFloatState,
    video: PlayerVideo,
    focusIndex: MutableIntState,
    focusRequester: FocusRequester,
    doubleBackToExit: Boolean,
    lastBackPressMs: MutableLongState,
    appContext: Context,
) {
    // While a blocking issue is pending, back does nothing at all, not even cancelling a seek.
    if (issue.value?.isBlocking() == true) return

    if (hintVisible) {
        // Hiding the hint does not end the handling; the press still goes on to close
        // one layer below.
        hideHint(hint, hintToast)
    }

    // Each later check returns after undoing a single layer, so one press closes only the
    // innermost visible state. The order is error, dialog, seek feedback, panel, controls, then
    // exit.
    if (playback is FailedStatus) {
        // A failed playback exits at once, before any dialog, seek, panel or controls check.
        exitPlayback(isTouch, controls, gesture, onExit, issue, exitToast, hint, hintToast, panel, dialogShown, dialogChoice, controlsVisible, pendingSeek, scope, returnToCaller, onFinish, hintVisible, playback, player, duration, playerData, position, playerView)
        return
    }

    // Closing the dialog also sets dialogChoice to false, so no earlier choice remains once it is
    // dismissed.
    if (getStateBoolean(dialogShown)) {
        dialogShown.value = false
        setStateBoolean(dialogChoice, false)
        return
    }

    // Dropping the pending seek and refreshing controls makes the press cancel the seek preview
    // without leaving.
    if (pendingSeek.value != null) {
        pendingSeek.value = null
        controls.refresh()
        return
    }

    if (panel.value != PanelType.None) {
        // Passing PanelType.None as the target makes applyPanelSelection close the open panel.
        applyPanelSelection(
            quality,
            playlist,
            controls,
            dialogShown,
            dialogChoice,
            panel,
            playback,
            speed,
            video,
            focusIndex,
            controlsVisible,
            focusRequester,
            PanelType.None,
        )
        return
    }

    // Hidden controls fall through; visible ones only get hidden by this press.
    if (getStateBoolean(controlsVisible)) {
        controlsVisible.value = false
        return
    }

    // Touch mode exits on the first press with no confirmation.
    if (isTouch) {
        exitPlayback(isTouch, controls, gesture, onExit, issue, exitToast, hint, hintToast, panel, dialogShown, dialogChoice, controlsVisible, pendingSeek, scope, returnToCaller, onFinish, hintVisible, playback, player, duration, playerData, position, playerView)
        return
    }

    if (!doubleBackToExit) {
        exitPlayback(isTouch, controls, gesture, onExit, issue, exitToast, hint, hintToast, panel, dialogShown, dialogChoice, controlsVisible, pendingSeek, scope, returnToCaller, onFinish, hintVisible, playback, player, duration, playerData, position, playerView)
        return
    }

    // A second back press within three seconds exits; the first one only shows a hint.
    val now = SystemClock.elapsedRealtime()
    // Trace: last press at 10000 ms and now 12500 gives 2500, which is not over 3000, so playback
    // exits; now 14000 gives 4000, so the toast is shown and 14000 is stored.
    if (now - lastBackPressMs.longValue > 3000L) {
        lastBackPressMs.longValue = now
        // Cancelling the previous toast keeps repeated presses from stacking toasts.
        exitToast.value?.cancel()
        val toast = Toast.makeText(appContext, appContext.getString(R.string.player_exit_confirm_toast), Toast.LENGTH_SHORT)
        toast.show()
        // The toast is kept so the next press can cancel it.
        exitToast.value = toast
    } else {
        exitPlayback(
            isTouch,
            controls,
            gesture,
            onExit,
            issue,
            exitToast,
            hint,
            hintToast,
            panel,
            dialogShown,
            dialogChoice,
            controlsVisible,
            pendingSeek,
            scope,
            returnToCaller,
            onFinish,
            hintVisible,
            playback,
            player,
            duration,
            playerData,
            position,
            playerView,
        )
    }
}

/**
 * A centered column with the accent-colored spinner above the loading label.
 */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(color = Color(PlayerColors.ACCENT.toULong()))
            Text(
                stringResource(R.string.player_loading),
                color = Color(PlayerColors.PRIMARY_TEXT.toULong()),
                fontSize = TextViews.textUnit(PlayerTextSizes.LABEL),
            )
        }
    }
}

/**
 * Steps controls.current through MenuTab.entries by delta, clamped at both ends, then refreshes
 * and shows the controls.
 */
fun stepPanelValue(
    controls: ControlsState,
    controlsVisible: MutableState<Boolean>,
    panel: MutableState<PanelType>,
    focusRequester: FocusRequester,
    delta: Int,
) {
    val current = controls.current
    val value = current.value
    // Clamping keeps the index in range, so delta -1 on the first entry leaves it unchanged; a
    // value missing from entries gives index -1, which then resolves from -1 + delta.
    current.value = MenuTab.entries[(MenuTab.entries.indexOf(value) + delta).coerceIn(0, MenuTab.entries.size - 1)]
    // Called after the value is written so controls picks up the new selection.
    controls.refresh()
    showControls(controls, controlsVisible, panel, focusRequester)
}
