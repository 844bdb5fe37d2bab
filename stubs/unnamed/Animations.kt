// Adapter for animateDpAsState / animateColorAsState of compose animation-core, whose Dp and Color
// parameters are value classes out of reach of the compiled-form Java UI: the target comes in as a
// plain float (dp) or packed colour long, and the current animated value is handed back the same
// way (read in composition, so a new frame value recomposes the caller).
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Animations {
    @JvmStatic
    fun animateDp(target: Float, spec: AnimationSpec<Dp>, label: String, composer: UiComposer, changed: Int): Float =
        composer.call { animateDpAsState(target.dp, spec, label).value.value }

    @JvmStatic
    fun animateColor(target: Long, spec: AnimationSpec<Color>, label: String, composer: UiComposer, changed: Int): Long =
        composer.call { animateColorAsState(Color(target.toULong()), spec, label).value.value.toLong() }
}
