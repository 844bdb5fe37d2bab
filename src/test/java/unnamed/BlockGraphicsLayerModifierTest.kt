/*
 * Composes one box through BlockGraphicsLayerModifier in a Robolectric activity and checks that
 * its child is measured at full size and placed shifted by the layer block's translation.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * mdpi makes one dp one pixel, so 40 by 30 dp are read back as 40 by 30 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class BlockGraphicsLayerModifierTest {
    /**
     * Minimal element for the test: update hands the node the current block, and equality by block
     * identity lets an unchanged lambda keep the node.
     */
    private class LayerElement(val block: GraphicsLayerScope.() -> Unit) : ModifierNodeElement<BlockGraphicsLayerModifier>() {
        override fun create() = BlockGraphicsLayerModifier(block)
        override fun update(node: BlockGraphicsLayerModifier) { node.block = block }
        override fun equals(other: Any?) = other is LayerElement && other.block === block
        override fun hashCode() = block.hashCode()
    }

    @Test
    fun measuresItsChildAndPlacesItWithTheLayerBlock() {
        var size = IntSize.Zero
        var childPosition = Offset.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(
                Modifier.onSizeChanged { size = it }
                    .then(LayerElement { translationX = 15f; translationY = 5f })
                    .onGloballyPositioned { childPosition = it.positionInRoot() }
                    .size(40.dp, 30.dp)
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IntSize(40, 30), size)
        // The modifiers before the layer still see the 40 by 30 size, while the child's root
        // position picks up the 15 and 5 translation.
        assertEquals(Offset(15f, 5f), childPosition)
    }
}
