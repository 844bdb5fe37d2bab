// Adapter for Coil 2's AsyncImage(model, contentDescription, modifier, placeholder, error) as the
// compiled-form Java UI calls it (AppUtils' l81.a).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage

object AsyncImages {
    @JvmStatic
    fun image(
        model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter?, error: Painter?,
        composer: UiComposer, changed: Int,
    ) {
        composer.emit {
            AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier,
                placeholder = placeholder, error = error)
        }
    }
}
