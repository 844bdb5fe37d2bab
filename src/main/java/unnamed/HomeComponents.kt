/*
 * Renders the home screen's sections. HomeScreen owns a ScreenModel, starts its load and hands it
 * to ComposeScreens.SectionHeaderScreen. The HomeComponents functions are static entry points that
 * take a UiComposer and emit SectionsBody, SectionIndex or a loading text through it. SectionsBody
 * and SectionIndex read the same model state flow and the model's selected section id, so a pick
 * in the index and focus in the list agree on one selection. SectionsBody lays out each loaded
 * section as a header plus card rows, moves the selection when focus crosses a section's top or
 * bottom edge, and passes the content area's focus on to the selected section's card.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kirin.bilitv.R
import kotlinx.coroutines.launch

/**
 * The home screen's panes as ComposeScreens calls them: the sections' card rows (the body of
 * HomeSectionsContent), the section index (SectionsList) and the loader shown in its place.
 */
object HomeComponents {
    /**
     * Wraps each untyped Function callback in a typed lambda, so SectionsBody can call it with Int
     * ids, a section and card index pair, or a VideoCard.
     */
    @JvmStatic
    fun SectionsContent(
        model: ScreenModel, title: String, config: ScreenConfig, listState: LazyListState, sectionStates: Map<*, *>,
        onSelect: Function1<Any?, *>, onScrollRequest: Function2<Any?, Any?, *>, onOpen: Function1<Any?, *>,
        loading: Boolean, onRetry: Function0<*>, onClose: Function0<*>, modifier: Modifier, composer: UiComposer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composer.emit {
        SectionsBody(model, title, config, listState, sectionStates, { onSelect(it) }, { id, card -> onScrollRequest(id, card) },
            { onOpen(it) }, loading, { onRetry() }, { onClose() }, modifier)
    }

    /**
     * Does the same adaptation for SectionIndex. onPick receives a section id, and onSectionAction
     * receives the id and the section's name.
     */
    @JvmStatic
    fun SectionsList(
        model: ScreenModel, onPick: Function1<Any?, *>, onSectionAction: Function2<Any?, Any?, *>, modifier: Modifier,
        composer: UiComposer, @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composer.emit { SectionIndex(model, { onPick(it) }, { id, name -> onSectionAction(id, name) }, modifier) }

    /**
     * Fills its slot and centres the loading text in the theme's hint colour.
     */
    @JvmStatic
    fun HomeSectionsLoader(modifier: Modifier, composer: UiComposer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.emit {
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.home_loading), color = Color(AppTheme.colors.current.textHint.toULong()))
            }
        }
}

/**
 * The home screen in the app's root: the model, its first load, and ComposeScreens.SectionHeaderScreen.
 * When the root's content area takes the focus ([areaFocused]), the selected section's card takes it.
 */
@Composable
fun HomeScreen(openVideo: (VideoCard) -> Unit, areaFocused: Boolean) {
    // The model, the refresh key and the config are remembered, so recompositions keep the same
    // instances.
    val model = remember { ScreenModel() }
    val scope = rememberCoroutineScope()
    val refreshKey = remember { SectionState() }
    val state by model.state.collectAsState()
    val title = stringResource(R.string.nav_home)
    // Keyed on the remembered model, so the first load starts once when the screen enters
    // composition and recompositions do not restart it. reload launches a fresh load in this
    // screen's coroutine scope.
    LaunchedEffect(model) { model.load() }
    val reload = { scope.launch { model.load() }; Unit }
    val none = { _: Any? -> }
    // Written on each composition, so the model's flag follows the root's focus argument.
    // SectionsBody reads it to push focus to the selected card.
    model.areaFocused.value = areaFocused
    // loading is true only while the state is HomeSectionsState.Loading. Apart from reload (passed
    // twice) and the card opener, every callback slot receives a no-op.
    ComposeScreens.SectionHeaderScreen(
        model, title, remember { ScreenConfig() }, refreshKey, reload, { card: VideoCard -> openVideo(card) },
        state is HomeSectionsState.Loading, none, none, none, reload, none, none, none, none, none, none, none,
        none, none, none, none, none, { _: Any?, _: Any? -> }, UiComposer(currentComposer), 0,
    )
}

/**
 * Draws the title, then one of three bodies: the error with a retry button, a loading text, or the
 * lazy list of sections. The selection is held in the model rather than locally.
 */
@Composable
private fun SectionsBody(
    model: ScreenModel, title: String, config: ScreenConfig, listState: LazyListState, sectionStates: Map<*, *>,
    onSelect: (Int) -> Unit, onScrollRequest: (Int, Int) -> Unit, onOpen: (VideoCard) -> Unit,
    loading: Boolean, onRetry: () -> Unit, onClose: () -> Unit, modifier: Modifier,
) {
    val state by model.state.collectAsState()
    val scope = rememberCoroutineScope()
    val settings = LocalSettings.local.current
    val colors = AppTheme.colors.current
    val focusManager = LocalFocusManager.current
    var selected by model.selected
    // Every selection goes through here, so the model's id and the caller's onSelect stay in step.
    val select = { id: Int -> selected = id; onSelect(id) }
    val current = state
    // While the sections load the index gives way to the loader; once they are in, the last
    // selected section (or the first) is selected again.
    LaunchedEffect(current) {
        // Loading calls onClose. Loaded keeps the current id if any section has it, even one
        // without a SectionState. Otherwise it selects the first section that has a SectionState,
        // and it selects nothing when no section has one. For example, with selected 7, sections 3
        // and 7 keep 7, while sections 3 and 5 switch to 3.
        when (current) {
            is HomeSectionsState.Loading -> onClose()
            is HomeSectionsState.Loaded -> current.sections.firstOrNull { sectionStates[it.id] != null }?.let { first ->
                select(if (current.sections.any { it.id == selected }) selected else first.id)
            }
            is HomeSectionsState.Failed -> Unit
        }
    }
    // 48dp converted to whole pixels for the current density, handed to videoRows as its scroll
    // gap.
    val gapPx = with(LocalDensity.current) { 48.dp.roundToPx() }
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = Color(colors.textPrimary.toULong()), fontSize = 20.sp)
        // Failed is tested first, so an error shows even while loading is true. Every other
        // non-Loaded state falls to the loading text.
        when {
            current is HomeSectionsState.Failed -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.home_error, current.message), color = Color(colors.textSecondary.toULong()))
                // Each retry button tracks its own focus to swap the surface colour for the
                // accent.
                var focused by remember { mutableStateOf(false) }
                Text(stringResource(R.string.home_retry), color = Color(colors.textPrimary.toULong()),
                    modifier = Modifier.clip(RoundedCornerShape(6.dp))
                        .background(Color(if (focused) colors.accent.toULong() else colors.surface.toULong()))
                        .onFocusChanged { focused = it.isFocused }.clickable { onRetry() }.padding(12.dp, 6.dp))
            }
            // A true loading flag also hides sections that are already Loaded.
            loading || current !is HomeSectionsState.Loaded ->
                Text(stringResource(R.string.home_loading), color = Color(colors.textHint.toULong()))
            else -> {
                // Sections without an entry in sectionStates are dropped here, so each section
                // drawn below has one.
                val sections = current.sections.filter { sectionStates[it.id] != null }
                // The focus that reaches the content area goes on to the selected section's card.
                val areaFocused by model.areaFocused
                // Reruns when the focus flag or the filtered list changes. On gaining focus it
                // targets the selected section, or else the first one, and asks to scroll to that
                // section's remembered card index clamped to its videos. For example, entryIndex 9
                // with 4 videos asks for card 3. A target with no videos requests nothing.
                LaunchedEffect(areaFocused, sections) {
                    if (areaFocused) {
                        val target = sections.firstOrNull { it.id == selected } ?: sections.firstOrNull()
                        if (target != null && target.videos.isNotEmpty()) {
                            val card = (sectionStates[target.id] as SectionState).entryIndex.intValue
                            onScrollRequest(target.id, card.coerceIn(0, target.videos.size - 1))
                        }
                    }
                }
                LazyColumn(Modifier.fillMaxWidth(), state = listState, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // index is the row position videoRows receives for this section's first card
                    // row. It is one past the section's header, and it advances by the section's
                    // row count after each section.
                    var index = 0
                    sections.forEachIndexed { position, section ->
                        val sectionState = sectionStates[section.id] as SectionState
                        item(key = "header-" + section.id) {
                            ComposeScreens.SectionHeader(section.name, Modifier.padding(top = 4.dp), UiComposer(currentComposer), 0, 0)
                        }
                        index++
                        val previous = sections.getOrNull(position - 1)
                        // previous and next are captured per section, so the edge callbacks cross
                        // into the neighbouring section of the filtered list.
                        val next = sections.getOrNull(position + 1)
                        videoRows(
                            section.videos, sectionState, listState, scope, settings, index, onOpen,
                            onFocused = { _, _ -> select(section.id) },
                            onExitLeft = { focusManager.moveFocus(FocusDirection.Left) },
                            onTopEdge = {
                                if (previous != null && previous.videos.isNotEmpty()) {
                                    // Moving up from the top edge enters the previous section at
                                    // its last card. An empty or missing neighbour leaves the
                                    // selection as it is.
                                    select(previous.id)
                                    onScrollRequest(previous.id, previous.videos.size - 1)
                                }
                            },
                            onBottomEdge = {
                                if (next != null && next.videos.isNotEmpty()) {
                                    // Moving down from the bottom edge enters the next section at
                                    // its first card.
                                    select(next.id)
                                    onScrollRequest(next.id, 0)
                                }
                            },
                            style = config.style, scrollGapPx = gapPx,
                        )
                        // Integer ceiling division. With 4 columns, 5 videos take (5+3)/4 = 2
                        // rows, and 0 videos take 0.
                        index += (section.videos.size + GRID_COLUMNS - 1) / GRID_COLUMNS
                    }
                }
            }
        }
    }
}

/** The section index: one entry per section; OK or a tap picks it (the list scrolls to it). */
@Composable
private fun SectionIndex(model: ScreenModel, onPick: (Int) -> Unit, onSectionAction: (Int, String) -> Unit, modifier: Modifier) {
    // Reads the same state flow as SectionsBody.
    val state by model.state.collectAsState()
    val colors = AppTheme.colors.current
    // Any state other than Loaded shows an empty index.
    val sections = (state as? HomeSectionsState.Loaded)?.sections.orEmpty()
    // Holds one FocusRequester per section id, created on first draw and kept across
    // recompositions, so focus entering the list can be sent to the selected entry.
    val entries = remember { mutableMapOf<Int, FocusRequester>() }
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.home_sections), color = Color(colors.textSecondary.toULong()), fontSize = 14.sp)
        // The focus that enters the index (right of a row's last card) lands on the selected section.
        LazyColumn(Modifier.focusProperties { onEnter = { entries[model.selected.intValue]?.requestFocus() } }.focusGroup(),
            verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Keyed by section id, so each entry's focus flag stays with its section when the list
            // changes.
            items(sections, key = { it.id }) { section ->
                var focused by remember { mutableStateOf(false) }
                // A click first picks the section, then reports its id and name.
                Text(section.name, color = Color(colors.textPrimary.toULong()),
                    modifier = Modifier.fillMaxWidth().focusRequester(entries.getOrPut(section.id) { FocusRequester() }).clip(RoundedCornerShape(6.dp))
                        .background(Color(if (focused) colors.outline.toULong() else colors.surface.toULong()))
                        .onFocusChanged { focused = it.isFocused }
                        .clickable { onPick(section.id); onSectionAction(section.id, section.name) }
                        .padding(10.dp, 6.dp))
            }
        }
    }
}
