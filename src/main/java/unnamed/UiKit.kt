package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first

/** App composables the compiled-form search screen calls (the change masks are not read). */
object UiKit {
    /**
     * The results grid: the video cards in rows of four (VideoGrid), padded [horizontalPadding] dp at
     * the sides. [gridFocus] moves the focus into it, onto the card at [selectedIndex]. A card's OK
     * or tap opens it ([onOpenVideo]); a focus move reports ([onItemFocused]) the index and card.
     * Left of the first column runs [onExitLeft], up from the first row [onTopEdge] (else [onUp]),
     * back [onBack]; down from the last row, or the last row coming into view, loads more
     * ([onLoadMore]).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun resultsGrid(
        items: List<*>, gridFocus: FocusRequester, selectedIndex: Int, itemOffset: Int,
        onOpenDetails: Function1<Any?, *>, onItemFocused: Function2<Any?, Any?, *>, onLoadMore: Function0<*>,
        onTopEdge: Function0<*>?, onExitLeft: Function0<*>, onOpenVideo: Function1<Any?, *>,
        slot10: Any?, slot11: Any?, slot12: Boolean, slot13: Any?, onUp: Function0<*>, onBack: Function0<*>,
        horizontalPadding: Float, slot17: Float, slot18: Float, slot19: Any?,
        composer: UiComposer, changed: Int, changed1: Int, changed2: Int,
    ) {
        composer.emit {
            @Suppress("UNCHECKED_CAST")
            val cards = items as List<VideoCard>
            val state = remember { SectionState() }
            val listState = rememberLazyListState()
            SideEffect { state.entryIndex.intValue = selectedIndex }
            VideoGrid(
                cards,
                onOpen = { onOpenVideo.invoke(it) },
                modifier = Modifier.fillMaxSize().padding(horizontal = horizontalPadding.dp)
                    .onKeyEvent {
                        if (it.type == KeyEventType.KeyDown && it.key == Key.Back) {
                            onBack.invoke()
                            true
                        } else {
                            false
                        }
                    }
                    .focusRequester(gridFocus)
                    .focusProperties { onEnter = { state.entry.requestFocus() } }
                    .focusGroup(),
                state = state,
                listState = listState,
                onFocused = { index, card -> onItemFocused.invoke(index, card) },
                onExitLeft = { onExitLeft.invoke() },
                onTopEdge = { (onTopEdge ?: onUp).invoke() },
                onBottomEdge = { onLoadMore.invoke() },
            )
            // Scrolled (or moved) to the last row: the next page.
            LaunchedEffect(listState, cards.size) {
                val rows = (cards.size + GRID_COLUMNS - 1) / GRID_COLUMNS
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }.first { it >= rows - 1 }
                onLoadMore.invoke()
            }
        }
    }

    /** The loading indicator, centred in the space it is given. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun loadingIndicator(modifier: Modifier?, composer: UiComposer, changed: Int) {
        composer.emit {
            val colors = AppTheme.colors.current
            Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(colors.accent.toULong()))
            }
        }
    }

    /** A centred message and, when [actionLabel] and [onAction] are given, a button under it. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun messageWithAction(message: String, actionLabel: String?, onAction: Function0<*>?, composer: UiComposer, changed: Int, defaults: Int) {
        composer.emit {
            val colors = AppTheme.colors.current
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(message, color = Color(colors.textSecondary.toULong()), textAlign = TextAlign.Center)
                if (actionLabel != null && onAction != null) {
                    Button(onClick = { onAction.invoke() }) { Text(actionLabel) }
                }
            }
        }
    }
}
