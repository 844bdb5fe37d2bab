// Stand-in for Compose foundation's internal LegacyTextFieldState, reduced to what the key input
// reaches: the field's EditProcessor and the IME action handler (true when the action was handled).
package unnamed

import androidx.compose.ui.text.input.EditProcessor

class LegacyTextFieldState(
    @JvmField val processor: EditProcessor,
    private val onImeAction: (Int) -> Boolean = { false },
) {
    fun performImeAction(imeAction: Int): Boolean = onImeAction(imeAction)
}
