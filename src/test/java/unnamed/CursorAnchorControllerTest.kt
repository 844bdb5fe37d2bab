/*
 * Tests that CursorAnchorController reports selection, insertion marker, composing text and
 * character bounds to the input method in the coordinates of the transformed text. A shadow
 * InputMethodManager treats every view as active and stores the last CursorAnchorInfo it receives,
 * so the test can read what was sent.
 */
package unnamed

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager

/** An input method that is active for every view and keeps what it is sent. */
@Implements(InputMethodManager::class)
class ActiveInputMethodManager : ShadowInputMethodManager() {
    @Implementation
    override fun isActive(view: View) = true

    @Implementation
    fun updateCursorAnchorInfo(view: View, info: CursorAnchorInfo) { sent = info }

    /**
     * Held in the companion so the test can read it from outside the shadow instance.
     */
    companion object { var sent: CursorAnchorInfo? = null }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ActiveInputMethodManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CursorAnchorControllerTest {
    @Test
    fun markerAndCharacterBoundsFollowTheTransformedLayout() {
        val context = RuntimeEnvironment.getApplication()
        // The shown text has a two-character prefix the value does not hold.
        val prefix = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = offset + 2
            override fun transformedToOriginal(offset: Int) = (offset - 2).coerceAtLeast(0)
        }
        // Density 1 keeps sp and pixels equal; the text measured is the transformed one, prefix
        // included.
        val layout = TextMeasurer(createFontFamilyResolver(context), Density(1f), LayoutDirection.Ltr)
            .measure("> hello", TextStyle(fontSize = 10.sp))
        val controller = CursorAnchorController(TextInputHost { }, InputMethodManagerImpl(View(context))).apply {
            textFieldValue = TextFieldValue("hello", TextRange(1, 1), TextRange(1, 3))
            offsetMapping = prefix
            layoutResult = layout
            visibleBounds = Rect(0f, 0f, 1000f, 1000f)
            editorBounds = Rect(0f, 0f, 1000f, 1000f)
            includeInsertionMarker = true
            includeCharacterBounds = true
            pendingUpdate = true
        }
        controller.sendCursorAnchorInfo()
        val info = ActiveInputMethodManager.sent!!
        assertFalse(controller.pendingUpdate)
        assertEquals(1, info.selectionStart)
        // Cursor 1 in the value maps to 3 in the shown text, so the marker sits at the left of
        // cursor rect 3.
        assertEquals(layout.getCursorRect(3).left, info.insertionMarkerHorizontal)
        assertEquals(1, info.insertionMarkerFlags)
        // The composing range 1 to 3 is taken from the value, not from the shown text, which gives
        // el.
        assertEquals("el", info.composingText.toString())
        // Character bounds are indexed by value offset: index 2 is shown offset 4, whose box
        // supplies the left edge.
        assertEquals(layout.getBoundingBox(4).left, info.getCharacterBounds(2).left)
    }
}
