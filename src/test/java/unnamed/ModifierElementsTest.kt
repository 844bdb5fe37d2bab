/*
 * Checks the equality and update rules of FocusPropertiesElement and KeyInputElement. Elements are
 * equal when they hold the same lambdas, create() puts those lambdas on a new node, and update()
 * moves another element's lambdas onto an existing node. Plain JUnit, with no Android runner.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.input.key.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ModifierElementsTest {
    @Test
    fun focusPropertiesElementEqualsByScopeAndUpdatesItsNode() {
        val scope: (FocusProperties) -> Unit = { it.canFocus = false }
        val other: (FocusProperties) -> Unit = { it.canFocus = true }
        val element = FocusPropertiesElement(scope)
        // Two elements wrapping the same lambda instance are equal and share a hash code.
        assertEquals(element, FocusPropertiesElement(scope))
        assertEquals(element.hashCode(), FocusPropertiesElement(scope).hashCode())
        assertNotEquals(element, FocusPropertiesElement(other))
        val node = element.create()
        assertSame(scope, node.scope)
        FocusPropertiesElement(other).update(node)
        assertSame(other, node.scope)
    }

    @Test
    fun keyInputElementComparesHandlersByReferenceAndUpdatesItsNode() {
        val onKey: (KeyEvent) -> Boolean = { true }
        val onPreKey: (KeyEvent) -> Boolean = { false }
        val element = KeyInputElement(onKey, null)
        assertEquals(element, KeyInputElement(onKey, null))
        assertEquals(element.hashCode(), KeyInputElement(onKey, null).hashCode())
        assertNotEquals(element, KeyInputElement(onKey, onPreKey))
        // A separate lambda with the same body counts as different, so handlers compare by
        // reference and not by behaviour.
        assertNotEquals(element, KeyInputElement({ true }, null))
        val node = element.create()
        assertSame(onKey, node.onEvent)
        assertNull(node.onPreEvent)
        // Updating with a null key handler clears the node's onEvent while setting onPreEvent, so
        // update copies both slots, nulls included.
        KeyInputElement(null, onPreKey).update(node)
        assertNull(node.onEvent)
        assertSame(onPreKey, node.onPreEvent)
    }
}
