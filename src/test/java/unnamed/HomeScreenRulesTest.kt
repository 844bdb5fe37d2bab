package unnamed

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the home screen rests on: load error and retry, focus across sections, open, the section index. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the dummy instrumented package sets it apart): in a sandbox where another
// Compose window ran before, a new window here stopped recomposing.
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.sandbox.homerules"])
class HomeScreenRulesTest : HomeScreenDriver() {
    // One activity for every case: in a second test of a class the window no longer recomposes
    // (as SidebarTest found). A failed load shows a retry that loads the sections once the server
    // answers; the focus that reaches the screen goes to the first card; down from a section's last
    // row goes to the next section's first card; OK opens the focused card; picking a section in
    // the index scrolls to it and focuses its first card; right of a row's last card enters the index
    // on the card's section.
    @Test
    fun retryFocusAcrossSectionsOpenAndTheIndex() {
        var opened: VideoCard? = null
        val areaFocused = mutableStateOf(false)
        BiliConfig.host = "http://127.0.0.1:1"
        try {
            run(ComponentActivity::class.java, { setContent { HomeScreen({ opened = it }, areaFocused.value) } }) {
            waitFor(activity.getString(com.kirin.bilitv.R.string.home_retry))
            BiliConfig.host = server.url
            click(activity.getString(com.kirin.bilitv.R.string.home_retry))
            waitFor(sections[0].videos[0].title)
            areaFocused.value = true
            idle()
            assertTrue(sections[0].videos[0].title in focused())
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            assertTrue(sections[1].videos[0].title in focused())
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertEquals(sections[1].videos[0].bvid, opened?.bvid)

            val far = sections[8]
            click(far.name)
            assertTrue(far.videos[0].title in focused())
            // Right of the row's last card: the index, on the section of the card.
            repeat(GRID_COLUMNS) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            assertEquals(listOf(far.name), focused())
        }
        } finally {
            BiliConfig.host = server.url
        }
    }
}
