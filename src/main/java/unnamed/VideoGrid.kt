package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/** Whether a video plays over the screens (AppRoot provides it). */
val LocalPlayerOpen = compositionLocalOf { false }

/** How a grid card looks: the cover's width to height ratio and whether the author line shows. */
data class CardStyle(val coverRatio: Float = 16f / 9f, val showAuthor: Boolean = true)

/**
 * One video card of a grid row (ItemRowContent's card): the cover, the title (two lines) and the
 * author. OK or a tap runs [onClick], a long press [onLongPress]; the focused card of an [active]
 * grid is outlined. A card that opened the player takes the focus back when it closes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoGridCard(
    card: VideoCard,
    modifier: Modifier = Modifier,
    style: CardStyle,
    active: Boolean,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    var opened by remember { mutableStateOf(false) }
    val playerOpen = LocalPlayerOpen.current
    val requester = remember { FocusRequester() }
    LaunchedEffect(playerOpen) { if (!playerOpen && opened) opened = !requester.requestFocus() }
    val settings = LocalSettings.local.current
    val colors = AppTheme.colors.current
    val context = LocalContext.current
    val request = remember(context, card.cover, settings) {
        ImageRequests.cover(context, card.cover, settings.coverWidth, settings.coverHeight, settings.coverCrossfade, settings.memoryCache)
    }
    val shape = RoundedCornerShape(8.dp)
    val highlighted = focused && active
    Column(
        modifier
            .focusRequester(requester)
            .onFocusChanged { focused = it.isFocused }
            .clip(shape)
            .background(Color(if (highlighted) colors.outline.toULong() else colors.surface.toULong()))
            .border(2.dp, if (highlighted) Color(colors.textPrimary.toULong()) else Color.Transparent, shape)
            .combinedClickable(onClick = { opened = true; onClick() }, onLongClick = onLongPress)
            .padding(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AsyncImage(
            model = request, contentDescription = null, contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(style.coverRatio).clip(RoundedCornerShape(6.dp))
                .background(Color(colors.outline.toULong())),
        )
        Text(card.title, color = Color(colors.textPrimary.toULong()), fontSize = 13.sp, maxLines = 2,
            overflow = TextOverflow.Ellipsis)
        if (style.showAuthor && card.author.isNotBlank()) {
            Text(card.author, color = Color(colors.textSecondary.toULong()), fontSize = 11.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Cards per row of every grid (ItemRowContent lays out four). */
const val GRID_COLUMNS = 4

/**
 * The rows of a grid of video cards, four to a row (ItemRowContent), added to a lazy list whose
 * state is [listState]; [firstRow] is the list index of the first row. D-pad moves between the
 * cards (scrolling the list so the next row shows), left of the first column runs [onExitLeft],
 * up from the first row [onTopEdge], down from the last row [onBottomEdge]; OK opens the card
 * ([onOpen]); [onFocused] hears every move with the card's index.
 */
fun LazyListScope.videoRows(
    items: List<VideoCard>,
    state: SectionState,
    listState: LazyListState,
    scope: CoroutineScope,
    settings: AppSettings,
    firstRow: Int,
    onOpen: (VideoCard) -> Unit,
    onFocused: (Int, VideoCard) -> Unit = { _, _ -> },
    onExitLeft: () -> Unit = {},
    onTopEdge: () -> Unit = {},
    onBottomEdge: () -> Unit = {},
    onLongPress: () -> Unit = {},
    style: CardStyle = CardStyle(),
    scrollGapPx: Int = 0,
) {
    state.firstRow = firstRow
    val rows = (items.size + GRID_COLUMNS - 1) / GRID_COLUMNS
    val onSelect = { index: Int, card: VideoCard ->
        state.focusIndex.intValue = index
        onFocused(index, card)
    }
    // ItemRowContent's number fields as this grid fills them: columns, rows (the row count), firstRow
    // (the list index of the first row), scrollGapPx (pixels kept above a row scrolled into view) and
    // ratio (where a row scrolled into view sits, 0 at the top).
    items(rows, contentType = { "videoRow" }, itemContent = ItemRowContent(
        state.focusIndex, items, state.entry, state.requesters(items.size), onExitLeft, onSelect, onTopEdge,
        onBottomEdge, scope, settings, listState, GRID_COLUMNS, rows, firstRow, scrollGapPx, 0f, style, onOpen,
        onLongPress, state.active, state.entryIndex, state.pending, state.lastIndex,
    ) as @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
}

/** A grid of video cards in its own lazy column; `state.entry.requestFocus()` moves focus into it. */
@Composable
fun VideoGrid(
    items: List<VideoCard>,
    onOpen: (VideoCard) -> Unit,
    modifier: Modifier = Modifier,
    state: SectionState = remember { SectionState() },
    listState: LazyListState = rememberLazyListState(),
    onFocused: (Int, VideoCard) -> Unit = { _, _ -> },
    onExitLeft: () -> Unit = {},
    onTopEdge: () -> Unit = {},
    onBottomEdge: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val settings = LocalSettings.local.current
    LazyColumn(modifier, state = listState, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        videoRows(items, state, listState, scope, settings, 0, onOpen, onFocused, onExitLeft, onTopEdge, onBottomEdge)
    }
}
