package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** The wall-clock time shown at the top end of the player. */
@Composable
fun ClockLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Color(PlayerColors.PRIMARY_TEXT.toULong()),
        fontSize = TextViews.textUnit(PlayerTextSizes.LABEL),
        fontWeight = FontWeight.Medium,
    )
}
