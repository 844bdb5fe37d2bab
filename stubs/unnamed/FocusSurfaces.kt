// Adapter for the clickable, focus-scaling surface the compiled-form Java UI calls (AppUtils' lv3.z,
// SearchScreens' CollectionUtils.surface; TV-style Surface): a box with a shape, colours that follow
// focus and press, a scale on focus, an optional shadow and border, click and long-click, a focus
// callback, and the content centred in it. Colours come boxed (null = none given), sizes in dp
// floats (0 = none); the compiled masks are not read.
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object FocusSurfaces {
    /**
     * tonal: with no containerColor, the resting colour is the theme's surfaceVariant (else clear).
     * shadow: a shadow of elevation dp while focused. focusedScale / pressedScale: scale while
     * focused / pressed (0 = 1). borderWidth / focusedBorderWidth: border in borderColor at rest /
     * focused (0 = none). onLongClick and onFocusChanged may be null.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @JvmName("surface")
    fun surface(
        modifier: Modifier, tonal: Boolean, shadow: Boolean, shape: Shape, focusedScale: Float,
        focusedContainerColor: Color?, borderColor: Color?, elevation: Float, pressedScale: Float,
        borderWidth: Float, focusedBorderWidth: Float, pressedContainerColor: Color?, containerColor: Color?,
        contentColor: Color?, onClick: Function0<*>?, onLongClick: Function0<*>?,
        onFocusChanged: Function1<FocusState, *>?, content: Function2<Composer, Int, *>,
        composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.emit {
            val interactions = remember { MutableInteractionSource() }
            val focused by interactions.collectIsFocusedAsState()
            val pressed by interactions.collectIsPressedAsState()
            val resting = containerColor
                ?: if (tonal) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent
            val background = when {
                pressed && pressedContainerColor != null -> pressedContainerColor
                focused && focusedContainerColor != null -> focusedContainerColor
                else -> resting
            }
            val target = when {
                pressed && pressedScale > 0f -> pressedScale
                focused && focusedScale > 0f -> focusedScale
                else -> 1f
            }
            val scale by animateFloatAsState(target, label = "surface scale")
            val width = if (focused) focusedBorderWidth else borderWidth
            var m = modifier.scale(scale)
            if (shadow && focused && elevation > 0f) m = m.shadow(elevation.dp, shape)
            m = m.clip(shape).background(background, shape)
            if (width > 0f && borderColor != null) m = m.border(width.dp, borderColor, shape)
            if (onFocusChanged != null) m = m.onFocusChanged { onFocusChanged.invoke(it) }
            m = m.combinedClickable(
                interactionSource = interactions,
                indication = null,
                onLongClick = onLongClick?.let { { it.invoke(); Unit } },
                onClick = { onClick?.invoke() },
            )
            Box(m, contentAlignment = Alignment.Center) {
                CompositionLocalProvider(LocalContentColor provides (contentColor ?: LocalContentColor.current)) {
                    content.invoke(currentComposer, 0)
                }
            }
        }
    }
}
