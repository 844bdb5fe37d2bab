/*
 * Lays out one row of a video grid as a Compose lazy-list item: for row index it emits a
 * horizontal layout node with four weighted slots, each holding a VideoGridCard for
 * items[index*4+col] or a spacer past the end. The row is raised in z order while focusIndex falls
 * inside it. Each card gets its own focus requester from itemFocus, plus entryFocus when it is the
 * clamped entryIndex slot, and remembered key, click and long-press handlers built from the
 * captured state. Each card reads its remembered values in a fixed order, so that order must stay
 * the same between recompositions.
 */
package unnamed;

import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import java.util.List;

public final class ItemRowContent implements Function4 {
    /**
     * Index of the focused item across the whole list, not within this row; negative values raise
     * no row.
     */
    public final MutableIntState focusIndex;
    public final List items;
    public final FocusRequester entryFocus;
    /**
     * One FocusRequester per item, indexed the same way as items.
     */
    public final List itemFocus;
    public final Function0 onExitLeft;
    public final Function2 onSelect;
    public final Function0 onTopEdge;
    public final Function0 onBottomEdge;
    public final CoroutineScope coroutineScope;
    public final AppSettings settings;
    public final LazyListState listState;
    /**
     * Together with rows, firstRow, scrollGapPx and ratio, passed only to GridKeyHandler; the row
     * layout itself uses a fixed four slots and does not read columns.
     */
    public final int columns;
    public final int rows;
    public final int firstRow;
    public final int scrollGapPx;
    public final float ratio;
    public final CardStyle style;
    public final Function1 onOpen;
    public final Function0 onLongPress;

    /**
     * Boolean state read per card as isActive; also handed to GridKeyHandler.
     */
    public final MutableState active;
    /**
     * Clamped into the item range before use, so a value past either end still selects the first
     * or last card as the entry target.
     */
    public final MutableIntState entryIndex;
    /**
     * Like lastIndex and active, passed to GridKeyHandler but not part of its change check, so a
     * remembered handler keeps the instances it was first built with.
     */
    public final MutableState pending;
    public final MutableIntState lastIndex;

    public ItemRowContent(MutableIntState focusIndex, List items, FocusRequester entryFocus, List itemFocus,
                          Function0 onExitLeft, Function2 onSelect, Function0 onTopEdge, Function0 onBottomEdge,
                          CoroutineScope coroutineScope, AppSettings settings, LazyListState listState,
                          int columns, int rows, int firstRow, int scrollGapPx, float ratio,
                          CardStyle style, Function1 onOpen, Function0 onLongPress,
                          MutableState active, MutableIntState entryIndex, MutableState pending,
                          MutableIntState lastIndex) {
        this.focusIndex = focusIndex;
        this.items = items;
        this.entryFocus = entryFocus;
        this.itemFocus = itemFocus;
        this.onExitLeft = onExitLeft;
        this.onSelect = onSelect;
        this.onTopEdge = onTopEdge;
        this.onBottomEdge = onBottomEdge;
        this.coroutineScope = coroutineScope;
        this.settings = settings;
        this.listState = listState;
        this.columns = columns;
        this.rows = rows;
        this.firstRow = firstRow;
        this.scrollGapPx = scrollGapPx;
        this.ratio = ratio;
        this.style = style;
        this.onOpen = onOpen;
        this.onLongPress = onLongPress;
        this.active = active;
        this.entryIndex = entryIndex;
        this.pending = pending;
        this.lastIndex = lastIndex;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scopeArg;
        // Row number, not item index.
        int index = (Integer) indexArg;
        UiComposer composer = UiComposer.of(composerArg);
        int dirty = (Integer) changedArg;

        itemScope.getClass();

        // Bits 16 and 32 both clear means the change state of index is not yet known, so record 32
        // if composer.changed(index) reports a change, else 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // The second argument is false only when bits 1, 16 and 128 read exactly as 144: bit 1
        // clear, bits 16 and 128 set. Otherwise the body runs; if not, skipToGroupEnd() is called instead.
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier row = Sizes.fillWidth(base, 1.0f);

            float zIndex = 0.0f;
            // Integer division maps the focusIndex to its row, four items per row; for example,
            // focusIndex 9 gives row 2. The >= 0 check matters because -1 / 4 is 0 in Java and would
            // light row 0.
            if (focusIndex.getIntValue() >= 0 && (focusIndex.getIntValue() / 4) == index) {
                zIndex = 1.0f;
            }
            Modifier rowModifier = ZIndexModifierKt.zIndex(row, zIndex);

            MeasurePolicy measurePolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(10.0f), Alignment.Companion.getTop(), composer, 0);
            long keyHash = composer.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XOR of its halves; for example 0x100000002
            // gives 1 ^ 2 = 3.
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;

            // Opens the reusable node that the endGroup(true) after the loop closes.
            composer.startReusableNode();
            // A new layout node is created while inserting; otherwise the existing node is reused
            // and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashBoxed = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashBoxed);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);

            // Each startReplaceGroup here is closed by a matching endGroup(false), this one at the end of the loop; keep
            // every pair balanced on all paths.
            composer.startReplaceGroup(1114150863);
            // Each row holds four items; missing ones are filled with spacers
            for (int col = 0; col < 4; col++) {
                // For example row 2, column 3 gives item 11.
                int itemIndex = (index * 4) + col;
                // With 10 items, row 2 holds items 8 and 9 and then two spacers.
                if (itemIndex < items.size()) {
                    // Card and spacer use different group keys, so a slot switching between them
                    // is replaced rather than reused.
                    composer.startReplaceGroup(633700329);

                    VideoCard item = (VideoCard) items.get(itemIndex);
                    boolean isActive = ((Boolean) active.getValue()).booleanValue();

                    Modifier weighted = Weights.weight(1.0F, true);
                    // This branch runs only when items is non-empty, so items.size() - 1 is at
                    // least 0. Only the slot matching the coerceIn result gets entryFocus applied.
                    Modifier entryModifier = (itemIndex == RangesKt.coerceIn(entryIndex.getIntValue(), 0, items.size() - 1))
                            ? FocusRequesterModifierKt.focusRequester(base, entryFocus)
                            : base;
                    Modifier weightedEntry = weighted.then(entryModifier);
                    // itemFocus is read at the same index as items, so it must be at least as long; a
                    // shorter list throws IndexOutOfBoundsException.
                    Modifier focusModifier = FocusRequesterModifierKt.focusRequester(weightedEntry, (FocusRequester) itemFocus.get(itemIndex));

                    // The flags are joined with | rather than || so every changed call runs each
                    // pass; each call reads its own slot, and skipping one would shift the slots
                    // that follow.
                    boolean changed1 = (composer.changed(onExitLeft) | composer.changedInstance(items)) | composer.changed(onSelect);
                    boolean changed2 = changed1 | composer.changed(onTopEdge);
                    boolean changed3 = changed2 | composer.changed(onBottomEdge);
                    boolean changed4 = (((changed3 | composer.changedInstance(itemFocus)) | composer.changedInstance(coroutineScope)) | composer.changed(settings)) | composer.changed(listState);
                    boolean changed5 = (((changed4 | composer.changed(columns)) | composer.changed(rows)) | composer.changed(firstRow)) | composer.changed(scrollGapPx);
                    boolean changed6 = (changed5 | composer.changed(ratio)) | composer.changed(itemIndex);

                    // Each card reads three remembered slots in order: key handler, click action,
                    // long-press action.
                    Object cached = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();

                    // The callback is rebuilt only when a checked input changed or the slot still
                    // holds Composer.Companion.getEmpty(); otherwise the cached instance is reused.
                    if (changed6 || cached == empty) {
                        cached = new GridKeyHandler(onExitLeft, itemIndex, items, onTopEdge,
                                onBottomEdge, onSelect, itemFocus, coroutineScope,
                                pending, lastIndex, active, settings,
                                listState, columns, rows, firstRow, scrollGapPx, ratio);
                        composer.updateRememberedValue(cached);
                    }

                    // The key handler wraps the focus modifier, so key events reach it only
                    // through this card's focus chain.
                    Modifier itemModifier = KeyInputModifierKt.onKeyEvent(focusModifier, (Function1) cached);
                    boolean changed7 = composer.changedInstance(items) | composer.changed(onSelect) | composer.changed(itemIndex) | composer.changed(onOpen) | composer.changed(item);
                    Object cachedClick = composer.rememberedValue();

                    if (changed7 || cachedClick == empty) {
                        cachedClick = new GridClickAction(itemIndex, onOpen, item, items, onSelect);
                        composer.updateRememberedValue(cachedClick);
                    }
                    Function0 clickHandler = (Function0) cachedClick;

                    // The long-press action also receives focusIndex, which is not in this check,
                    // so a cached action keeps its first instance.
                    boolean changed8 = ((composer.changed(itemIndex) | composer.changedInstance(items)) | composer.changed(onSelect)) | composer.changed(settings);
                    Function0 longPressHandler = onLongPress;
                    boolean changed9 = changed8 | composer.changed(longPressHandler);
                    Object cachedLongPress = composer.rememberedValue();
                    if (changed9 || cachedLongPress == empty) {
                        cachedLongPress = new GridLongPressAction(itemIndex, items, settings,
                                longPressHandler, focusIndex, onSelect);
                        composer.updateRememberedValue(cachedLongPress);
                    }

                    // The two trailing zeros are the changed and default masks for the card call.
                    VideoGridKt.VideoGridCard(item, itemModifier, style, isActive, clickHandler, (Function0) cachedLongPress, composer.composer, 0, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(635358426);
                    Spacers.spacer(composer, Weights.weight(1.0F, true));
                    composer.endGroup(false);
                }
            }
            // Closes the replace group opened before the loop; the following endGroup(true) closes
            // the reusable node.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            // When nothing relevant changed, the previously emitted row is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
