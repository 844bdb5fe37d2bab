/*
 * Runs the player screen's load effect once against a local HTTP server and checks what it resets
 * and what it sets up. setUp starts the server, points the client's host at it, and builds the
 * player data and an ExoPlayer; tearDown undoes this in reverse. The test stores a latest part and
 * a saved position, fills each state with a stale value, and runs the loader as a coroutine to
 * completion. It then asserts the reset states, the resume position, the prepared DASH item, the
 * speed and the progress callback.
 */
package unnamed

import android.util.Base64
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PlayerResetLoader, the player screen's load effect, against the local server. */
@RunWith(RobolectricTestRunner::class)
class PlayerResetLoaderTest {
    /**
     * Recreated for each test by setUp.
     */
    private lateinit var server: LocalSiteServer
    private lateinit var playerData: PlayerData
    private lateinit var player: ExoPlayer
    /**
     * Read through a getter, so it always follows the current test's server.
     */
    private val data get() = server.data
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        // The client builds its URLs from this host, so the loader's requests reach the local
        // server.
        BiliConfig.host = server.url
        playerData = PlayerData(ApiClient(), TintRelationHelper(app), app)
        player = ExoPlayer.Builder(app).build()
    }

    @After
    fun tearDown() {
        player.release()
        server.stop()
        // Cleared so that later tests do not send requests to a stopped server.
        BiliConfig.host = ""
    }

    @Test
    fun resetsTheScreenAndPreparesTheDashStreamAtSpeedAndResumePosition() = runBlocking {
        val video = data.videos[7]
        val part = video.parts[0]
        // Saves the part and a 42_000 ms position under this video's keys; the asserts below
        // expect playback to resume there.
        playerData.store.saveLatestPart("playback_${video.bvid}_latest", part.cid)
        playerData.store.savePosition("playback_${video.bvid}_${part.cid}", 42_000L, 0L, 1L)
        val vm = PlaybackViewModel(PlayerVideo(video.bvid), playerData)
        // Each state from here on starts stale (hint visible, position 7, load generation 3, codec
        // label "old", one-item lists and sets, a live job), so the asserts can show that the
        // loader replaced it.
        val hint = HintState().apply { visible.value = true }
        val position = mutableLongStateOf(7L)
        val seekGeneration = mutableLongStateOf(0L)
        val loadGeneration = mutableLongStateOf(3L)
        val codecLabel = mutableStateOf("old")
        val oldJob = Job()
        val recorded = ArrayList<PlayerVideo>()
        // The float 1.5 is the speed the player must end up with.
        val loader = PlayerResetLoader(
            GestureState(), position, mutableLongStateOf(9L), mutableLongStateOf(9L), player, hint, vm,
            PlaybackContext(64), PlaybackSource(), app, OkHttpClient(), mutableStateOf(null), mutableStateOf(5L),
            mutableStateOf(true), codecLabel, mutableStateOf(listOf<Any>("x")), mutableStateOf(oldJob), loadGeneration,
            mutableStateOf(listOf<Any>("x")), mutableStateOf(true), mutableLongStateOf(9L), mutableStateOf(listOf<Any>("x")),
            mutableStateOf(setOf<Any>(1)), mutableStateOf(setOf<Any>(2)), mutableLongStateOf(9L), mutableStateOf(true),
            mutableStateOf(ProgressRecorder { recorded.add(it) }), mutableFloatStateOf(1.5f), seekGeneration, null,
        )
        // The loader is a suspend lambda. Launching it in runBlocking's scope and joining waits
        // for the whole load before anything is asserted.
        @Suppress("UNCHECKED_CAST")
        launch(block = loader as suspend CoroutineScope.() -> Unit).join()

        assertTrue(oldJob.isCancelled)
        assertFalse(hint.visible.value)
        // The load generation moves up by one, from 3 to 4.
        assertEquals(4L, loadGeneration.longValue)
        val result = vm.state.status as PlaybackResult
        assertEquals(42_000L, result.resumePositionMs)
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        val mpd = String(Base64.decode(uri.substringAfter("base64,"), Base64.DEFAULT))
        assertTrue(mpd.contains(result.playInfo.videoStreams[0].baseUrl) && mpd.contains(result.playInfo.audioStreams[0].baseUrl))
        assertEquals(1.5f, player.playbackParameters.speed)
        // The saved 42_000 ms becomes both the player's position and the position state, counting
        // one seek (generation 0 to 1).
        assertEquals(42_000L, player.currentPosition)
        assertEquals(42_000L, position.longValue)
        assertEquals(1L, seekGeneration.longValue)
        assertTrue(player.playWhenReady)
        assertEquals("AVC", codecLabel.value)
        // The progress recorder is called once, for the saved part's cid.
        assertEquals(listOf(part.cid), recorded.map { it.cid })
    }
}
