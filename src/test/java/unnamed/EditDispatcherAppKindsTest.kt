/*
 * Builds EditDispatcher directly with a kind number and calls it the way its host would: as a
 * DisposableEffect body for kind 9, and as a text callback for kind 11. Kind 9 is checked on three
 * things at once — the view flag, a wake lock and the window flag — both while the effect is
 * active and after it is disposed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** EditDispatcher's app kinds: 9 keeps the screen on while shown, 11 submits the search text. */
@RunWith(RobolectricTestRunner::class)
class EditDispatcherAppKindsTest {
    @Test
    fun keepScreenOnIsSetWhileShownAndRestoredAfter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        val power = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is created unheld, so isHeld afterwards shows that the effect acquired it.
        val lock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "test")
        // The flags are read again on every call and masked down to FLAG_KEEP_SCREEN_ON, giving
        // either that flag or 0.
        val flags = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }

        // The returned DisposableEffectResult holds the cleanup that undoes all three settings.
        val result = EditDispatcher(view, activity, lock, 9).invoke(DisposableEffectScope()) as DisposableEffectResult
        assertTrue(view.keepScreenOn)
        assertTrue(lock.isHeld)
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags())

        result.dispose()
        assertFalse(view.keepScreenOn)
        assertFalse(lock.isHeld)
        assertEquals(0, flags())
    }

    @Test
    fun searchSubmitIgnoresBlankTextAndSetsTheTrimmedText() {
        val events = ArrayList<String>()
        val host = InputHost { events += "reset" }
        val buffer = TextBuffer { events += "text:$it" }
        val submit = EditDispatcher(host, buffer, FocusRequester(), 11)

        // Text that is only whitespace leaves both callbacks untouched.
        submit.invoke("   ")
        assertEquals(emptyList<String>(), events)
        // requestFocus outside a composition throws; the submit goes on without it
        submit.invoke("  cats \n")
        // The host is reset before the buffer gets the text, and the text has been trimmed on both
        // ends.
        assertEquals(listOf("reset", "text:cats"), events)
    }
}
