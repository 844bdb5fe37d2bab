/*
 * Checks the player's rules one call at a time. Each test builds Compose state holders by hand,
 * calls a top-level function with them, and asserts the returned value or how the states changed.
 * The back test keeps one set of states across seven calls, so each call sees what the one before
 * left behind, and the order of its asserts is the order in which the layers close. Tests that
 * build an ExoPlayer release it at the end.
 */
package unnamed

import android.util.Base64
import android.widget.Toast
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's rules: seek snapping, panel moves and steps, settings steps, back layers, the inline DASH manifest. */
@RunWith(RobolectricTestRunner::class)
class PlayerOverlayRulesTest {
    /**
     * Robolectric's application context, used to build the players and the back handler's player
     * data.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun seekTargetSnapsToTheNearestFrameAndMovesPastTheCurrentOne() {
        // The expected values place the four frames at 0, 1000, 2000 and 3000 ms.
        val shots = mutableStateOf<VideoshotData?>(VideoshotData(listOf("a"), 10, 10, 160, 90, "", listOf(0, 1, 2, 3)))
        // With no current frame, 2300 snaps to the nearest frame, 2000.
        assertEquals(2000L, computeSeekTarget(true, shots, 2300L, null, 1L, 3000L))
        // Forward from frame 1000 to a target that snaps back onto it: one second on instead.
        assertEquals(2000L, computeSeekTarget(true, shots, 1400L, 1000L, 1L, 3000L))
        // Backward from 2000, 1600 is nearer 2000 than 1000, so it snaps onto the current frame,
        // and one step back, 1000, is returned instead.
        assertEquals(1000L, computeSeekTarget(true, shots, 1600L, 2000L, -1L, 3000L))
        // With snapping off (first argument false), and on the next line with no frame data, the
        // target comes back unchanged.
        assertEquals(2300L, computeSeekTarget(false, shots, 2300L, null, 1L, 3000L))
        assertEquals(2300L, computeSeekTarget(true, mutableStateOf(null), 2300L, null, 1L, 3000L))
    }

    // LEFT or RIGHT with the seek row active seeks with the controls shown; from hidden controls the row stays
    // active, so the next press seeks on instead of stepping the menu tab.
    @Test
    fun aShownSeekFromHiddenControlsKeepsTheSeekRowActive() {
        // A real player, built under Robolectric without any media and released at the end.
        val player = ExoPlayer.Builder(context).build()
        val controls = ControlsState()
        val shown = mutableStateOf(false)
        val pending = mutableStateOf<Long?>(null)
        // From hidden controls, position 0 and a step of 10_000 show the controls and leave 10_000
        // as the pending target.
        seekRelative(
            player, mutableLongStateOf(0L), controls, shown, mutableLongStateOf(60_000L), pending, false,
            mutableStateOf(null), mutableStateOf(PanelType.None), FocusRequester(), 10_000L, true,
        )
        assertTrue(shown.value)
        assertEquals(10_000L, pending.value)
        assertTrue(controls.active.value)
        player.release()
    }

    @Test
    fun moveSelectionClampsAndSkipsTheUploaderHeaderRows() {
        // The focus starts on row 2 of the Main panel, and an empty list must leave it there.
        val focus = mutableIntStateOf(2)
        val panel = mutableStateOf(PanelType.Main)
        fun move(videos: List<Any>, delta: Int) = MoveSelection(
            videos, LoadingStatus, null, false, panel, mutableStateOf(false), mutableStateOf(emptyList()), focus,
            ControlsState(), mutableStateOf(false), FocusRequester(), delta,
        )
        move(emptyList(), 1)
        assertEquals(2, focus.intValue)
        // On the UpVideos panel with two videos, one step down from row 0 lands on row 2, and one
        // step up returns to 0.
        panel.value = PanelType.UpVideos
        focus.intValue = 0
        move(listOf("a", "b"), 1)
        assertEquals(2, focus.intValue)
        move(listOf("a", "b"), -1)
        assertEquals(0, focus.intValue)
        // With no videos the step is dropped and the focus stays on 0.
        move(emptyList(), 1)
        assertEquals(0, focus.intValue)
    }

    @Test
    fun stepPanelValueStepsTheMenuTabWithoutWrapping() {
        val controls = ControlsState()
        val shown = mutableStateOf(false)
        // A step of -1 leaves the tab on Episodes instead of wrapping round, and a step of 2 from
        // there reaches Related.
        stepPanelValue(controls, shown, mutableStateOf(PanelType.None), FocusRequester(), -1)
        assertEquals(MenuTab.Episodes, controls.tab.value)
        stepPanelValue(controls, shown, mutableStateOf(PanelType.None), FocusRequester(), 2)
        assertEquals(MenuTab.Related, controls.tab.value)
        // Stepping the tab also sets shown.
        assertTrue(shown.value)
    }

    @Test
    fun adjacentStepsStartAtTheExactOrNextHigherValueAndClamp() {
        val speeds = listOf(0.5f, 1.0f, 1.5f, 2.0f)
        // 1.2 is not in the list, so the start is the next higher value, 1.5 at index 2. A step of
        // +1 gives 2.0, and -5 clamps at index 0, giving 0.5.
        assertEquals(2.0f, findAdjacentFloat(1.2f, speeds, 1))
        assertEquals(0.5f, findAdjacentFloat(1.2f, speeds, -5))
        // 1.0 is in the list at index 1, so +1 gives 1.5.
        assertEquals(1.5f, findAdjacentFloat(1.0f, speeds, 1))
        // No value reaches 9, and a step of 0 then yields the first entry.
        assertEquals(0.5f, findAdjacentFloat(9f, speeds, 0))
        // The int variant takes the step before the list. 17 starts at 18 and +1 gives 20; 16
        // starts at itself and -1 clamps to 16.
        assertEquals(20, findAdjacentInt(17, 1, listOf(16, 18, 20)))
        assertEquals(16, findAdjacentInt(16, -1, listOf(16, 18, 20)))
    }

    @Test
    fun backClosesOneLayerAtATimeThenExitsOnTheSecondPress() {
        val player = ExoPlayer.Builder(context).build()
        // A blocking issue is the outermost layer: while it stands, back leaves even the dialog
        // open.
        val issue = mutableStateOf<PlaybackIssue?>(PlaybackIssue("busy", blocking = true))
        val dialog = mutableStateOf(true)
        val pendingSeek = mutableStateOf<Long?>(5000L)
        val panel = mutableStateOf(PanelType.Speed)
        val controls = mutableStateOf(true)
        val exitToast = mutableStateOf<Toast?>(null)
        // Far enough in the past that the first press reaching the exit layer counts as the first
        // of two.
        val lastBack = mutableLongStateOf(-10_000L)
        var exits = 0
        // Every other argument is created fresh on each call, so only the states above carry over.
        // The unconfined dispatcher runs anything launched at once on the calling thread.
        fun back() = onBackPressed(
            false, LoadingStatus, ControlsState(), false, issue, HintState(), mutableStateOf<Toast?>(null), GestureState(),
            { exits++ }, exitToast, panel, dialog, mutableStateOf(false), controls, pendingSeek, CoroutineScope(Dispatchers.Unconfined),
            false, {}, player, mutableLongStateOf(0L), PlayerData(ApiClient(), TintRelationHelper(context), context),
            mutableLongStateOf(0L), mutableStateOf<Any?>(null), null, null, mutableFloatStateOf(1f), PlayerVideo("BV1"),
            mutableIntStateOf(0), FocusRequester(), true, lastBack, context,
        )
        back()
        assertTrue(dialog.value)
        issue.value = null
        back()
        assertFalse(dialog.value)
        // Layers close in this order: dialog, pending seek, panel, controls.
        back()
        assertNull(pendingSeek.value)
        back()
        assertEquals(PanelType.None, panel.value)
        back()
        assertFalse(controls.value)
        // The first press with nothing left to close shows the exit toast without exiting. The
        // second, right after, calls the exit lambda.
        back()
        assertEquals(0, exits)
        assertTrue(exitToast.value != null)
        back()
        assertEquals(1, exits)
        player.release()
    }

    @Test
    fun dashManifestIsInlineWithEscapedRepresentations() {
        // Each of & " < > is replaced with its entity.
        assertEquals("a&amp;b&quot;&lt;&gt;", escapeXml("a&b\"<>"))
        val video = PlaybackTrack(80, "http://h/v.m4s?a=1&b=2", emptyList<String>(), 1000, "avc1", 1920, 1080, "video/mp4", SegmentBase("0-99", "100-199"))
        val audio = PlaybackTrack(30280, "http://h/a.m4s", emptyList<String>(), 100, "mp4a", 0, 0, "audio/mp4", SegmentBase("0-9", "10-19"))
        // 90_500 ms appears below as PT90S, so the half second is dropped.
        val item = buildDashMediaItem(PlayInfo("t", durationMs = 90_500L, videoStreams = listOf(video), audioStreams = listOf(audio)))
        // The manifest travels in the media item's URI as base64 data, so it is decoded here
        // rather than fetched.
        val uri = item.localConfiguration!!.uri.toString()
        assertTrue(uri.startsWith("data:application/dash+xml;base64,"))
        val mpd = String(Base64.decode(uri.substringAfter(","), Base64.DEFAULT))
        assertTrue(mpd.contains("mediaPresentationDuration=\"PT90S\""))
        // The & in the video URL must appear escaped inside BaseURL.
        assertTrue(mpd.contains("<BaseURL>http://h/v.m4s?a=1&amp;b=2</BaseURL>"))
        assertTrue(mpd.contains("id=\"video_80\"") && mpd.contains("width=\"1920\"") && mpd.contains("id=\"audio_30280\""))
        // The first range of SegmentBase becomes the Initialization range.
        assertTrue(mpd.contains("<Initialization range=\"0-99\" />"))
    }
}
