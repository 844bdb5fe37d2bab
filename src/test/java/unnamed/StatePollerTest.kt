/*
 * Drives StatePoller over a StuckPlayerDetector with a Player proxy whose state getters read this
 * test's fields. Every error the detector reports through its callback is collected in `stops`.
 * idleFor moves the main looper's clock forward, so the detector's delayed messages run without
 * real waiting. The tests check that a timeout fires after exactly the 1000 ms interval of
 * unsuitable-audio suppression, and not in the other cases.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.ExoPlaybackException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatePollerTest {
    private var playWhenReady = true
    private var state = Player.STATE_READY
    private var reason = Player.PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT
    /**
     * Holds the errors passed to the detector's stop callback, in order. An empty list means
     * playback was never stopped.
     */
    private val stops = mutableListOf<ExoPlaybackException>()
    private lateinit var poller: StatePoller

    /**
     * Any Player method other than these three getters returns null.
     */
    private val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, m, _ ->
        when (m.name) {
            "getPlayWhenReady" -> playWhenReady
            "getPlaybackState" -> state
            "getPlaybackSuppressionReason" -> reason
            else -> null
        }
    } as Player

    /**
     * `poller` is lateinit because the handler's lambda refers to it before it is assigned. The
     * lambda only runs when a message is dispatched, which is after the assignment below.
     */
    init {
        // As in the detector, its delayed message 4 polls again.
        val handler = Handler(Looper.getMainLooper()) { if (it.what == 4) poller.poll(); true }
        // The 1_000 here is the interval that the timeout tests measure against.
        poller = StatePoller(StuckPlayerDetector(player, { stops += it }, Clock.DEFAULT, SystemHandlerWrapper(handler)), 1_000)
    }

    private fun idleMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun stopsPlaybackWhenSuppressionOutlastsItsInterval() {
        poller.poll()
        // At 999 ms, one short of the interval, nothing has been reported yet. The next 1 ms
        // reaches 1000 and the stop fires.
        idleMs(999)
        assertTrue(stops.isEmpty())
        idleMs(1)
        val error = stops.single()
        assertEquals(PlaybackException.ERROR_CODE_TIMEOUT, error.errorCode)
        assertEquals(ExoPlaybackException.TYPE_UNEXPECTED, error.type)
        // The cause carries the interval that was exceeded.
        assertEquals(1_000, (error.cause as StuckPlayerException).timeoutMs)
    }

    @Test
    fun doesNotStopForAllowedReasonsOrSuppressionThatEnds() {
        // Each case moves exactly one field away from the stuck setup (playing, ready, unsuitable
        // audio output).
        val cases = listOf<() -> Unit>(
            { reason = Player.PLAYBACK_SUPPRESSION_REASON_NONE },
            { reason = Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS },
            { playWhenReady = false },
            { state = Player.STATE_ENDED },
            { state = Player.STATE_IDLE },
        )
        for (case in cases) {
            case()
            poller.poll()
            idleMs(2_000)
            // Restores the stuck setup, so the next case again differs in only one field.
            playWhenReady = true; state = Player.STATE_READY; reason = Player.PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT
        }
        // A suppression that ends before the interval cancels the pending timeout.
        poller.poll()
        // Half the interval passes before the suppression ends.
        idleMs(500)
        reason = Player.PLAYBACK_SUPPRESSION_REASON_NONE
        poller.poll()
        idleMs(2_000)
        assertTrue(stops.isEmpty())
    }
}
