/*
 * Runs ImageLoadSuspend against a LocalSiteServer and checks which sprite sheets land in the
 * shared images map, in what order, and that a repeated call fetches nothing. setUp points
 * BiliConfig.host at the new server before PlayerData is built on it. tearDown stops the server
 * and clears the host, so each test gets its own server.
 */
package unnamed

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ImageLoadSuspend: the seek preview's sprite sheets from the local server. */
@RunWith(RobolectricTestRunner::class)
class ImageLoadSuspendTest {
    private lateinit var server: LocalSiteServer
    private lateinit var playerData: PlayerData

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

    @Test
    fun loadsTheTileSheetFirstThenTheFirstTwoAndSkipsKnownOnes() = runBlocking {
        // Picks the first video whose first part has at least three sheets, so the 255 s position
        // below can fall on the third one.
        val video = server.data.videos.first { v -> server.data.videoshotOf(v, v.parts[0]).sheets >= 3 }
        val part = video.parts[0]
        val shot = playerData.repository.videoshot(video.bvid, part.cid)!!
        val sheets = shot.images as List<String>
        val images = mutableStateOf<Map<String, ImageBitmap>>(emptyMap())
        val duration = mutableLongStateOf(part.duration * 1000L)
        // 2 * 25 frames of 5 s: second 255 is on the third sheet.
        val position = mutableLongStateOf(255_000L)
        val data = mutableStateOf<VideoshotData?>(shot)

        // With false as its first argument the call loads nothing, so the map stays empty.
        ImageLoadSuspend(false, position, duration, data, mutableStateOf(null), images, playerData)
        assertTrue(images.value.isEmpty())

        ImageLoadSuspend(true, position, duration, data, mutableStateOf(null), images, playerData)
        // Frame 51 (255 s over 5 s frames), at 25 frames per sheet, lands on sheet index 2, which
        // is stored first and followed by sheets 0 and 1. Each bitmap is five 32 by 18 frames
        // across and down.
        assertEquals(listOf(sheets[2], sheets[0], sheets[1]), images.value.keys.toList())
        assertTrue(images.value.values.all { it.width == 5 * 32 && it.height == 5 * 18 })

        // The request log is cleared so the third call is checked alone: with all three sheets
        // already in the map, it must request nothing.
        server.requests.clear()
        ImageLoadSuspend(true, position, duration, data, mutableStateOf(0L), images, playerData)
        assertTrue("known sheets are not fetched again", server.requests.isEmpty())
    }
}
