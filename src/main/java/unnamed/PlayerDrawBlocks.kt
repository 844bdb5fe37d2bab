package unnamed

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// The draw blocks PlayerUiKt hands to Canvas.

private fun color(packed: Long) = Color(packed.toULong())

/**
 * Bar of the progress bar (D-pad layout), 6 px tall in the middle of the canvas: the track, the
 * buffered part, the played part (up to the seek position while seeking), chapter segments over
 * them, and a round handle at the shown position while the seek row is not active.
 */
class ProgressBarDraw(
    val position: LongState,
    val duration: MutableLongState,
    val bufferedPosition: LongState,
    val seekPosition: Long?,
    val seekRowActive: Boolean,
    val segments: List<*>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val total = duration.longValue
        val shown = seekPosition ?: position.longValue
        drawBar(drawScope, total, bufferedPosition.longValue, shown, segments, 6f, !seekRowActive)
    }
}

/** Bar of the touch seek bar: as ProgressBarDraw, the drag position shown while dragging, handle always. */
class SeekBarDraw(
    val duration: MutableLongState,
    val bufferedPosition: LongState,
    val seekPosition: Long?,
    val position: LongState,
    val segments: List<*>,
    val dragging: MutableState<Boolean>,
    val dragPosition: MutableLongState,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val shown = if (dragging.value) dragPosition.longValue else seekPosition ?: position.longValue
        drawBar(drawScope, duration.longValue, bufferedPosition.longValue, shown, segments, 8f, true)
    }
}

private fun drawBar(
    drawScope: DrawScope, total: Long, buffered: Long, shown: Long, segments: List<*>, height: Float, handle: Boolean,
) {
    val centerY = drawScope.size.height / 2f
    val radius = height / 2f
    PlayerUiKt.drawSeekHandle(drawScope, 1f, centerY, height, radius, Color.White.copy(alpha = 0.24f).value.toLong())
    PlayerUiKt.drawSeekHandle(drawScope, PlayerUiKt.progressFraction(buffered, total), centerY, height, radius,
        Color.White.copy(alpha = 0.42f).value.toLong())
    val fraction = PlayerUiKt.progressFraction(shown, total)
    PlayerUiKt.drawSeekHandle(drawScope, fraction, centerY, height, radius, PlayerColors.ACCENT)
    PlayerUiKt.drawProgressSegments(drawScope, segments, total, centerY, height, radius)
    if (handle) {
        drawScope.drawCircle(color(PlayerColors.PRIMARY_TEXT), height * 1.2f, Offset(drawScope.size.width * fraction, centerY))
    }
}

/**
 * Multi-kind draw block. Kind 25: one tile of a seek-preview sprite sheet (first a VideoshotTile,
 * second the sheet's ImageBitmap) scaled to the canvas.
 */
class PreviewTileDraw(val kind: Int, val first: Any?, val second: Any?) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val tile = first as VideoshotTile
        val image = second as ImageBitmap
        drawScope.drawImage(
            image,
            srcOffset = IntOffset(tile.x, tile.y),
            srcSize = IntSize(tile.width, tile.height),
            dstSize = IntSize(drawScope.size.width.toInt(), drawScope.size.height.toInt()),
        )
    }
}

/** Multi-kind draw block. Kind 8: the loading spinner's ring, a three-quarter arc in the accent. */
class SpinnerRingDraw(val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val stroke = drawScope.size.minDimension / 12f
        val inset = stroke * 2f
        drawScope.drawArc(
            color(PlayerColors.ACCENT), -90f, 270f, false,
            topLeft = Offset(inset, inset),
            size = Size(drawScope.size.width - inset * 2f, drawScope.size.height - inset * 2f),
            style = Stroke(stroke, cap = StrokeCap.Round),
        )
    }
}
