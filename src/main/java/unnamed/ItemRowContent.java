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

/**
 * Composes one grid row for `index`. The fields are values captured for the per-item callbacks,
 * and each callback is rebuilt when the values it checks change.
 */
public final class ItemRowContent implements Function4 {
    public final MutableIntState counter;
    public final List items;
    public final FocusRequester scope;
    public final List scopes;
    public final Function0 onFirstClick;
    public final Function2 onSelect;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final CoroutineScope preferences;
    public final AppSettings settings;
    public final LazyListState theme;
    public final int columns;
    public final int rows;
    public final int padding;
    public final int spacing;
    public final float weight;
    public final CardStyle style;
    public final Function1 keyHandler;
    public final Function0 onLongPress;

    public final MutableState selected;
    public final MutableIntState pageCounter;
    public final MutableState pendingState;
    public final MutableIntState lastCounter;

    public ItemRowContent(MutableIntState counter, List items, FocusRequester scope, List scopes,
                          Function0 onFirstClick, Function2 onSelect, Function0 onSecondaryClick, Function0 onTertiaryClick,
                          CoroutineScope preferences, AppSettings settings, LazyListState theme,
                          int columns, int rows, int padding, int spacing, float weight,
                          CardStyle style, Function1 keyHandler, Function0 onLongPress,
                          MutableState selected, MutableIntState pageCounter, MutableState pendingState,
                          MutableIntState lastCounter) {
        this.counter = counter;
        this.items = items;
        this.scope = scope;
        this.scopes = scopes;
        this.onFirstClick = onFirstClick;
        this.onSelect = onSelect;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.preferences = preferences;
        this.settings = settings;
        this.theme = theme;
        this.columns = columns;
        this.rows = rows;
        this.padding = padding;
        this.spacing = spacing;
        this.weight = weight;
        this.style = style;
        this.keyHandler = keyHandler;
        this.onLongPress = onLongPress;
        this.selected = selected;
        this.pageCounter = pageCounter;
        this.pendingState = pendingState;
        this.lastCounter = lastCounter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = (Integer) obj2;
        UiComposer composer = UiComposer.of(obj3);
        int dirty = (Integer) obj4;

        itemScope.getClass();

        // Bits 16 and 32 both clear means the change state of index is not yet known, so record 32
        // if composer.changed(index) reports a change, else 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // The second argument is false only when bits 1, 16 and 128 read exactly as 144: bit 1
        // clear, bits 16 and 128 set. Otherwise the body runs; if not, W() is called instead.
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier row = Sizes.fillWidth(base, 1.0f);

            float visibility = 0.0f;
            // Integer division maps the counter to its row, four items per row; for example,
            // counter 9 gives row 2. The >= 0 check matters because -1 / 4 is 0 in Java and would
            // light row 0.
            if (counter.getIntValue() >= 0 && (counter.getIntValue() / 4) == index) {
                visibility = 1.0f;
            }
            Modifier colored = ZIndexModifierKt.zIndex(row, visibility);

            MeasurePolicy measurePolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(10.0f), Alignment.Companion.getTop(), composer, 0);
            long l = composer.compoundKeyHash;
            // Folds the 64-bit value into an int by XOR of its high and low halves, as
            // Long.hashCode does.
            int hash = (int) (l ^ (l >>> 32));
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, colored);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;

            composer.startReusableNode();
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

            // Each c0 here is closed by a matching p(false), this one at the end of the loop; keep
            // every pair balanced on all paths.
            composer.startReplaceGroup(1114150863);
            // Each row holds four items; missing ones are filled with spacers
            for (int col = 0; col < 4; col++) {
                // Row 2, column 3 gives item 11. A slot past items.size() takes the spacer branch.
                int itemIndex = (index * 4) + col;
                if (itemIndex < items.size()) {
                    composer.startReplaceGroup(633700329);

                    VideoCard item = (VideoCard) items.get(itemIndex);
                    boolean selectedVal = ((Boolean) selected.getValue()).booleanValue();

                    Modifier modifier1 = Weights.weight(1.0F, true);
                    // This branch runs only when items is non-empty, so items.size() - 1 is at
                    // least 0. Only the slot matching the coerceIn result gets scope applied.
                    Modifier dim = (itemIndex == RangesKt.coerceIn(pageCounter.getIntValue(), 0, items.size() - 1))
                            ? FocusRequesterModifierKt.focusRequester(base, scope)
                            : base;
                    Modifier modifier2 = modifier1.then(dim);
                    // scopes is read at the same index as items, so it must be at least as long; a
                    // shorter list throws IndexOutOfBoundsException.
                    Modifier modifier3 = FocusRequesterModifierKt.focusRequester(modifier2, (FocusRequester) scopes.get(itemIndex));

                    boolean changed1 = (composer.changed(onFirstClick) | composer.changedInstance(items)) | composer.changed(onSelect);
                    boolean changed2 = changed1 | composer.changed(onSecondaryClick);
                    boolean changed3 = changed2 | composer.changed(onTertiaryClick);
                    boolean changed4 = (((changed3 | composer.changedInstance(scopes)) | composer.changedInstance(preferences)) | composer.changed(settings)) | composer.changed(theme);
                    boolean changed5 = (((changed4 | composer.changed(columns)) | composer.changed(rows)) | composer.changed(padding)) | composer.changed(spacing);
                    boolean changed6 = (changed5 | composer.changed(weight)) | composer.changed(itemIndex);

                    Object cached = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();

                    // The callback is rebuilt only when a checked input changed or the slot still
                    // holds Composer.Companion.getEmpty(); otherwise the cached instance is reused.
                    if (changed6 || cached == empty) {
                        cached = new GridKeyHandler(onFirstClick, itemIndex, items, onSecondaryClick,
                                onTertiaryClick, onSelect, scopes, preferences,
                                pendingState, lastCounter, selected, settings,
                                theme, columns, rows, padding, spacing, weight);
                        composer.updateRememberedValue(cached);
                    }

                    Modifier itemModifier = KeyInputModifierKt.onKeyEvent(modifier3, (Function1) cached);
                    boolean changed7 = composer.changedInstance(items) | composer.changed(onSelect) | composer.changed(itemIndex) | composer.changed(keyHandler) | composer.changed(item);
                    Object cachedClick = composer.rememberedValue();

                    if (changed7 || cachedClick == empty) {
                        cachedClick = new GridClickAction(itemIndex, keyHandler, item, items, onSelect);
                        composer.updateRememberedValue(cachedClick);
                    }
                    Function0 clickHandler = (Function0) cachedClick;

                    boolean changed8 = ((composer.changed(itemIndex) | composer.changedInstance(items)) | composer.changed(onSelect)) | composer.changed(settings);
                    Function0 longPressHandler = onLongPress;
                    boolean changed9 = changed8 | composer.changed(longPressHandler);
                    Object cachedLongPress = composer.rememberedValue();
                    if (changed9 || cachedLongPress == empty) {
                        cachedLongPress = new GridLongPressAction(itemIndex, items, settings,
                                longPressHandler, counter, onSelect);
                        composer.updateRememberedValue(cachedLongPress);
                    }

                    // The final 0, 0 arguments pass no dirty or default flags for the item call.
                    VideoGridKt.VideoGridCard(item, itemModifier, style, selectedVal, clickHandler, (Function0) cachedLongPress, composer.composer, 0, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(635358426);
                    Spacers.spacer(composer, Weights.weight(1.0F, true));
                    composer.endGroup(false);
                }
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
