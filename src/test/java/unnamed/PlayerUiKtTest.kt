/*
 * Tests the player screen's formatting helpers with plain calls, and its overlay by composing it
 * in a real activity. texts composes any content under Robolectric, waits for it to settle and
 * collects every text in the unmerged semantics tree; helpers that need a composer are called
 * inside it as well. overlay feeds playerOverlay one fixed set of data (two qualities, two parts,
 * one video card, one comment, one preview tile) and opens a single panel. Each panel test
 * therefore only checks that its own texts appear.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player screen's formatters and helpers, and each panel of playerOverlay composed from data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlayerUiKtTest {
    // 2023-11-14 12:00 UTC: the same date in every time zone from UTC-11 to UTC+11.
    private val noon = 1_699_963_200L
    /**
     * The owner name is asserted on the UpVideos panel, and the pubdate in the formatter and
     * comment tests.
     */
    private val video = PlayerVideo("BV1", cid = 12L, ownerName = "Uploader One", pubdate = noon)

    /** Composes [content] in an activity and returns every text on screen once it has settled. */
    private fun texts(content: (UiComposer) -> Unit): List<String> {
        // Searches the view tree depth-first for the first Compose root; the content view sits
        // somewhere under the decor view.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Flattens a semantics node and all its descendants, parents first.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val looper = shadowOf(Looper.getMainLooper())
        // setup() brings the activity to resumed, and use closes the controller once the texts are
        // read.
        val shown = Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The composer is taken inside the composition, so helpers that read resources get a
            // live one.
            activity.setContent { Box(Modifier.fillMaxSize()) { content(UiComposer(currentComposer)) } }
            // 200 ms of main-looper time lets the first composition, layout and any follow-up
            // frames run.
            looper.idleFor(Duration.ofMillis(200))
            // The unmerged tree keeps each Text node separate, so texts a parent would merge are
            // still listed one by one.
            all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }
        }
        // Nothing may stay queued: Robolectric drops it at the end of the test, and Compose's main
        // dispatcher then never runs again for the later test classes.
        looper.idleFor(Duration.ofMillis(200))
        // The list is read before the activity closes, and returned after the looper is drained.
        return shown
    }

    /** playerOverlay with one panel open (or none), the seek position and the unfollow dialog as given. */
    private fun overlay(panel: PanelType, seek: Long? = null, unfollow: Boolean = false) = texts { composer ->
        val info = PlayInfo("t", listOf(QualityOption(80, "1080P"), QualityOption(64, "720P")), QualityOption(80, "1080P"))
        // Part 1 with a title is expected as "P1 Intro", and part 2 with an empty title as just
        // "P2".
        val season = PlaylistInfo(listOf(PageInfo(11L, 1, "Intro"), PageInfo(12L, 0, "")))
        // 123_456 views are expected as 12.3万 on the UpVideos panel, and the reply's 12_345 likes
        // as 1.2万.
        val videos = listOf(VideoCard("BV2", title = "Second video", views = 123_456))
        val comments = listOf(Reply(1L, "Viewer", "", "Nice one", 12_345, 0, noon))
        // One 160x90 tile, matched by the bitmap of the same size passed for "a.jpg".
        val shot = VideoshotData(listOf("a.jpg"), 5, 5, 160, 90, "", emptyList<Int>())
        // Values the panel tests rely on: the "HDR" suffix gives 1080P(HDR), speed 1.25 gives
        // 1.25x, the position state holds 10_000, and 2_000 is the step shown in the seek preview.
        PlayerUiKt.playerOverlay(video, info, season, videos, false, comments, false, "pubdate", true, false,
            false, true, shot, mapOf("a.jpg" to Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).asImageBitmap()), "HDR", unfollow, true,
            panel, 0, 1.25f, DanmakuSettings(), mutableLongStateOf(10_000L), seek, 2_000L, null,
            { _: Any? -> }, { _: Any?, _: Any? -> }, { _: Any? -> }, { _: Any? -> }, {}, {}, {}, {}, composer, 0, 0)
    }

    @Test
    fun formatTimeShowsHoursOnlyWhenPresentAndClampsNegatives() {
        // 3_725_000 ms is 3725 s, or 1 h 2 min 5 s. 65_999 ms truncates to 65 s, and a negative
        // time shows as zero.
        assertEquals("1:02:05", PlayerUiKt.formatTime(3_725_000L))
        assertEquals("01:05", PlayerUiKt.formatTime(65_999L))
        assertEquals("00:00", PlayerUiKt.formatTime(-5_000L))
    }

    @Test
    fun progressFractionClampsAndGuardsZeroTotal() {
        // 30_000 of 120_000 is 0.25. A position past the total clamps to 1, and a zero total gives
        // 0 rather than dividing by it.
        assertEquals(0.25f, PlayerUiKt.progressFraction(30_000L, 120_000L), 0f)
        assertEquals(1f, PlayerUiKt.progressFraction(200L, 100L), 0f)
        assertEquals(0f, PlayerUiKt.progressFraction(50L, 0L), 0f)
    }

    @Test
    fun appendSuffixBracketsOnlyNonBlankSuffix() {
        assertEquals("1080P(HDR)", PlayerUiKt.appendSuffix("1080P", "HDR"))
        // A blank suffix adds no brackets.
        assertEquals("1080P", PlayerUiKt.appendSuffix("1080P", " "))
    }

    @Test
    fun countsSpeedsAndPubdatesFormatThroughTheirStrings() {
        val out = mutableListOf<String?>()
        // The helpers need a composer, so they run inside texts. out is cleared first because a
        // recomposition would run the block again.
        texts { c ->
            out.clear()
            // 250_000_000 / 10^8 = 2.5 and 123_456 / 10^4 = 12.3, each followed by its unit; 9_999
            // stays a plain number.
            listOf(250_000_000, 123_456, 9_999).forEach { out += PlayerUiKt.formatCount(it, c) }
            // 1.0 gets a word of its own, while other speeds keep two decimals, so 1.1 becomes
            // 1.10x.
            listOf(1.0f, 1.25f, 1.1f).forEach { out += PlayerUiKt.speedLabel(it, c) }
            out += PlayerUiKt.formatPubDate(video, c)
            // A pubdate of 0 gives null rather than a date.
            out += PlayerUiKt.formatPubDate(video.copy(pubdate = 0L), c)
        }
        assertEquals(listOf("2.5亿", "12.3万", "9999", "正常", "1.25x", "1.10x", "2023-11-14", null), out)
    }

    @Test
    fun settingsRowCountsFollowThePanel() {
        val info = PlayInfo("t", listOf(QualityOption(80, "1080P"), QualityOption(64, "720P")))
        // With this info, Main has three rows and Quality has one per option, or one when there
        // are none; Danmaku has 7 and Speed has 6.
        assertEquals(3, SettingsRowsContent.rowCount(PanelType.Main, info))
        assertEquals(2, SettingsRowsContent.rowCount(PanelType.Quality, info))
        assertEquals(1, SettingsRowsContent.rowCount(PanelType.Quality, PlayInfo("t")))
        assertEquals(7, SettingsRowsContent.rowCount(PanelType.Danmaku, info))
        assertEquals(6, SettingsRowsContent.rowCount(PanelType.Speed, info))
    }

    @Test
    fun settingsPanelShowsEachSettingWithItsValue() {
        val shown = overlay(PanelType.Main)
        // shown.toString() is the failure message, so a miss prints everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("设置", "画质", "1080P(HDR)", "弹幕设置", "弹幕已开启", "播放速度", "1.25x")))
    }

    @Test
    fun episodesPanelShowsOneChipPerPart() {
        val shown = overlay(PanelType.Episodes)
        assertTrue(shown.toString(), shown.containsAll(listOf("选集", "P1 Intro", "P2")))
    }

    @Test
    fun upVideosPanelShowsTheUploaderSortAndFollowChipsAndTheVideos() {
        val shown = overlay(PanelType.UpVideos)
        assertTrue(shown.toString(), shown.containsAll(listOf("Uploader One", "最新发布", "已关注", "Second video", "12.3万")))
    }

    @Test
    fun commentsPanelShowsNameContentAndMeta() {
        val shown = overlay(PanelType.Comments)
        assertTrue(shown.toString(), shown.containsAll(listOf("评论", "Viewer", "Nice one", "2023-11-14 · 1.2万 赞")))
    }

    @Test
    fun unfollowDialogShowsItsQuestionAndBothButtons() {
        val shown = overlay(PanelType.None, unfollow = true)
        assertTrue(shown.toString(), shown.containsAll(listOf("取消关注", "确定不再关注这位UP主吗？", "再想想")))
    }

    @Test
    fun seekPreviewShowsTheTileFrameWithTimeAndDelta() {
        val shown = overlay(PanelType.None, seek = 7_500L)
        // A seek to 7_500 shows as 00:07 against a total of 00:10, and the 2_000 ms step shows as
        // 2.
        assertTrue(shown.toString(), shown.containsAll(listOf("00:07 / 00:10", "快进 2 秒")))
        // With the tile bitmap supplied, the text 预览 must not appear.
        assertFalse("预览" in shown)
    }
}
