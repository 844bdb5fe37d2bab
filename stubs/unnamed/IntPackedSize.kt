// Adapter for Compose's Constraints in its packed form (the library keeps the packed value
// internal): DispatchCollector's copy of Coil's Constraints.toSizeOrNull reads the bits. The two low
// bits give the widths of the max-width and max-height fields (each stored as max + 1, 0 meaning
// unbounded); width starts at bit 33 and height right after it, 31 bits together.
package unnamed

class IntPackedSize(@JvmField val packedValue: Long) {
    companion object {
        private fun shift(x: Long): Int {
            val focus = (x and 3L).toInt()
            return ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
        }

        private fun widthField(x: Long): Int = (x shr 33).toInt() and ((1 shl (shift(x) + 13)) - 1)

        private fun heightField(x: Long): Int = ((1 shl (18 - shift(x))) - 1) and (x shr (shift(x) + 46)).toInt()

        @JvmStatic fun hasWidth(x: Long): Boolean = widthField(x) != 0

        @JvmStatic fun widthValue(x: Long): Int = widthField(x) - 1

        @JvmStatic fun hasHeight(x: Long): Boolean = heightField(x) != 0

        @JvmStatic fun heightValue(x: Long): Int = heightField(x) - 1
    }
}
