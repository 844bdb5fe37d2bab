// Stand-in for Compose ui's TextRange (a value class) as the compiled Java reads it: a packed long,
// start in the high 32 bits and end in the low 32 bits, with static min/max/collapsed helpers over
// the real TextRange, and a boxed form with a public packedValue field.
package unnamed

import androidx.compose.ui.text.TextRange

class TextRangeValue(@JvmField val packedValue: Long) {
    fun toTextRange(): TextRange = toRange(packedValue)

    override fun equals(other: Any?) = other is TextRangeValue && other.packedValue == packedValue
    override fun hashCode() = packedValue.hashCode()
    override fun toString() = toTextRange().toString()

    companion object {
        @JvmStatic fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
        @JvmStatic fun of(range: TextRange): Long = pack(range.start, range.end)
        @JvmStatic fun toRange(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())
        @JvmStatic fun isCollapsed(packed: Long): Boolean = toRange(packed).collapsed
        @JvmStatic fun getMin(packed: Long): Int = toRange(packed).min
        @JvmStatic fun getMax(packed: Long): Int = toRange(packed).max
        @JvmStatic fun getStart(packed: Long): Int = (packed shr 32).toInt()
        @JvmStatic fun getEnd(packed: Long): Int = packed.toInt()
        @JvmStatic fun getLength(packed: Long): Int = toRange(packed).length
    }
}
