/*
 * Runs DanmakuLoadContinuation against LocalSiteServer through PlayerData and a RelatedFeed,
 * checking what each case writes into its state or callbacks and whether any request is sent. The
 * server URL is set as the global host before the objects are built and cleared afterwards.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DanmakuLoadContinuation's app cases: danmaku of the playing part (1) and related videos (2). */
@RunWith(RobolectricTestRunner::class)
class DanmakuLoadContinuationTest {
    private lateinit var server: LocalSiteServer
    private lateinit var prefs: TintRelationHelper
    private lateinit var playerData: PlayerData
    private val data get() = server.data

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
        val app = RuntimeEnvironment.getApplication()
        prefs = TintRelationHelper(app)
        playerData = PlayerData(ApiClient(), prefs, app)
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(block: DanmakuLoadContinuation) = runBlocking {
        launch(block = block as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun loadsThePlayingPartsDanmakuUnlessTurnedOff() {
        val part = data.videos[7].parts[2]
        // Seeded with a stale entry to show that the load replaces the list rather than appending
        // to it.
        val danmaku = mutableStateOf<List<Any>>(listOf("stale"))
        val settings = mutableStateOf(DanmakuSettings(danmakuEnabled = true))
        run(DanmakuLoadContinuation(PlayerVideo(data.videos[7].bvid, cid = part.cid), danmaku, settings, playerData, null))
        assertEquals(40, danmaku.value.size)
        assertTrue(danmaku.value.all { (it as Danmaku).text.endsWith("of ${part.cid}") })

        server.requests.clear()
        // With danmaku turned off the list is emptied and the server sees no request.
        settings.value = DanmakuSettings(danmakuEnabled = false)
        run(DanmakuLoadContinuation(PlayerVideo(data.videos[7].bvid, cid = part.cid), danmaku, settings, playerData, null))
        assertTrue(danmaku.value.isEmpty() && server.requests.isEmpty())
    }

    @Test
    fun appliesRelatedVideosOnlyWhileTheRequestIsCurrent() {
        val video = data.videos[5]
        val feed = RelatedFeed(TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, prefs), PlayerVideo(video.bvid))
        val applied = ArrayList<List<VideoCard>>()
        var refreshed = 0
        for (current in listOf(true, false)) {
            // The predicate accepts only token 4 on the related-videos panel, and only while
            // current is true, so the second pass stands for a superseded request.
            run(DanmakuLoadContinuation({ token, panel -> current && token == 4L && panel == PanelType.RelatedVideos }, 4L,
                { list, _ -> applied.add(list) }, { refreshed++ }, feed, null))
        }
        assertEquals(listOf(data.relatedOf(video).map { it.bvid }), applied.map { list -> list.map { it.bvid } })
        // Only the current pass applies a list, while the refresh callback runs once over the two
        // passes.
        assertEquals(1, refreshed)
    }
}
