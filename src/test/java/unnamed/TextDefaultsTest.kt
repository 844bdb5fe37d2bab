/*
 * Checks UrlLinkAnnotation's equality, hash code and toString against LinkAnnotation.Url, and
 * checks what TextStyleDefaults.defaultStyle sets.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TextDefaultsTest {
    @Test
    fun urlLinkAnnotationEqualsByUrlAndStylesAndPrintsItsUrl() {
        val red = TextLinkStyles(SpanStyle(color = Color.Red))
        val link = UrlLinkAnnotation("https://example.com/a", red)
        // A separately built but equal TextLinkStyles still compares equal, so equality goes by
        // value rather than identity.
        assertEquals(link, UrlLinkAnnotation("https://example.com/a", TextLinkStyles(SpanStyle(color = Color.Red))))
        assertEquals(link.hashCode(), UrlLinkAnnotation("https://example.com/a", TextLinkStyles(SpanStyle(color = Color.Red))).hashCode())
        assertNotEquals(link, UrlLinkAnnotation("https://example.com/b", red))
        // Null styles differ from red styles, while two null-styled links with the same URL are
        // equal.
        assertNotEquals(link, UrlLinkAnnotation("https://example.com/a", null))
        assertEquals(UrlLinkAnnotation("https://example.com/a", null), UrlLinkAnnotation("https://example.com/a", null))
        // toString matches LinkAnnotation.Url's for the same URL and styles.
        assertEquals(LinkAnnotation.Url("https://example.com/a", red).toString(), link.toString())
    }

    @Test
    fun defaultStyleTurnsFontPaddingOffAndCentresLineHeightUntrimmed() {
        val style = TextStyleDefaults.defaultStyle
        assertEquals(PlatformTextStyle(includeFontPadding = false), style.platformStyle)
        assertEquals(LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None), style.lineHeightStyle)
        // Clearing the two fields checked above gives exactly TextStyle.Default, so the default
        // style changes nothing else.
        assertEquals(TextStyle.Default, style.copy(platformStyle = null, lineHeightStyle = null))
    }
}
