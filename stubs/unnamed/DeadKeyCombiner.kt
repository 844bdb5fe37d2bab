// Stand-in for Compose foundation's internal DeadKeyCombiner: holds a pending dead (accent) key and
// combines it with the next character typed.
package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent

class DeadKeyCombiner {
    private var deadKeyCode: Int? = null

    /** The code point to type for this key-down, or null when nothing is typed yet. */
    fun consume(event: KeyEvent): Int? {
        val unicode = event.unicodeChar
        if (unicode and KeyCharacterMap.COMBINING_ACCENT != 0) {
            deadKeyCode = unicode and KeyCharacterMap.COMBINING_ACCENT_MASK
            return null
        }
        val dead = deadKeyCode ?: return unicode
        deadKeyCode = null
        val combined = KeyCharacterMap.getDeadChar(dead, unicode)
        return if (combined == 0) unicode else combined
    }
}
