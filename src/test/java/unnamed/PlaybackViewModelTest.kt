/*
 * Runs PlaybackViewModel.resolvePlayback against a fresh LocalSiteServer per test and checks both
 * the returned result and the view model's state. resolve() asks for quality 64 without HEVC and
 * passes the two error texts that appear in FailedStatus. The tests cover resuming from stored
 * history, a start position fixed by the caller, the missing-part and no-track failures, and a
 * load overtaken by a newer request.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PlaybackViewModel.resolvePlayback against the local server. */
@RunWith(RobolectricTestRunner::class)
class PlaybackViewModelTest {
    private lateinit var server: LocalSiteServer
    private lateinit var playerData: PlayerData
    /**
     * A getter, so it always reads the data of the server started in setUp.
     */
    private val data get() = server.data

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
        val app = RuntimeEnvironment.getApplication()
        playerData = PlayerData(ApiClient(), TintRelationHelper(app), app)
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    /**
     * Blocks until the load finishes: null on failure, the result otherwise.
     */
    private fun resolve(vm: PlaybackViewModel) = runBlocking {
        vm.resolvePlayback(PlaybackContext(64), PlaybackSource(allowHevc = false), "missing cid", "empty tracks")
    }

    @Test
    fun resolvesMetadataHistoryPartStreamAndPosition() {
        val video = data.videos[7]
        val part = video.parts[1]
        // Stores the second part as the latest one watched and a 42 s position for it, under the
        // keys read by the view model, before the view model is created.
        playerData.store.saveLatestPart("playback_${video.bvid}_latest", part.cid)
        playerData.store.savePosition("playback_${video.bvid}_${part.cid}", 42_000L, part.duration * 1000L, 1L)
        val vm = PlaybackViewModel(PlayerVideo(video.bvid), playerData)

        val result = resolve(vm)!!

        assertEquals(42_000L, result.resumePositionMs)
        assertEquals(part.cid, result.playInfo.cid)
        // Only stream 64 comes back and none of it is HEVC, matching PlaybackContext(64) and
        // allowHevc false; two audio tracks remain.
        assertEquals(setOf(64), result.playInfo.videoStreams.map { it.id }.toSet())
        assertTrue(result.playInfo.videoStreams.none { it.isHevc() })
        assertEquals(2, result.playInfo.audioStreams.size)
        // The returned result is the value held as status. The state also records the part, its
        // owner, every part's cid in the metadata, and quality 64.
        assertEquals(result, vm.state.status)
        assertEquals(part.cid, vm.state.currentItem.cid)
        assertEquals(video.ownerMid, vm.state.currentItem.ownerMid)
        assertEquals(video.parts.map { it.cid }, vm.state.metadata!!.pages.map { it.cid })
        assertEquals(64, vm.state.quality!!.id)
        // A start position the caller fixes wins over the history, and the part falls back to the
        // video's first.
        val fixed = PlaybackViewModel(PlayerVideo(data.videos[14].bvid, startPositionMs = 5_000L), playerData)
        val fixedResult = resolve(fixed)!!
        assertEquals(5_000L, fixedResult.resumePositionMs)
        assertEquals(data.videos[14].parts[0].cid, fixedResult.playInfo.cid)
    }

    @Test
    fun missingPartAndEmptyTracksAreErrors() {
        // An empty bvid gives no part to play, so the result is null and the status carries the
        // first error text.
        val noPart = PlaybackViewModel(PlayerVideo(""), playerData)
        assertNull(resolve(noPart))
        assertEquals(FailedStatus("missing cid"), noPart.state.status)
        // An exclusive video has no tracks without a session.
        val locked = PlaybackViewModel(PlayerVideo(data.videos[9].bvid), playerData)
        assertNull(resolve(locked))
        assertEquals(FailedStatus("empty tracks"), locked.state.status)
    }

    @Test
    fun aStaleRequestWritesNothing() = runBlocking {
        val vm = PlaybackViewModel(PlayerVideo(data.videos[1].bvid), playerData)
        // UNDISPATCHED runs the load up to its first suspension before the next line, so the
        // requested item changes while that load is still in flight.
        val load = async(start = CoroutineStart.UNDISPATCHED) {
            vm.resolvePlayback(PlaybackContext(), PlaybackSource(), "missing cid", "empty tracks")
        }
        val newer = PlayerVideo(data.videos[2].bvid)
        vm.setState(vm.state.copy(requestedItem = newer))
        // The state now requests another video, so the finished load returns null and leaves the
        // status at Loading with no metadata.
        assertNull(load.await())
        assertEquals(LoadingStatus, vm.state.status)
        assertNull(vm.state.metadata)
        assertEquals(newer, vm.state.requestedItem)
    }
}
