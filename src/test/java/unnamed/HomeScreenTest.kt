package unnamed

import android.view.KeyEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen: sections of video cards from the server, D-pad through them, open, scroll, errors. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the dummy instrumented package sets it apart): in a sandbox where another
// Compose window ran before, a new window here stopped recomposing.
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.sandbox.homejob"])
class HomeScreenTest : HomeScreenDriver() {
    // The job from the app's start: the home sections' cards come from the server, right from the
    // sidebar puts the focus on the first card, right moves along the row, down to the next row, back
    // leaves the cards for the sidebar.
    @Test
    fun startShowsTheSectionsAndTheDpadMovesThroughTheCards() = run(MainActivity::class.java) {
        val first = sections.first().videos
        // The cards replace the loading text only once the loading flag reaches the sections' body as false.
        waitFor(first[0].title)
        assertTrue(sections.first().name in tree().texts())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor(first[0].title)
        assertTrue(first[0].title in focused())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(first[1].title in focused())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(first[5].title in focused())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(first[5].title !in focused())
    }
}
