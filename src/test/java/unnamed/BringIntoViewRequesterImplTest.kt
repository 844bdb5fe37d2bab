/*
 * Checks that BringIntoViewRequesterImpl forwards a request through each node it holds to the
 * nearest bring-into-view responder above it. Two requester boxes sit inside one responder box;
 * each registers its node in the requester's actions list on attach, and the responder logs every
 * bounds it is given into the shared requests list.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BringIntoViewRequesterImplTest {
    private val requests = mutableListOf<Rect?>()

    /**
     * Inner class so it can append to the test's requests list; the bounds provider is called at
     * once, so the rect itself is logged.
     */
    private inner class ResponderNode : Modifier.Node(), BringIntoViewModifierNode {
        override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
            requests += boundsProvider()
        }
    }

    private inner class Responder : ModifierNodeElement<ResponderNode>() {
        override fun create() = ResponderNode()
        override fun update(node: ResponderNode) {}
        /**
         * All Responder instances compare equal, so recomposition keeps the existing node.
         */
        override fun equals(other: Any?) = other is Responder
        override fun hashCode() = 0
    }

    private class Requester(val list: BringIntoViewRequesterImpl) : ModifierNodeElement<Modifier.Node>() {
        override fun create() = object : Modifier.Node() {
            // Nodes join the list only once composition has attached them, hence the looper idle
            // before the request.
            override fun onAttach() { list.actions.add(this) }
        }
        override fun update(node: Modifier.Node) {}
        override fun equals(other: Any?) = other is Requester && other.list === list
        override fun hashCode() = list.hashCode()
    }

    @Test
    fun eachNodeAsksItsParentToBringTheRectIntoView() {
        val list = BringIntoViewRequesterImpl()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.then(Responder()).size(100.dp)) {
                Box(Modifier.then(Requester(list)).size(10.dp))
                Box(Modifier.then(Requester(list)).size(10.dp))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val rect = Rect(1f, 2f, 3f, 4f)
        runBlocking { list.bringIntoView(rect) }
        // One entry per requester node, both carrying the same rect.
        assertEquals(listOf(rect, rect), requests)
    }
}
