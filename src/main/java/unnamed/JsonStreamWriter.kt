/*
 * Gives one object three roles, chosen by the constructor. In flag mode, add fills a
 * SparseBooleanArray and build turns it into a FlagSet. In buffer mode, the write methods append
 * numbers, single characters and quoted strings to a JsonCharBuffer. In scroll mode, the
 * post-scroll and post-fling callbacks pass motion on to a ScrollController. Every method casts
 * target to the type its role needs, and active either guards the flag builder or gates the scroll
 * callbacks.
 */
package unnamed

import android.util.SparseBooleanArray
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.media3.common.FlagSet
import androidx.media3.common.util.Assertions

/**
 * Shared holder whose [target] is a flag array, a JSON character buffer or a
 * scroll controller, depending on the constructor used.
 */
open class JsonStreamWriter : NestedScrollConnection {
    /**
     * Its runtime type depends on the constructor, so a method belonging to another role fails its
     * cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * In flag mode it turns true once build runs, after which add and build fail checkState; the
     * scroll callbacks act only while it is true.
     */
    @JvmField
    var active: Boolean = false

    constructor() {
        target = SparseBooleanArray()
    }

    constructor(buffer: JsonCharBuffer) {
        target = buffer
        active = true
    }

    /**
     * Leaves target null and active false, so the callbacks return zero.
     */
    constructor(ignored: Int)

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only the main-axis part of the leftover motion is used; reverse is applied before
        // dispatching to the scroll state and again to what it consumed.
        if (active) {
            val controller = target as ScrollController
            if (!controller.scrollState.isScrollInProgress) {
                return Offset(controller.toOffset(
                    controller.applyReverse(
                        controller.scrollState.dispatchRawDelta(controller.applyReverse(controller.mainAxisComponent(available.packedValue))),
                    ),
                ))
            }
        }
        return Offset.Zero
    }

    fun add(flag: Int) {
        Assertions.checkState(!active)
        (target as SparseBooleanArray).append(flag, true)
    }

    /**
     * Sets active so this builder cannot be reused after handing off its array.
     */
    fun build(): FlagSet {
        Assertions.checkState(!active)
        active = true
        return FlagSets.of(target as SparseBooleanArray)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    fun deactivate() {
        active = false
    }

    /**
     * Writes decimal text with any sign, so -5 becomes "-5".
     */
    fun writeByte(value: Byte) {
        (target as JsonCharBuffer).append(value.toLong().toString())
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        var result = Velocity.Zero
        if (active) {
            val controller = target as ScrollController
            if (!controller.isFlinging) {
                result = controller.doFlingAnimation(Velocities.pack(available))
            }
            // Returns what the fling left unconsumed. With isFlinging set, all of available is
            // returned.
            result = available - result
        }
        return result
    }

    fun writeChar(value: Char) {
        val buffer = target as JsonCharBuffer
        // Makes room for one character at the current end before writing; size moves past it
        // afterwards.
        buffer.ensureCapacity(buffer.size, 1)
        buffer.array[buffer.size++] = value
    }

    fun writeInt(value: Int) {
        (target as JsonCharBuffer).append(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (target as JsonCharBuffer).append(value.toString())
    }

    fun writeShort(value: Short) {
        (target as JsonCharBuffer).append(value.toLong().toString())
    }

    /** Writes [text] as a quoted JSON string, escaping characters where needed. */
    fun writeQuoted(text: String) {
        val buffer = target as JsonCharBuffer
        // Reserves room for the text and both quotes, on the guess that no escaping is needed.
        val needed = text.length + 2
        buffer.ensureCapacity(buffer.size, needed)
        val chars = buffer.array
        val quoteIndex = buffer.size
        val contentStart = quoteIndex + 1
        chars[quoteIndex] = '"'
        val length = text.length
        text.toCharArray(chars, contentStart, 0, length)
        val contentEnd = length + contentStart
        // Scans the copied characters; the first one with a non-zero marker switches to the slow
        // path.
        for (index in contentStart until contentEnd) {
            val current = chars[index]
            val markers = EscapeTables.markers
            // Characters whose code lies beyond the table are never escaped.
            if (current.code < markers.size && markers[current.code].toInt() != 0) {
                // An escape is needed: rewrite the rest of the string character by character.
                var position = index
                val sourceLength = text.length
                // Maps the array position back to a text index: with the quote at 10, content
                // starts at 11, and an escape at 14 resumes at text index 3.
                for (sourceIndex in index - contentStart until sourceLength) {
                    // Two slots cover the backslash-plus-marker form; longer replacements reserve
                    // their own length below.
                    buffer.ensureCapacity(position, 2)
                    val sourceChar = text[sourceIndex]
                    val table = EscapeTables.markers
                    if (sourceChar.code < table.size) {
                        val marker = table[sourceChar.code]
                        if (marker.toInt() != 0) {
                            // A marker of 1 means the whole replacement string from the table is
                            // written.
                            if (marker.toInt() == 1) {
                                val escaped = EscapeTables.replacements[sourceChar.code]!!
                                buffer.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(buffer.array, position, 0, escaped.length)
                                position = escaped.length + position
                                buffer.size = position
                                continue
                            }
                            // Any other marker is written as a backslash followed by the marker
                            // value as a character.
                            val out = buffer.array
                            out[position] = '\\'
                            out[position + 1] = marker.toInt().toChar()
                            position += 2
                            buffer.size = position
                            continue
                        }
                    }
                    // size is not updated per plain character; the closing-quote step sets it.
                    buffer.array[position] = sourceChar
                    position++
                }
                buffer.ensureCapacity(position, 1)
                buffer.array[position] = '"'
                buffer.size = position + 1
                return
            }
        }
        // The fast path's room for the closing quote was reserved by needed.
        chars[contentEnd] = '"'
        buffer.size = contentEnd + 1
    }

    open fun enter() {}

    open fun exit() {}

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }
}
