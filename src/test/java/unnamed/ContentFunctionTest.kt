/*
 * Composes ContentFunction through each of its three constructor shapes inside a Column and checks
 * that each laid out the modifier it was given.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class ContentFunctionTest {
    @Test
    fun eachBranchLaysOutItsModifier() {
        val sizes = mutableMapOf<Int, IntSize>()
        // Width grows 10 dp per branch, so each measured size tells which call produced it; at
        // mdpi dp equal pixels.
        fun sized(branch: Int) = Modifier.onSizeChanged { sizes[branch] = it }.size((10 * branch + 10).dp, 20.dp)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Each instance is invoked directly with the ambient composer and a changed mask
                // of 0.
                ContentFunction(sized(0), 0, 0).invoke(currentComposer, 0)
                ContentFunction(sized(1), 0).invoke(currentComposer, 0)
                ContentFunction(0, sized(2), 0).invoke(currentComposer, 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Widths of 10, 20 and 30 px confirm that all three shapes ran.
        assertEquals(mapOf(0 to IntSize(10, 20), 1 to IntSize(20, 20), 2 to IntSize(30, 20)), sizes)
    }
}
