// Stand-ins for Compose foundation's default text-context-menu dropdown lambdas (R8-merged in the
// compiled code, internal to foundation): the composable label and leading-icon lambdas a
// TextContextMenuItem or a TextClassification item is shown with in the ContextMenuScope, and the
// onClick that fires a classification's RemoteAction.
package unnamed

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The label: kind 3 a [TextContextMenuItem]'s, 20 a [TextClassification]'s, 21 a [RemoteAction]'s title. */
class MenuItemLabel(private val kind: Int, private val source: Any) : Function2<Composer, Int, String> {
    override fun invoke(composer: Composer, changed: Int): String = when (kind) {
        3 -> (source as TextContextMenuItem).label
        20 -> (source as TextClassification).label?.toString().orEmpty()
        else -> (source as RemoteAction).title.toString()
    }
}

/**
 * The leading icon, drawn in the colour the menu gives: kind 0 a [TextContextMenuItem]'s icon (a
 * theme attribute such as android.R.attr.actionModeCutDrawable), tinted; kind 1 a classification's
 * [Drawable] and kind 2 a [RemoteAction]'s icon, as they are.
 */
class MenuItemIcon(private val kind: Int, private val source: Any) : Function3<Color, Composer, Int, Unit> {
    override fun invoke(iconColor: Color, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val context = LocalContext.current
            val drawable: Drawable? = when (kind) {
                0 -> {
                    val styled = context.obtainStyledAttributes(intArrayOf((source as TextContextMenuItem).leadingIcon))
                    val resolved = styled.getDrawable(0)?.mutate()?.also { it.setTint(iconColor.toArgb()) }
                    styled.recycle()
                    resolved
                }
                1 -> source as Drawable
                else -> (source as RemoteAction).icon.loadDrawable(context)
            }
            if (drawable != null) {
                Canvas(Modifier.size(24.dp)) {
                    drawIntoCanvas { canvas ->
                        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                        drawable.draw(canvas.nativeCanvas)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** onClick of a classification's RemoteAction: sends its PendingIntent. */
class RemoteActionCallback(@Suppress("UNUSED_PARAMETER") kind: Int, private val action: RemoteAction) : Function0<Unit> {
    override fun invoke() {
        action.actionIntent.send()
    }
}
