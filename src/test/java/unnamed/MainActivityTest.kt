package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the program from MainActivity and writes what its window shows to a PNG (-Dscreenshot=FILE). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class MainActivityTest {

    /**
     * Searches the view tree depth first for the first view that is a ViewRootForTest, returning
     * null when no descendant is one.
     */
    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun startsAndDrawsItsWindow() {
        LocalSiteServer.startShared()
        StandInDevice.install()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val view = controller.get().window.decorView
            val root = composeRoot(view) ?: error("no Compose root in the window")
            assertTrue(root.view.width > 0 && root.view.height > 0)
            // The home screen's data comes from the local server on another thread: let it arrive.
            repeat(20) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                root.measureAndLayoutForTest()
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path comes from the screenshot system property, falling back to
            // target/screenshots/MainActivity.png. Missing parent directories are created before
            // writing.
            val png = File(System.getProperty("screenshot") ?: "target/screenshots/MainActivity.png")
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
            println("screenshot: ${png.absolutePath}")
        }
    }
}
