package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode

/**
 * Stand-in for Compose UI's internal FocusPropertiesNode: the node a focus-properties element
 * creates; it applies its scope (the block given to Modifier.focusProperties) to the focus
 * properties asked of it.
 */
class FocusPropertiesHolder : Modifier.Node(), FocusPropertiesModifierNode {
    @JvmField
    var scope: (FocusProperties.() -> Unit)? = null

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        scope?.invoke(focusProperties)
    }
}
