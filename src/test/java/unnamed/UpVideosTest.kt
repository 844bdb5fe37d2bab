/*
 * Runs FetchUpVideosCoroutine and UpVideosRetryJob against a LocalSiteServer started before each
 * test. Lambdas passed into them record results into the lists below, and the shared `cache` map
 * is keyed "ownerMid:order". Each task is cast to a suspend CoroutineScope lambda, launched and
 * joined inside runBlocking, so its assertions run only after it has finished.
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

/** The uploader-videos panel's loads (FetchUpVideosCoroutine, UpVideosRetryJob) against the local server. */
@RunWith(RobolectricTestRunner::class)
class UpVideosTest {
    private lateinit var server: LocalSiteServer
    private lateinit var prefs: TintRelationHelper
    private lateinit var api: TintRelationHelper
    private lateinit var playerData: PlayerData
    private val data get() = server.data

    /**
     * Shared by both loads within a test, so the second load finds the list the first one cached.
     */
    private val cache = HashMap<String, List<*>>()
    private val shownCached = ArrayList<Any?>()
    private val applied = ArrayList<Any?>()
    private val following = ArrayList<Any?>()

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
        val app = RuntimeEnvironment.getApplication()
        prefs = TintRelationHelper(app)
        api = TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, prefs)
        playerData = PlayerData(ApiClient(), prefs, app)
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(video: SiteData.Video, order: String, current: Boolean = true) = runBlocking {
        val nav = PlayerVideo(video.bvid)
        val vm = PlaybackViewModel(nav, playerData)
        val task = FetchUpVideosCoroutine(
            vm, mutableStateOf(nav), order, { key -> cache[key] ?: emptyList<Any?>() }, 7L, nav,
            { current }, { shownCached.add(it) }, { }, { 7L }, cache, { applied.add(it) }, { following.add(it) }, api, null,
        )
        // The task is itself a suspend function on CoroutineScope. The cast lets launch run it,
        // and join waits for it to finish.
        launch(block = task as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun loadsSortedListCachesItAndChecksFollow() {
        runBlocking { prefs.saveSession(data.viewer.session, data.viewer.csrf) }
        val video = data.videos[3]
        load(video, "click")
        val expected = data.videosOf(video.ownerMid).sortedByDescending { it.views }.map { it.bvid }
        // The applied list leaves out the video being played, while the cache keeps the full list
        // including it.
        assertEquals(expected - video.bvid, (applied.single() as List<VideoCard>).map { it.bvid })
        assertEquals(expected, (cache.getValue("${video.ownerMid}:click") as List<DynamicVideo>).map { it.bvid })
        // Exactly one follow result is reported: true when the viewer's attribute towards the
        // owner is nonzero.
        assertEquals(listOf(data.attribute(data.viewer.mid, video.ownerMid) != 0), following)
        // The cache was empty on the first open, so nothing was shown from it.
        assertTrue(shownCached.isEmpty())
        // The second open shows the cached list at once, then the network's.
        load(video, "click")
        assertEquals(expected - video.bvid, (shownCached.single() as List<VideoCard>).map { it.bvid })
    }

    @Test
    fun aStaleTokenAppliesAndCachesNothing() {
        // Nothing reaches applied, cache or following when the request is no longer current.
        load(data.videos[3], "pubdate", current = false)
        assertTrue(applied.isEmpty() && cache.isEmpty() && following.isEmpty())
    }

    @Test
    fun theRetryFetchesAgainAndAppliesVideosAfterTheCurrent() = runBlocking {
        val video = data.videos[4]
        val nav = PlayerVideo(video.bvid)
        val key = "${video.ownerMid}:pubdate"
        val retry = UpVideosRetryJob(
            { true }, 3L, mutableStateOf(nav), cache, key, video.ownerMid, "pubdate", { applied.add(it) }, { }, api, nav, null,
        )
        // Launched and joined in the same way as the fetch task above.
        launch(block = retry as suspend CoroutineScope.() -> Unit).join()
        val expected = data.videosOf(video.ownerMid).sortedByDescending { it.pubdate }.map { it.bvid }
        // The retry caches the owner's full pubdate-ordered list under the given key.
        assertEquals(expected, (cache.getValue(key) as List<DynamicVideo>).map { it.bvid })
        // As with the fetch task, the applied list is the cached one without the current video.
        assertEquals(expected - video.bvid, (applied.single() as List<VideoCard>).map { it.bvid })
    }
}
