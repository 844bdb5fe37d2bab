/*
 * Two checks of platform readers under Robolectric: VectorXmlParser reading a named float from
 * styled attributes, and WindowRectProvider's default provider reporting an activity's window
 * bounds.
 */
package unnamed

import android.app.Activity
import android.content.res.XmlResourceParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PlatformReadersTest {
    @Test
    fun vectorParserReadsANamedFloatOnlyWhenTheAttributeExists() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.alpha, "0.5").build()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val array = activity.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.alpha))
        // The same attribute set serves as the parser; alpha is its only attribute.
        val parser = VectorXmlParser(attrs as XmlResourceParser)
        assertEquals(0.5f, parser.getNamedFloat(array, "alpha", 0, 1f), 0f)
        // strokeWidth is not in the attribute set, so the default of 7 comes back rather than the
        // 0.5 held at index 0.
        assertEquals(7f, parser.getNamedFloat(array, "strokeWidth", 0, 7f), 0f)
        array.recycle()
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    fun windowBoundsProviderGivesTheActivityWindowRectangle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rect = WindowRectProvider.DEFAULT_PROVIDER.getWindowRect(activity)
        // The qualifiers give 480 by 800 dp at mdpi, one pixel per dp, so the rectangle runs from
        // the origin to 480 by 800 pixels.
        assertEquals(listOf(0, 0, 480, 800), listOf(rect.left, rect.top, rect.right, rect.bottom))
    }
}
