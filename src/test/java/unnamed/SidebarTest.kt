package unnamed

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The root's sidebar: every destination, the account entry, selecting a destination, back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SidebarTest : HomeScreenDriver() {
    private val context = RuntimeEnvironment.getApplication()
    private val home = context.getString(com.kirin.bilitv.R.string.nav_home)
    private val search = context.getString(com.kirin.bilitv.R.string.nav_search)
    private val login = context.getString(com.kirin.bilitv.R.string.nav_login)

    private fun List<SemanticsNode>.descriptions() = flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }

    // One activity for the cases: run as separate tests, only the first test's activity
    // recomposed after a state change here (the later ones kept their first frame). Back at the
    // sidebar, where nothing in the app takes it (AppRoot's handler is on only while the content
    // area has the focus), finishes the activity as Android's default does.
    @Test
    fun showsDestinationsAndAccountAndMovesToTheSelectedOne() = run(MainActivity::class.java) {
        idle()
        var descriptions = tree().descriptions()
        assertTrue(descriptions.containsAll(listOf(home, search)))
        assertTrue(login in descriptions)

        assertTrue(home in tree().texts())
        val item = tree().first { search in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
        val clickable = generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val texts = tree().texts()
        assertTrue(search in texts)
        assertEquals(false, home in texts)

        runBlocking {
            StoreProvider.get(context).edit {
                it[ACCOUNT_TOKEN] = "token"
                it[ACCOUNT_LOGGED_IN] = true
                it[ACCOUNT_NAME] = "Uploader One"
                it[ACCOUNT_AVATAR] = "http://127.0.0.1:1/face.png"
            }
        }
        Thread.sleep(200)
        idle()
        descriptions = tree().descriptions()
        assertTrue("Uploader One" in descriptions)
        assertTrue(login !in descriptions)

        // Into the content area and back to the sidebar: back there finishes the activity.
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        key(KeyEvent.KEYCODE_BACK)
        assertEquals(false, activity.isFinishing)
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }
}
