// Adapter for androidx.compose.ui.graphics.Color, a value class the compiled-form Java UI handles
// as its packed long: box(color) is the boxed Color (for lists and nullable slots), withAlpha is
// Color.copy(alpha = ...), with the alpha first as the compiled calls pass it.
package unnamed

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmStatic
    @JvmName("box")
    fun box(color: Long): Color? = Color(color.toULong())

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.Black as its packed long. */
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    /** The packed long of a boxed Color. */
    @JvmStatic
    @JvmName("value")
    fun value(color: Color?): Long = color!!.value.toLong()

    /** Color.alpha of a packed colour. */
    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha
}
