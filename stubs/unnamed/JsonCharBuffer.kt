// Stand-ins for kotlinx.serialization's internal JSON string output: the growing char buffer the
// JSON composer writes into (JsonToStringWriter's array and size) and the escape tables its quoted
// strings use (a marker per character code below 0x5d: 0 none, 1 a full replacement string,
// otherwise the character written after a backslash).
package unnamed

class JsonCharBuffer(initialCapacity: Int = 128) {
    @JvmField var array: CharArray = CharArray(initialCapacity)
    @JvmField var size: Int = 0

    /** Grows the array so that [additional] more characters fit after [oldSize]. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        if (array.size < needed) array = array.copyOf(maxOf(needed, array.size * 2))
    }

    fun append(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    override fun toString(): String = String(array, 0, size)
}

object EscapeTables {
    @JvmField val markers: ByteArray = ByteArray(0x5d)
    @JvmField val replacements: Array<String?> = arrayOfNulls(0x5d)

    init {
        for (c in 0 until 0x20) {
            markers[c] = 1
            replacements[c] = "\\u" + Integer.toHexString(c).padStart(4, '0')
        }
        for ((c, mark) in listOf('\b' to 'b', '\t' to 't', '\n' to 'n', '\u000c' to 'f', '\r' to 'r', '"' to '"', '\\' to '\\')) {
            markers[c.code] = mark.code.toByte()
            replacements[c.code] = null
        }
    }
}
