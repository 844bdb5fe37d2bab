// Adapter for Java: Compose's BitmapPainter(image, srcOffset, srcSize, filterQuality) takes value
// classes, which Java cannot pass. The size is packed as IntSize packs it (width high 32 bits,
// height low 32 bits); the filter quality is FilterQuality's int (0 None, 1 Low, 2 Medium, 3 High).
package unnamed

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object BitmapPainters {
    @JvmStatic
    fun create(image: ImageBitmap, packedSize: Long, filterQuality: Int): BitmapPainter {
        val quality = when (filterQuality) {
            0 -> FilterQuality.None
            1 -> FilterQuality.Low
            3 -> FilterQuality.High
            else -> FilterQuality.Medium
        }
        return BitmapPainter(image, IntOffset.Zero, IntSize((packedSize shr 32).toInt(), packedSize.toInt()), quality)
    }
}
