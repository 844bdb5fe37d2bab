/*
 * Robolectric tests of how a focus change reaches AudioFocusManager: the state it records and the
 * commands it posts to a player handler on the main looper.
 */
package unnamed

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioFocusListenerTest {
    private val audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)

    @Test
    fun eachFocusChangeSetsStateAndPostsPlayerCommand() {
        // focus change -> (focus state, player commands posted as message 33)
        val cases = mapOf(
            AudioManager.AUDIOFOCUS_LOSS to (1 to listOf(-1)),
            AudioManager.AUDIOFOCUS_GAIN to (2 to listOf(1)),
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT to (3 to listOf(0)),
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK to (4 to emptyList()),
            42 to (0 to emptyList()),
        )
        // Code 42 is not a focus constant, so it leaves state 0 and posts nothing.
        for ((change, expected) in cases) {
            val commands = mutableListOf<Int>()
            // A fresh handler per case collects arg1 of every message 33, so commands from earlier
            // cases cannot leak in.
            val handler = Handler(Looper.getMainLooper()) { if (it.what == 33) commands += it.arg1; true }
            val manager = AudioFocusManager(audioManager, ExoPlayerImplInternal(SystemHandlerWrapper(handler)))
            AudioFocusListener(manager).onAudioFocusChange(change)
            // Messages are only posted; idling the looper delivers them before the assertion.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("change $change", expected, manager.audioFocusState to commands)
        }
    }

    @Test
    fun withoutPlayerOnlyStateChanges() {
        // With no player the change still updates the state and nothing is posted.
        val manager = AudioFocusManager(audioManager, null)
        AudioFocusListener(manager).onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertEquals(3, manager.audioFocusState)
    }
}
