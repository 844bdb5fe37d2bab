/*
 * Turns touches on the touch player into playback actions. OverlayTapHandler handles taps, double
 * taps and long presses. OverlaySwipeHandler gives each drag a mode once it passes the touch slop,
 * then sends every later move to the seek, brightness, volume or swipe callbacks. The handlers
 * share speedBoostActive: the tap handler sets it on a qualifying long press and clears it on
 * release, and the swipe handler checks it before detecting drags. Both read their constructor
 * settings once when invoke starts.
 */
package unnamed

import android.app.Activity
import android.media.AudioManager
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.abs

/**
 * Taps on the touch player: a tap toggles the controls, a double tap toggles playback, a long
 * press (while playing, nothing open, no seek pending) holds the speed boost until release.
 */
class OverlayTapHandler(
    private val gesturesEnabled: Boolean,
    private val panel: PanelType,
    private val seekPreviewMs: Long?,
    private val speedBoostEnabled: Boolean,
    private val onTogglePlayback: () -> Unit,
    private val onSpeedBoostEnd: () -> Unit,
    private val speedBoostActive: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val onSpeedBoostStart: () -> Unit,
    private val onToggleControls: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When gestures are off, no detector is installed, so taps on the surface do nothing.
        if (!gesturesEnabled) return
        detectTapGestures(
            onTap = { onToggleControls() },
            onDoubleTap = { onTogglePlayback() },
            onLongPress = {
                if (speedBoostEnabled && panel == PanelType.None && seekPreviewMs == null && player.isPlaying) {
                    // The flag is set before the callback so that the release path in onPress sees
                    // it and ends the boost.
                    speedBoostActive.value = true
                    onSpeedBoostStart()
                }
            },
            onPress = {
                tryAwaitRelease()
                if (speedBoostActive.value) {
                    // onPress runs for every press, including plain taps, so the flag check limits
                    // onSpeedBoostEnd to presses that started a boost.
                    speedBoostActive.value = false
                    onSpeedBoostEnd()
                }
            },
        )
    }
}

/**
 * Swipes on the touch player: horizontal drags seek (one screen width = 2 minutes) with a preview,
 * vertical drags at the left edge set the brightness, at the right edge the volume, elsewhere a
 * swipe up or down. The top zone (status bar) is left alone, as are all drags during a speed boost.
 */
class OverlaySwipeHandler(
    private val activity: Activity?,
    private val audioManager: AudioManager?,
    private val gesturesEnabled: Boolean,
    private val panel: PanelType,
    private val speedBoostEnabled: Boolean,
    private val topZonePx: Float,
    private val speedBoostActive: MutableState<Boolean>,
    private val onSwipeUp: () -> Unit,
    private val onSwipeDown: () -> Unit,
    private val edgeZonePx: Float,
    private val onSeekCancel: () -> Unit,
    private val onSeekFinish: () -> Unit,
    private val player: ExoPlayer,
    private val onSeekStart: () -> Unit,
    private val onSeekPreview: (Long, Long) -> Unit,
    private val onBrightnessChange: (Float) -> Unit,
    private val onVolumeChange: (Int) -> Unit,
) : PointerInputEventHandler {
    /**
     * A mode is fixed once per drag and kept until the drag ends or is cancelled.
     */
    private enum class Mode { None, Seek, Brightness, Volume, Swipe }

    override suspend fun PointerInputScope.invoke() {
        // These conditions are checked once, when detection starts, and not again on each drag.
        if (!gesturesEnabled || panel != PanelType.None || (speedBoostEnabled && speedBoostActive.value)) return
        // Per-drag state shared by the drag callbacks; onDragStart resets all of it except
        // startPositionMs and startLevel, which are set when the mode is chosen.
        var mode = Mode.None
        var start = Offset.Zero
        var total = Offset.Zero
        var startPositionMs = 0L
        var startLevel = 0f
        detectDragGestures(
            onDragStart = { offset ->
                start = offset
                total = Offset.Zero
                mode = Mode.None
            },
            onDragEnd = {
                when (mode) {
                    Mode.Seek -> onSeekFinish()
                    // A negative total y means the finger moved up overall; a net zero counts as
                    // down.
                    Mode.Swipe -> if (total.y < 0f) onSwipeUp() else onSwipeDown()
                    else -> Unit
                }
                mode = Mode.None
            },
            onDragCancel = {
                if (mode == Mode.Seek) onSeekCancel()
                mode = Mode.None
            },
        ) { change, amount ->
            total += amount
            if (mode == Mode.None) {
                // A drag that starts in the top zone never gets a mode, so all of its moves are
                // ignored. Below that zone, the mode stays None until the larger axis reaches the
                // touch slop.
                if (start.y < topZonePx || maxOf(abs(total.x), abs(total.y)) < viewConfiguration.touchSlop) return@detectDragGestures
                mode = when {
                    // Seek wins only when horizontal movement is strictly larger; a total of (30,
                    // 30) falls through to the edge checks.
                    abs(total.x) > abs(total.y) -> Mode.Seek
                    start.x < edgeZonePx && activity != null -> Mode.Brightness
                    start.x > size.width - edgeZonePx && audioManager != null -> Mode.Volume
                    else -> Mode.Swipe
                }
                when (mode) {
                    Mode.Seek -> {
                        startPositionMs = player.currentPosition.coerceAtLeast(0L)
                        onSeekStart()
                    }
                    // A negative window brightness means no override is set, so the drag starts
                    // from 0.5.
                    Mode.Brightness -> startLevel = activity!!.window.attributes.screenBrightness.takeIf { it >= 0f } ?: 0.5f
                    Mode.Volume -> startLevel = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                    else -> Unit
                }
            }
            // Once a mode is chosen, each move is consumed.
            change.consume()
            // Clamping to 1 avoids dividing by zero when the size is 0.
            val height = size.height.coerceAtLeast(1).toFloat()
            when (mode) {
                Mode.Seek -> {
                    // For example, a width of 1080 px and total.x of 540 give a delta of 60000 ms;
                    // the delta is not clamped to the duration here.
                    val delta = (total.x / size.width.coerceAtLeast(1) * 120_000f).toLong()
                    onSeekPreview(startPositionMs + delta, delta)
                }
                // A drag up by the full height raises brightness by 1; for example, 0.5 plus a 270
                // px upward drag on 1080 px gives 0.75.
                Mode.Brightness -> onBrightnessChange((startLevel - total.y / height).coerceIn(0.01f, 1f))
                Mode.Volume -> {
                    val max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // For example, with max 15 and start 7, an upward drag of half the height
                    // gives 14.5, which truncates to 14.
                    onVolumeChange((startLevel - total.y / height * max).toInt().coerceIn(0, max))
                }
                else -> Unit
            }
        }
    }
}
