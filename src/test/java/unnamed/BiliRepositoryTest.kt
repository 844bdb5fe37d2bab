/*
 * Tests BiliRepository over HTTP against an in-process LocalSiteServer whose generated data
 * supplies the expected answers. Each test points BiliConfig.host at the server before building
 * the repository and resets it afterwards, so requests never leave the machine. Signed-out calls
 * must return empty results without any request, and signed-in paging is walked to the end and
 * compared with the server's data.
 */
package unnamed

import android.graphics.Color
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** BiliRepository against the local server. */
@RunWith(RobolectricTestRunner::class)
class BiliRepositoryTest {
    private lateinit var server: LocalSiteServer
    private lateinit var prefs: TintRelationHelper
    private lateinit var repo: BiliRepository
    private val data get() = server.data

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        // The host is global, so it must be set before ApiClient makes any call and cleared in
        // tearDown.
        BiliConfig.host = server.url
        prefs = TintRelationHelper(RuntimeEnvironment.getApplication())
        repo = BiliRepository(ApiClient(), prefs)
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    /**
     * Stores the server's session cookie and csrf token in prefs; the feed and history calls send
     * no request without them.
     */
    private fun signIn() = runBlocking { prefs.saveSession(data.viewer.session, data.viewer.csrf) }

    @Test
    fun danmakuIsReadPlainGzipAndDeflatedWithBadLinesDropped() = runBlocking {
        val part = data.videos[0].parts[0]
        // Every encoding, null meaning no header, must decode to the same 40 lines, sorted by
        // time, with lines carrying the server's bad-line texts dropped.
        for (encoding in listOf(null, "gzip", "deflate", "zlib", "identity")) {
            server.danmakuEncoding = encoding
            val lines = repo.fetchDanmaku(part.cid)
            assertEquals(encoding.toString(), 40, lines.size)
            assertEquals(lines.sortedBy { it.time }, lines)
            assertTrue(lines.none { it.text.isBlank() || it.text == "unknown mode" || it.text == "too few fields" || it.text == "bad time" })
        }
        val lines = repo.fetchDanmaku(part.cid)
        assertEquals(DanmakuMode.Bottom, lines.first { it.text == "line 3 of ${part.cid}" }.mode)
        assertEquals(DanmakuMode.Top, lines.first { it.text == "line 4 of ${part.cid}" }.mode)
        assertEquals(DanmakuMode.Scroll, lines.first { it.text == "line 5 of ${part.cid}" }.mode)
        assertEquals(Color.RED, lines.first { it.text == "line 1 of ${part.cid}" }.color)
        server.requests.clear()
        // A cid of 0 returns an empty list without touching the server.
        assertEquals(emptyList<Danmaku>(), repo.fetchDanmaku(0))
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun dynamicFeedPagesThroughFollowedUploadersVideosOnly() = runBlocking {
        assertEquals(DynamicFeedPage(emptyList(), "", false), repo.dynamicFeed(""))
        assertTrue("no cookie, no request", server.requests.isEmpty())
        signIn()
        val seen = ArrayList<DynamicVideo>()
        var page = repo.dynamicFeed("")
        seen += page.videos
        while (page.hasMore) {
            page = repo.dynamicFeed(page.offset)
            seen += page.videos
        }
        val expected = data.feedOf(data.viewer).filter { it.visible && it.type == "MAJOR_TYPE_ARCHIVE" }.map { it.video.bvid }
        // More entries than one page holds, so the offset loop runs at least twice.
        assertTrue(expected.size > LocalSiteServer.FEED_PAGE)
        assertEquals(expected, seen.map { it.bvid })
        // Every author must have a non-zero relation attribute with the viewer.
        assertTrue(seen.all { data.attribute(data.viewer.mid, it.authorMid) != 0 })
        val first = data.videoByBvid(seen[0].bvid)!!
        assertEquals(first.duration, seen[0].duration)
        assertEquals(data.user(first.ownerMid).name, seen[0].authorName)
    }

    @Test
    fun historyPagesByCursorAndKeepsLiveRooms() = runBlocking {
        assertFalse(repo.history(10, 0, 0).hasMore)
        assertTrue("no cookie, no request", server.requests.isEmpty())
        signIn()
        val seen = ArrayList<DynamicVideo>()
        var page = repo.history(10, 0, 0)
        while (true) {
            seen += page.videos
            if (!page.hasMore) break
            // The next page is requested with the last page's viewAt and max as the cursor.
            page = repo.history(10, page.viewAt, page.max)
        }
        assertEquals(data.historyOf(data.viewer).size, seen.size)
        assertEquals(seen.sortedByDescending { it.viewAt }, seen)
        // Exactly one entry is live, and it carries no bvid.
        val live = seen.single { it.isLive }
        assertEquals("", live.bvid)
        val entry = data.historyOf(data.viewer).first { it.video != null }
        val video = seen.first { it.bvid == entry.video!!.bvid }
        assertEquals(entry.cid, video.cid)
        assertEquals(entry.progress, video.progress)
    }

    @Test
    fun videoshotReadsItsIndexAndItsSpritesLoad() = runBlocking {
        val video = data.videos[0]
        val part = video.parts[1]
        val shot = repo.videoshot(video.bvid, part.cid)!!
        val expected = data.videoshotOf(video, part)
        assertEquals(expected.sheets, shot.images.size)
        assertEquals(expected.frameTimes, shot.frameTimestamps)
        // Position 27 * 5000 ms within the part's duration in ms selects a tile whose sheet URL is
        // then fetched.
        val tile = shot.getTileForPosition(27 * 5_000L, part.duration * 1000L)!!
        val bytes = repo.fetchImage(tile.url)!!
        // A PNG starts with byte 0x89 then the letters PNG; width and height follow as big-endian
        // ints at offsets 16 and 20, which ByteBuffer reads by default.
        assertEquals(0x89.toByte(), bytes[0])
        assertEquals("PNG", String(bytes, 1, 3))
        // IHDR: the sheet is columns x rows tiles.
        assertEquals(tile.sheetWidth, java.nio.ByteBuffer.wrap(bytes, 16, 4).int)
        assertEquals(tile.sheetHeight, java.nio.ByteBuffer.wrap(bytes, 20, 4).int)
        assertEquals(null, repo.videoshot("", part.cid))
        assertEquals(null, repo.fetchImage(""))
    }

    @Test
    fun hotCommentsComeFirstAndTheOlderEndpointIsTheFallback() = runBlocking {
        val video = data.videos.first { !it.oldReplies }
        val replies = repo.fetchHotComments(video.aid)
        // Expected order: most likes first, ties broken by the lower id.
        val byLikes = data.repliesOf(video).sortedWith(compareByDescending<SiteData.Comment> { it.like }.thenBy { it.id })
        assertEquals(byLikes.take(3).map { it.id }, replies.take(3).map { it.id })
        assertEquals(replies.size, replies.distinctBy { it.id }.size)
        assertTrue(replies.none { it.message.isBlank() })
        // The newer endpoint answers for this video, so the older path is never requested.
        assertFalse(server.requests.contains("/x/v2/reply"))

        val old = data.videos.first { it.oldReplies }
        val fallback = repo.fetchHotComments(old.aid)
        assertTrue(server.requests.contains("/x/v2/reply"))
        // The fallback gives the top 20 in the same order, then drops blank messages, so it can
        // return fewer than 20.
        val expected = data.repliesOf(old).sortedWith(compareByDescending<SiteData.Comment> { it.like }.thenBy { it.id })
            .take(20).filter { it.message.isNotBlank() }
        assertEquals(expected.map { it.id }, fallback.map { it.id })
    }
}
