// Adapter for Modifier.clickable and Modifier.focusable of compose foundation as the compiled-form
// Java UI calls them: clickable's Role parameter is mangled out of reach, and the defaultsMask
// forms are the compiled $default calls (a set bit leaves that parameter at its default).
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object Clickables {
    /** clickable(enabled, onClickLabel, onClick); mask bit 0 = enabled, bit 1 = onClickLabel. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaultsMask: Int): Modifier =
        modifier.clickable(
            enabled = if (defaultsMask and 1 != 0) true else enabled,
            onClickLabel = if (defaultsMask and 2 != 0) null else onClickLabel,
            onClick = onClick
        )

    /** clickable with its own interaction source and no indication. */
    @JvmStatic
    fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)

    /** focusable(enabled = true, interactionSource); mask bit 1 = interactionSource. */
    @JvmStatic
    fun focusable(modifier: Modifier, interactionSource: MutableInteractionSource?, defaultsMask: Int): Modifier =
        modifier.focusable(interactionSource = if (defaultsMask and 2 != 0) null else interactionSource)
}
