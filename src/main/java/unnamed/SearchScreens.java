/*
 * Draws the search feature. SearchScreen collects the view model's uiState and, in Touch input
 * mode, hands off to TouchSearchScreen with a text field. Otherwise it shows SearchLayout with an
 * on-screen letter keyboard until a query is submitted, then SearchStateBody with sort options and
 * a results grid. Every drawing function opens a restart group, builds a change mask from its
 * arguments, runs or skips its body, and stores a restart block. Callers pass slices of their own
 * mask to children, and handlers sit in remembered slots that are rebuilt only when what they
 * capture changes. itemKey and indexOfSelected turn a saved selection key back into a list index.
 */
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.AnimationSpecKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.kirin.bilitv.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares only static members: the drawing functions, the keyboard layout and two list helpers.
 */
public abstract class SearchScreens {
    /** On-screen keyboard layout, one list per row. */
    public static final List<List<String>> keyboardRows = CollectionsKt.listOf(new List[]{CollectionsKt.listOf(new String[]{"A", "B", "C", "D", "E", "F"}),
            CollectionsKt.listOf(new String[]{"G", "H", "I", "J", "K", "L"}), CollectionsKt.listOf(new String[]{"M", "N", "O", "P", "Q", "R"}),
            CollectionsKt.listOf(new String[]{"S", "T", "U", "V", "W", "X"}), CollectionsKt.listOf(new String[]{"Y", "Z", "1", "2", "3", "4"}),
            CollectionsKt.listOf(new String[]{"5", "6", "7", "8", "9", "0"})});

    /**
     * Centers one line of text, in hint color and body size, inside a box that fills its parent.
     * It compares message on every call and ORs the result into changed, even when the caller
     * already filled that slot.
     */
    public static final void EmptyMessage(String message, UiComposer composer, int changed) {
        composer.startRestartGroup(2140280883);
        // Each parameter takes a group of bits in the change mask.
        int dirty = changed | (composer.changed(message) ? 4 : 2);
        // Bit 0 of dirty is the force flag, and message's slot holds 2 when the value is
        // unchanged. With changed = 0 and the same message, dirty is 2, so dirty & 3 equals 2 and
        // the second argument is false. That lets shouldExecute skip the body, and the text node
        // keeps its previous content.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            Modifier fill = Sizes.fillSize;
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            // The 64-bit compound key is folded into an int by XOR-ing its high half into its low
            // half. For keyHash 0x0000000100000002 this gives 1 ^ 2 = 3. The same fold comes
            // before every node this file emits.
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, fill);
            Function0 factory = NodeSetters.constructor;
            // startReusableNode opens the node's group. createNode runs only while the composer is
            // inserting new content; otherwise the existing node is reused. In both cases the
            // setters that follow update the node, and each such node must later be closed by
            // endGroup(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters run in a fixed order: layout policy, composition locals, key hash, the
            // init hook, then the materialized modifier. Every node in this file repeats that
            // order.
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // dirty & 0xe puts message's slot (bits 1–3) into the first slot of the text call's
            // mask. The other bits in that mask are fixed constants.
            TextViews.text(message, null, colors.textHint, AppTextSizes.body, FontWeight.Companion.getNormal(), 0L, null, 0L, 0, false, 0, 0, null, composer,
                    dirty & 0xe | 0x186000, 0, 262058);
            // endGroup(true) closes a group that opened a node, and endGroup(false) closes one
            // that was only a replace group. Mixing them up would unbalance the node tree.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope receives a block that holds message and the original changed value, so
        // a later rerun calls this function again with the same inputs.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EmptyMessageRestart(message, changed);
        }
    }

    /**
     * Shows the search history as a one-column vertical grid, spaced 8 apart and filling its
     * parent. Each argument owns a three-bit slot: history in bits 1–3, onSelect in 4–6 and
     * onClear in 7–9. A slot is compared here only when the caller left it zero.
     */
    public static final void HistoryList(List history, Function1 onSelect, Function0 onClear, UiComposer composer, int changed) {
        composer.startRestartGroup(-732942625);
        int dirty;
        // (changed & 6) == 0 means the caller sent no status for history, so it is compared here
        // by instance: 4 marks it changed and 2 unchanged. With changed = 0 and a new list object,
        // dirty becomes 4.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(history) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClear) ? 256 : 128;
        }
        // The mask 0x93 picks bit 0 and the low bit of each slot. The value 146 (0x92) means all
        // three slots read unchanged and the force bit is clear, which is the only case in which
        // the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            Modifier fill = Sizes.fillSize;
            GridCells columns = new GridCells.Fixed(1);
            Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(8.0F);
            // The grid content captures history, colors, onSelect and onClear. It is rebuilt when
            // onSelect's slot reads 32, the colors or the history instance changed, or onClear's
            // slot reads 256. The non-short-circuit | makes both comparison calls run on every
            // pass rather than stopping at the first true.
            boolean invalid = (dirty & 0x70) == 32 | (composer.changed(colors) | composer.changedInstance(history))
                    | (dirty & 0x380) == 256;
            // rememberedValue takes no key, so stored values are matched by position. Each
            // remembered block reads the next slot, and adding, removing or reordering one shifts
            // what every later block reads. Composer.Companion.getEmpty() marks a slot that has not been
            // written yet.
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                HistoryListContent content = new HistoryListContent(history, colors, onSelect, onClear, 7);
                composer.updateRememberedValue(content);
                remembered = content;
            }
            LazyGrids.verticalGrid(fill, null, columns, spacing, null, null, false, null, (Function1) remembered, composer, 24966, 490);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SharedRestart(history, onSelect, onClear, changed, 11);
        }
    }

    /**
     * Shows the current query, or a placeholder when it is blank, inside a 44-high, full-width
     * rounded box with 16 of horizontal padding. Nothing here edits the query.
     */
    public static final void SearchInputField(String query, UiComposer composer, int changed) {
        composer.startRestartGroup(698744522);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(query) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            // The placeholder is fetched on every pass and is overwritten only in the non-blank
            // branch. For query "ab" the text is QueryDisplay.format("ab") in textPrimary; for ""
            // it is the placeholder in textHint.
            String display = StringResources.string(R.string.search_input_placeholder, composer);
            // Each branch opens a replace group with its own key, so moving between blank and
            // non-blank swaps the group instead of reusing the other branch's slots. Only the
            // format call lives inside the group, so it is closed right after.
            if (StringsKt.isBlank(query)) {
                composer.startReplaceGroup(1478593909);
            } else {
                composer.startReplaceGroup(1478594472);
                display = QueryDisplay.format(query, composer);
            }
            composer.endGroup(false);
            Modifier modifier = Paddings.padding(Backgrounds.background(Sizes.height(Sizes.fillWidth(Modifier.Companion, 1.0F), 44.0F),
                    colors.surface, Shapes.rounded(8.0F)), 16.0F, 0.0F, 2);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getCenterStart(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            TextViews.text(display, null, StringsKt.isBlank(query) ? colors.textHint : colors.textPrimary, AppTextSizes.input, FontWeight.Companion.getMedium(), 0L, null, 0L, 2,
                    false, 1, 0, null, composer, 1597440, 24960, 241578);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchInputRestart(changed, 3, query);
        }
    }

    /**
     * Lays out keyboardRows as a column of rows spaced 8 apart, with each key weighted equally and
     * 48 high. A key calls onKey with its own label. Only the key in column 0 of each row hands
     * onExitLeft to KeyButton as its left action.
     */
    public static final void LetterKeyboard(Function1 onKey, Function0 onExitLeft, UiComposer composer, int changed) {
        composer.startRestartGroup(49292342);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onKey) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onExitLeft takes bits 4–6 of the mask and onKey bits 1–3. The body may be skipped only
        // when (dirtyAll & 0x13) equals 18, meaning both slots read unchanged and bit 0 is clear.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(onExitLeft) ? 32 : 16) : dirty;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            Arrangement.HorizontalOrVertical rowSpacing = Arrangements.spacedBy(8.0F);
            Modifier.Companion base = Modifier.Companion;
            Modifier columnModifier = Sizes.fillWidth(base, 1.0F);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(rowSpacing, Alignment.Companion.getStart(), composer, 6);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // One replace group wraps the row loop. Rows are emitted in list order with no per-row
            // key, so their position in keyboardRows is what identifies them between passes.
            composer.startReplaceGroup(-289867316);
            Iterator rows = keyboardRows.iterator();
            while (rows.hasNext()) {
                Iterable keys = (List) rows.next();
                Arrangement.HorizontalOrVertical keySpacing = Arrangements.spacedBy(8.0F);
                Modifier rowModifier = Sizes.fillWidth(base, 1.0F);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(keySpacing, Alignment.Companion.getTop(), composer, 6);
                long rowKeyHash = composer.compoundKeyHash;
                int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                Function0 rowFactory = NodeSetters.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
                Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, rowLocals);
                Integer rowHashValue = rowHash;
                Updaters.set(NodeSetters.setCompositeKeyHash, composer, rowHashValue);
                Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
                Updaters.set(NodeSetters.setModifier, composer, rowMaterialized);
                composer.startReplaceGroup(-1701621855);
                int index = 0;
                for (Object item : keys) {
                    int next = index + 1;
                    Function0 onLeft = null;
                    // index goes negative only after int overflow, which six keys per row never
                    // reach; if it did, throwIndexOverflow would report it.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String key = (String) item;
                    Modifier keyModifier = Sizes.height(Weights.weight(1.0F, true), 48.0F);
                    // Only the first key of a row leaves the keyboard to the left.
                    if (index == 0) {
                        onLeft = onExitLeft;
                    }
                    // The key's action captures onKey and key. It is rebuilt when onKey's slot
                    // reads 4 (changed) or the label differs from the one stored at this position.
                    // With six keys per row, a row's six actions take six consecutive remembered
                    // slots.
                    boolean invalid = (dirtyAll & 0xe) == 4 | composer.changed(key);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new TextAction(onKey, key, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // changed 0 leaves every slot for KeyButton to compare. defaults 4 makes
                    // highlighted fall back to false, so the false passed here is overridden
                    // anyway.
                    KeyButton(key, keyModifier, false, onLeft, (Function0) remembered, composer, 0, 4);
                    index = next;
                }
                // The inner endGroup(false) closes the per-row replace group and endGroup(true)
                // closes the row node. The same pair after the loop closes the outer replace group
                // and then the column node.
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new KeyboardRestart(onKey, onExitLeft, changed, 9);
        }
    }

    /**
     * Draws one keyboard-style button as a rounded surface (radius 8) whose content is
     * ButtonLambda built from the label, the highlight flag and the theme colors. defaults is a
     * bitmask: 4 resets highlighted to false and 8 resets onLeft to null, whatever the caller
     * passed.
     */
    public static final void KeyButton(String label, Modifier modifier, boolean highlighted, Function0 onLeft, Function0 onClick, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-56230539);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // A defaulted highlighted gets slot value 3 (0x180) instead of a comparison.
        // SearchLayout's backspace button passes defaults 12, so both highlighted and onLeft are
        // taken as defaults there.
        int highlightDefault = defaults & 4;
        if (highlightDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(highlighted) ? 256 : 128;
        }
        int leftDefault = defaults & 8;
        Function0 leftAction;
        // leftAction copies onLeft in all three branches. Only the body below may replace it with
        // null, and the restart block stores the result.
        if (leftDefault != 0) {
            dirty |= 0xc00;
            leftAction = onLeft;
        } else if ((changed & 0xc00) == 0) {
            leftAction = onLeft;
            dirty |= composer.changedInstance(onLeft) ? 2048 : 1024;
        } else {
            leftAction = onLeft;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        // 0x2493 picks bit 0 and the low bit of each of the five slots. 9362 (0x2492) means all
        // five read unchanged, the only state in which the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (highlightDefault != 0) {
                highlighted = false;
            }
            if (leftDefault != 0) {
                leftAction = null;
            }
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            // The key handler captures leftAction, so it is rebuilt only when onLeft's slot reads
            // 2048 (changed). A null leftAction is stored just like any other value.
            int invalid = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new KeyEventAction(3, leftAction);
                composer.updateRememberedValue(remembered);
            }
            // The key handler is attached to the caller's modifier before that modifier reaches
            // the surface. dirty << 3 & 0x70000 moves onClick's slot from bits 13–15 to bits 16–18
            // of the surface call's mask.
            FocusSurfaces.surface(KeyInputModifierKt.onKeyEvent(modifier, (Function1) remembered), false, false, shape, 0.0F, null, null, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    onClick, null, null, ComposableLambdaKt.rememberComposableLambda(646283168, true, new ButtonLambda(label, highlighted, colors), composer.composer, 0), composer, 48,
                    dirty << 3 & 0x70000 | 0x6000000, 229364);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new KeyButtonRestart(label, modifier, highlighted, leftAction, onClick, changed, defaults);
        }
    }

    /**
     * Builds the key-driven search page. An outer column padded 16 holds a row with a 380-wide
     * left panel and a weighted SuggestionsPanel. From top to bottom the left panel holds
     * SearchInputField, a 48-high row with the clear and backspace buttons, the letter keyboard
     * and a full-width highlighted search button, with spacers of 12, 12 and 16 between them.
     * Buttons only call onQueryChange or onSearch; the query itself always arrives as a parameter.
     */
    public static final void SearchLayout(String query, List suggestions, List history, FocusRequester focusTarget, Function0 onExitLeft, Function1 onQueryChange,
            Function0 onClear, Function1 onSearch, UiComposer composer, int changed) {
        composer.startRestartGroup(1530784599);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(suggestions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(history) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(focusTarget) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onExitLeft) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onQueryChange) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onClear) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onSearch) ? 8388608 : 4194304;
        }
        // Eight slots span bits 1–24. 0x492493 picks bit 0 and the low bit of each slot, and
        // 4793490 (0x492492) means all eight read unchanged.
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            Modifier fill = Sizes.fillSize;
            Modifier outerModifier = Paddings.padding(fill, 16.0F);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy outerPolicy = ColumnLayouts.columnPolicy(top, start, composer, 0);
            long keyHash = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            int hash = (int) (keyHash ^ keyHash >>> 32);
            Modifier materialized = ModifierMaterializer.materialize(composer, outerModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters are read once into locals and reused for the four nested nodes below.
            // For the inner nodes, Updaters.setKeyHash takes the key-hash setter and the
            // init hook together.
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, outerPolicy);
            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, locals);
            Integer hashValue = hash;
            Function2 setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKeyHash, composer, hashValue);
            Function1 onInit = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, onInit);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, materialized);
            Alignment.Vertical topAlign = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), topAlign, composer, 48);
            long rowKeyHash = composer.compoundKeyHash;
            int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, fill);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            Updaters.setKeyHash(rowHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, rowMaterialized);
            Modifier.Companion base = Modifier.Companion;
            // The left panel is fixed at 380 wide and fills the height. The SuggestionsPanel
            // placed after it takes the remaining width through its weight.
            Modifier panelModifier = Sizes.width(base, 380.0F).then(Sizes.fillHeight);
            MeasurePolicy panelPolicy = ColumnLayouts.columnPolicy(top, start, composer, 6);
            long panelKeyHash = composer.compoundKeyHash;
            int panelHash = (int) (panelKeyHash ^ panelKeyHash >>> 32);
            CompositionLocalMap panelLocals = composer.currentCompositionLocalMap();
            Modifier panelMaterialized = ModifierMaterializer.materialize(composer, panelModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, panelPolicy);
            Updaters.set(setLocals, composer, panelLocals);
            Updaters.setKeyHash(panelHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, panelMaterialized);
            // queryBits is query's slot (bits 1–3) and goes straight to SearchInputField, whose
            // only slot uses the same bits. A value of 4 there also marks the query as changed for
            // the remembered actions below.
            int queryBits = dirty & 0xe;
            SearchInputField(query, composer, queryBits);
            Spacers.spacer(composer, Sizes.height(base, 12.0F));
            Arrangement.HorizontalOrVertical actionSpacing = Arrangements.spacedBy(12.0F);
            Modifier actionsModifier = Sizes.height(Sizes.fillWidth(base, 1.0F), 48.0F);
            MeasurePolicy actionsPolicy = RowLayouts.rowPolicy(actionSpacing, topAlign, composer, 6);
            long actionsKeyHash = composer.compoundKeyHash;
            int actionsHash = (int) (actionsKeyHash ^ actionsKeyHash >>> 32);
            CompositionLocalMap actionsLocals = composer.currentCompositionLocalMap();
            Modifier actionsMaterialized = ModifierMaterializer.materialize(composer, actionsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, actionsPolicy);
            Updaters.set(setLocals, composer, actionsLocals);
            Updaters.setKeyHash(actionsHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, actionsMaterialized);
            String clearLabel = StringResources.string(R.string.search_action_clear, composer);
            // focusTarget is attached to the clear button, so a focus request on that target lands
            // there. The button shares the row width equally with backspace.
            Modifier clearModifier = FocusRequesterModifierKt.focusRequester(Weights.weight(1.0F, true), focusTarget);
            // queryChangeBits is onQueryChange's slot (bits 16–18). A value of 131072 means the
            // callback changed, and it rebuilds every remembered action below that captures it.
            int queryChangeBits = dirty & 0x70000;
            int clearInvalid = queryChangeBits == 131072 ? 1 : 0;
            Object clearAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (clearInvalid != 0 || clearAction == empty) {
                clearAction = new ClearAction(onQueryChange, 5);
                composer.updateRememberedValue(clearAction);
            }
            Function0 onClearKey = (Function0) clearAction;
            // leftBits moves onExitLeft's slot from bits 13–15 down to bits 10–12, which is
            // KeyButton's onLeft slot, so KeyButton does not compare onLeft again. For example,
            // 16384 (changed) becomes 2048 and 8192 (unchanged) becomes 1024.
            int leftBits = dirty >> 3 & 0x1c00;
            // defaults 4 forces highlighted to false, and the clear button keeps onExitLeft as its
            // left action.
            KeyButton(clearLabel, clearModifier, false, onExitLeft, onClearKey, composer, leftBits, 4);
            String backspaceLabel = StringResources.string(R.string.search_action_backspace, composer);
            Modifier backspaceModifier = Weights.weight(1.0F, true);
            // The backspace action captures both query and onQueryChange, so a change in either
            // slot rebuilds it. Otherwise the action stored on the previous pass is reused.
            int backspaceInvalid = (queryBits == 4 ? 1 : 0) | (queryChangeBits == 131072 ? 1 : 0);
            Object backspaceAction = composer.rememberedValue();
            if (backspaceInvalid != 0 || backspaceAction == empty) {
                backspaceAction = new TextAction(query, onQueryChange);
                composer.updateRememberedValue(backspaceAction);
            }
            // defaults 12 combines 4 and 8, so highlighted is false and onLeft becomes null
            // whatever is passed here. changed 0 lets KeyButton compare the remaining arguments.
            KeyButton(backspaceLabel, backspaceModifier, false, null, (Function0) backspaceAction, composer, 0, 12);
            composer.endGroup(true);
            Spacers.spacer(composer, Sizes.height(base, 12.0F));
            int keyInvalid = (queryChangeBits == 131072 ? 1 : 0) | (queryBits == 4 ? 1 : 0);
            Object keyAction = composer.rememberedValue();
            if (keyInvalid != 0 || keyAction == empty) {
                // The letter-key action also captures query and onQueryChange, and LetterKeyboard
                // receives it as onKey.
                keyAction = new QueryAction(onQueryChange, query, 2);
                composer.updateRememberedValue(keyAction);
            }
            // dirty >> 9 & 0x70 moves onExitLeft's slot from bits 13–15 to bits 4–6,
            // LetterKeyboard's onExitLeft slot. onKey's slot stays 0, so LetterKeyboard compares
            // the remembered action itself.
            LetterKeyboard((Function1) keyAction, onExitLeft, composer, dirty >> 9 & 0x70);
            Spacers.spacer(composer, Sizes.height(base, 16.0F));
            String searchLabel = StringResources.string(R.string.search_action_search, composer);
            Modifier searchModifier = Sizes.height(Sizes.fillWidth(base, 1.0F), 48.0F);
            int searchBits = dirty & 0x1c00000;
            // searchBits is onSearch's slot (bits 22–24). The search action is rebuilt when that
            // slot reads 8388608 or the query slot reads 4.
            int searchInvalid = (queryBits == 4 ? 1 : 0) | (searchBits == 8388608 ? 1 : 0);
            Object searchAction = composer.rememberedValue();
            if (searchInvalid != 0 || searchAction == empty) {
                searchAction = new TextAction(onSearch, query, 3);
                composer.updateRememberedValue(searchAction);
            }
            // leftBits | 0x1b0 sets the modifier slot to 0x30 and the highlighted slot to 0x180,
            // so KeyButton compares neither, and it carries onExitLeft's status. defaults 0 keeps
            // highlighted true and onExitLeft as the left action.
            KeyButton(searchLabel, searchModifier, true, onExitLeft, (Function0) searchAction, composer, leftBits | 0x1b0, 0);
            // Closes the left panel's column. The next two endGroup(true) calls close the row and
            // then the outer column, undoing the three node opens in reverse order.
            composer.endGroup(true);
            // The suggestion action captures only onSearch, so query changes leave it in place.
            int suggestionInvalid = searchBits == 8388608 ? 1 : 0;
            Object suggestionAction = composer.rememberedValue();
            if (suggestionInvalid != 0 || suggestionAction == empty) {
                suggestionAction = new SuggestionAction(onSearch, 2);
                composer.updateRememberedValue(suggestionAction);
            }
            // dirty & 0x3fe forwards the query, suggestions and history slots in place, and dirty
            // >> 6 & 0xe000 moves onClear from bits 19–21 to bits 13–15. onSelect and modifier are
            // left for SuggestionsPanel to compare.
            SuggestionsPanel(query, suggestions, history, (Function1) suggestionAction, onClear, Weights.weight(1.0F, true), composer,
                    dirty & 0x3fe | dirty >> 6 & 0xe000);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchLayoutRestart(query, suggestions, history, focusTarget, onExitLeft, onQueryChange, onClear, onSearch, changed);
        }
    }

    /**
     * Shows the results grid through UiKit.resultsGrid and starts a ResultsEffect keyed on
     * items and focusPending. Its fourteen arguments need two masks: changed covers items through
     * onLoadMore in ten slots, and changed1 covers onTopEdge, onExitLeft, onBack and onOpenVideo.
     * Bit 0x400 of defaults makes onTopEdge fall back to null. headerFocus and onBack are not
     * passed on directly; they are wrapped into the two remembered handlers below.
     */
    public static final void ResultsContent(List items, FocusRequester gridFocus, FocusRequester headerFocus, int selectedIndex, int itemOffset, Function1 onOpenDetails,
            boolean focusPending, Function0 onFocusHandled, Function2 onItemFocused, Function0 onLoadMore, Function0 onTopEdge, Function0 onExitLeft, Function0 onBack,
            Function1 onOpenVideo, UiComposer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(1301212399);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(gridFocus) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(headerFocus) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(selectedIndex) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(itemOffset) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onOpenDetails) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(focusPending) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onFocusHandled) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onItemFocused) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onLoadMore) ? 536870912 : 268435456;
        }
        // With the default bit set, onTopEdge's slot is preset to 3 (bit value 6) and never
        // compared. The value itself becomes null only inside the body.
        int topEdgeDefault = defaults & 0x400;
        int dirty1;
        Function0 topEdge;
        if (topEdgeDefault != 0) {
            dirty1 = changed1 | 6;
            topEdge = onTopEdge;
        } else {
            topEdge = onTopEdge;
            if ((changed1 & 6) == 0) {
                dirty1 = changed1 | (composer.changedInstance(onTopEdge) ? 4 : 2);
            } else {
                dirty1 = changed1;
            }
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onExitLeft) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onBack) ? 256 : 128;
        }
        int dirtyLast = (changed1 & 0xc00) == 0 ? dirty1 | (composer.changedInstance(onOpenVideo) ? 2048 : 1024) : dirty1;
        // The body may be skipped only when both masks read fully unchanged. 306783378 is
        // 0x12492492, the low bit of all ten slots in the first mask, and 1170 is 0x492 for the
        // four slots in the second.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyLast & 0x493) != 1170)) {
            if (topEdgeDefault != 0) {
                topEdge = null;
            }
            Boolean pendingKey = focusPending;
            // The effect captures items, focusPending, onFocusHandled and gridFocus, and a change
            // in any of them rebuilds it. items is compared by instance; focusPending is checked
            // through its slot (1048576), gridFocus through 32 and onFocusHandled through 8388608.
            boolean effectInvalid = composer.changedInstance(items) | (dirty & 0x380000) == 1048576 | (dirty & 0x70) == 32
                    | (dirty & 0x1c00000) == 8388608;
            Object effect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (effectInvalid || effect == empty) {
                ResultsEffect resultsEffect = new ResultsEffect(items, focusPending, onFocusHandled, gridFocus, null);
                composer.updateRememberedValue(resultsEffect);
                effect = resultsEffect;
            }
            Effects.launchedEffect(items, pendingKey, (Function2) effect, composer);
            int upInvalid = (dirty & 0x380) == 256 ? 1 : 0;
            Object upAction = composer.rememberedValue();
            if (upInvalid != 0 || upAction == empty) {
                upAction = new FocusAction(headerFocus, 1);
                composer.updateRememberedValue(upAction);
            }
            Function0 focusHeader = (Function0) upAction;
            // The back handler captures onBack from the second mask, so it is rebuilt when
            // dirtyLast's onBack slot (bits 7–9) reads 256.
            int backInvalid = (dirtyLast & 0x380) == 256 ? 1 : 0;
            Object backAction = composer.rememberedValue();
            if (backInvalid != 0 || backAction == empty) {
                backAction = new IndexedAction(28, onBack);
                composer.updateRememberedValue(backAction);
            }
            Function0 backHandler = (Function0) backAction;
            int shifted3 = dirty >> 3;
            int shifted9 = dirty >> 9;
            int shifted21 = dirtyLast << 21;
            // Each term moves one slot to the callee's position. selectedIndex, itemOffset and
            // onOpenDetails drop by three bits, and onItemFocused and onLoadMore drop by nine.
            // topEdge and onExitLeft rise by 21 from the second mask, and onOpenVideo rises by 18
            // to bits 28–30. items and gridFocus keep bits 1–6.
            UiKit.resultsGrid(items, gridFocus, selectedIndex, itemOffset, onOpenDetails, onItemFocused, onLoadMore, topEdge, onExitLeft, onOpenVideo, null,
                    null, false, null, focusHeader, backHandler, 16.0F, 0.0F, 0.0F, null, composer,
                    dirty & 0x7e | shifted3 & 0x380 | shifted3 & 0x1c00 | shifted3 & 0xe000 | 0x70000 & shifted9 | shifted9 & 0x380000
                    | shifted21 & 0x1c00000 | shifted21 & 0xe000000 | dirtyLast << 18 & 0x70000000, 1572864, 932864);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ResultsContentRestart(items, gridFocus, headerFocus, selectedIndex, itemOffset, onOpenDetails, focusPending, onFocusHandled,
                    onItemFocused, onLoadMore, topEdge, onExitLeft, onBack, onOpenVideo, changed, changed1, defaults);
        }
    }

    /**
     * Shows the results title, the formatted query inside the search_results_title string, above a
     * one-row horizontal grid in a full-width column spaced 12. The grid content, SortRowContent,
     * receives the current sortKey, the per-option focus map, onExitLeft, gridFocus and
     * onSortSelect.
     */
    public static final void ResultsSection(String query, String sortKey, Map sortFocus, FocusRequester gridFocus, Function0 onExitLeft, Function1 onSortSelect,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-508920070);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(sortKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(sortFocus) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(gridFocus) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onExitLeft) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onSortSelect) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            Modifier.Companion base = Modifier.Companion;
            Modifier columnModifier = Sizes.fillWidth(base, 1.0F);
            MeasurePolicy policy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(12.0F), Alignment.Companion.getStart(), composer, 6);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            String title = StringResources.formatted(R.string.search_results_title, new Object[]{QueryDisplay.format(query, composer)}, composer);
            long titleColor = colors.textPrimary;
            long titleSize = AppTextSizes.title;
            FontWeight titleWeight = FontWeight.Companion.getMedium();
            TextViews.text(title, Paddings.padding(base, 16.0F, 0.0F, 2), titleColor, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 1597488, 0, 262056);
            // The grid is full width with 16 of horizontal padding and 44 high, and is then padded
            // by 4.
            Modifier rowModifier = Paddings.padding(Sizes.height(Sizes.fillWidth(Paddings.padding(base, 16.0F, 0.0F, 2), 1.0F), 44.0F), 4.0F);
            Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(16.0F);
            GridCells rows = new GridCells.Fixed(1);
            boolean keyChanged = (dirty & 0x70) == 32;
            // sortFocus is compared by instance. The other captured values are checked through
            // their slots: sortKey 32, onExitLeft 16384, gridFocus 2048 and onSortSelect 131072.
            // query is not captured, so a new query alone leaves the stored content in place.
            boolean invalid = composer.changedInstance(sortFocus) | keyChanged | (dirty & 0xe000) == 16384 | (dirty & 0x1c00) == 2048
                    | (dirty & 0x70000) == 131072;
            Object content = composer.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                content = new SortRowContent(sortKey, sortFocus, onExitLeft, gridFocus, onSortSelect, 2);
                composer.updateRememberedValue(content);
            }
            LazyGrids.horizontalGrid(rowModifier, null, rows, spacing, null, null, false, null, (Function1) content, composer, 24966);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PanelRestart(query, sortKey, sortFocus, gridFocus, onExitLeft, onSortSelect, changed, 1);
        }
    }

    /**
     * Shows the page for a submitted query under key navigation. A column with a back-key handler
     * holds ResultsSection and, below it in a box padded by 16, one of four views chosen by
     * state.resultState. It also owns the map that links each sort option key to a FocusRequester;
     * ResultsSection receives the whole map, and ResultsContent receives the entry for the current
     * sort key.
     */
    public static final void SearchStateBody(String query, SearchViewModel viewModel, SearchUiState state, ResultsListState listState, FocusRequester gridFocus,
            int itemOffset, Function1 onOpenDetails, Function0 onExitLeft, Function0 onBack, Function1 onOpenVideo, UiComposer composer, int changed) {
        composer.startRestartGroup(1682360078);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(state) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(listState) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(gridFocus) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(itemOffset) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onOpenDetails) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onExitLeft) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 67108864 : 33554432;
        }
        int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composer.changedInstance(onOpenVideo) ? 536870912 : 268435456) : dirty;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The focus map is built on the first pass only and never rebuilt, since no change
            // check guards it. Its key set therefore stays whatever SortOptions.all held at that
            // time.
            if (remembered == empty) {
                // One focus target per sort option, keyed by the option's key.
                Iterable options = SortOptions.all;
                // The capacity passes through MapUtils.mapCapacity and is raised to at least 16.
                // LinkedHashMap keeps the entries in SortOptions.all order, and a duplicate key
                // would leave one entry holding the later target.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = capacity >= 16 ? capacity : 16;
                Map focusBySort = new LinkedHashMap<>(size);
                for (SortOption option : (Iterable<SortOption>) options) {
                    focusBySort.put(option.key, new FocusRequester());
                }
                composer.updateRememberedValue(focusBySort);
                remembered = focusBySort;
            }
            Map sortFocus = (Map) remembered;
            String sortKey = state.sortKey;
            Modifier fill = Sizes.fillSize;
            // The back-key handler captures only onBack and is attached to the column that holds
            // both the sort row and the results.
            int backInvalid = (0xe000000 & dirtyAll) == 67108864 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            if (backInvalid != 0 || keyHandler == empty) {
                keyHandler = new KeyEventAction(4, onBack);
                composer.updateRememberedValue(keyHandler);
            }
            Modifier columnModifier = KeyInputModifierKt.onKeyEvent(fill, (Function1) keyHandler);
            MeasurePolicy policy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long keyHash = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            int hash = (int) (keyHash ^ keyHash >>> 32);
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, policy);
            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, locals);
            Integer hashValue = hash;
            Function2 setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKeyHash, composer, hashValue);
            Function1 onInit = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, onInit);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, materialized);
            boolean stateChanged = composer.changedInstance(state);
            int listStateBits = dirtyAll & 0x1c00;
            // The sort action captures state, listState and viewModel. state and viewModel are
            // compared by instance, and listState through its slot (2048).
            boolean sortInvalid = stateChanged | listStateBits == 2048 | composer.changedInstance(viewModel);
            Object sortAction = composer.rememberedValue();
            if (sortInvalid || sortAction == empty) {
                sortAction = new SortSelectAction(state, listState, viewModel, 1);
                composer.updateRememberedValue(sortAction);
            }
            Function1 onSortSelect = (Function1) sortAction;
            int shifted3 = dirtyAll >> 3;
            int shifted9 = dirtyAll >> 9;
            // The mask forwards query in place, moves gridFocus from bits 13–15 to 10–12, and
            // moves onExitLeft from bits 22–24 to 13–15. sortKey, sortFocus and onSortSelect are
            // left for ResultsSection to compare.
            ResultsSection(query, sortKey, sortFocus, gridFocus, onExitLeft, onSortSelect, composer, dirtyAll & 0xe | shifted3 & 0x1c00 | shifted9 & 0xe000);
            Modifier boxModifier = Paddings.padding(fill, 0.0F, 16.0F, 0.0F, 0.0F, 13);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, boxPolicy);
            Updaters.set(setLocals, composer, boxLocals);
            Updaters.setKeyHash(boxHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, boxMaterialized);
            ResultState result = state.resultState;
            // Each of the four branches opens a replace group with a distinct key, so going from
            // loading to success replaces the subtree instead of reusing another branch's slots.
            if (Intrinsics.areEqual(result, ResultLoading.INSTANCE)) {
                composer.startReplaceGroup(-3277827);
                UiKit.loadingIndicator(null, composer, 0);
                composer.endGroup(false);
            } else if (Intrinsics.areEqual(result, ResultEmpty.INSTANCE)) {
                composer.startReplaceGroup(-3276021);
                UiKit.messageWithAction(StringResources.string(R.string.search_empty, composer), null, null, composer, 0, 6);
                composer.endGroup(false);
            } else if (result instanceof ResultError) {
                composer.startReplaceGroup(-3272475);
                // The error branch formats ResultError.message into search_failed_with_message and
                // offers a RetryAction that is rebuilt when viewModel changes.
                String message = StringResources.formatted(R.string.search_failed_with_message, new Object[]{((ResultError) result).message}, composer);
                String retryLabel = StringResources.string(R.string.action_retry, composer);
                boolean retryInvalid = composer.changedInstance(viewModel);
                Object retry = composer.rememberedValue();
                if (retryInvalid || retry == empty) {
                    retry = new RetryAction(viewModel, 1);
                    composer.updateRememberedValue(retry);
                }
                UiKit.messageWithAction(message, retryLabel, (Function0) retry, composer, 0, 0);
                composer.endGroup(false);
            } else {
                // Any result outside the four handled kinds ends in
                // Errors.noWhenBranchMatched(), after its empty replace group is closed.
                if (!(result instanceof ResultSuccess)) {
                    composer.startReplaceGroup(-3279035);
                    composer.endGroup(false);
                    Errors.noWhenBranchMatched();
                    return;
                }
                composer.startReplaceGroup(-3262334);
                ResultSuccess success = (ResultSuccess) result;
                List items = success.items;
                // The header focus is the current sort option's own FocusRequester. Every key in
                // sortFocus comes from SortOptions.all, so state.sortKey must be one of those keys
                // for the lookup to find an entry.
                FocusRequester headerFocus = (FocusRequester) MapsKt.getValue(sortFocus, sortKey);
                // The selection is resolved from listState's stored key first and its stored index
                // second. indexOfSelected clamps the index to the list.
                int selectedIndex = indexOfSelected(success.items, (String) listState.selectedKey.getValue(), listState.indexState.getIntValue());
                boolean focusPending = (Boolean) listState.focusPending.getValue();
                // Both the focus-handled and item-focused actions capture listState and are
                // rebuilt only when its slot reads 2048.
                int handledInvalid = listStateBits == 2048 ? 1 : 0;
                Object handled = composer.rememberedValue();
                if (handledInvalid != 0 || handled == empty) {
                    handled = new IndexedAction(27, listState);
                    composer.updateRememberedValue(handled);
                }
                Function0 onFocusHandled = (Function0) handled;
                int focusInvalid = listStateBits == 2048 ? 1 : 0;
                Object focused = composer.rememberedValue();
                if (focusInvalid != 0 || focused == empty) {
                    focused = new FocusChangeAction(listState, 0);
                    composer.updateRememberedValue(focused);
                }
                Function2 onItemFocused = (Function2) focused;
                boolean loadInvalid = composer.changedInstance(viewModel);
                Object load = composer.rememberedValue();
                if (loadInvalid || load == empty) {
                    // The load-more action is a ViewModelAction naming
                    // SearchViewModel.loadNextPage and is rebuilt when viewModel changes. It is
                    // cast through FunctionRef before being passed on as an Function0.
                    ViewModelAction loadNextPage = new ViewModelAction(0, viewModel, SearchViewModel.class, "loadNextPage", "loadNextPage()V", 0, 0, 4);
                    composer.updateRememberedValue(loadNextPage);
                    load = loadNextPage;
                }
                // changed moves gridFocus down to bits 4–6, itemOffset to 13–15 and onOpenDetails
                // to 16–18. changed1 moves onExitLeft, onBack and onOpenVideo to bits 4–12.
                // defaults 1024 (0x400) makes ResultsContent replace onTopEdge with null.
                ResultsContent(items, gridFocus, headerFocus, selectedIndex, itemOffset, onOpenDetails, focusPending, onFocusHandled, onItemFocused,
                        (Function0) (FunctionReferenceImpl) load, null, onExitLeft, onBack, onOpenVideo, composer,
                        shifted9 & 0x70 | shifted3 & 0xe000 | shifted3 & 0x70000, dirtyAll >> 18 & 0x1ff0, 1024);
                composer.endGroup(false);
            }
            // The two endGroup(true) calls close the box and then the column, in reverse order of
            // opening.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchStateRestart(query, viewModel, state, listState, gridFocus, itemOffset, onOpenDetails, onExitLeft, onBack, onOpenVideo,
                    changed);
        }
    }

    /**
     * Entry point for the search screen: it collects viewModel.uiState and picks the touch or the
     * key layout from the current InputMode. In key mode it keeps a showResults flag and a
     * FocusRequester for the whole box in remembered slots, and starts a ResultsFocusEffect keyed on
     * the submitted query and that flag. It shows SearchLayout while submittedQuery is null and
     * SearchStateBody once it is set.
     */
    public static final void SearchScreen(SearchViewModel viewModel, ResultsListState listState, FocusRequester focusTarget, int itemOffset, Function1 onOpenDetails,
            Function0 onExitLeft, Function1 onOpenVideo, UiComposer composer, int changed) {
        composer.startRestartGroup(-385622080);
        // These slots are compared here whatever changed holds. listState (bits 4–6) and
        // onOpenDetails (bits 13–15) are never compared, so their slots come only from the
        // caller's changed value.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(focusTarget) ? 256 : 128)
                | (composer.changed(itemOffset) ? 2048 : 1024) | (composer.changedInstance(onExitLeft) ? 131072 : 65536)
                | (composer.changedInstance(onOpenVideo) ? 1048576 : 524288);
        RestartScope scope;
        SearchScreenRestart restart;
        // 0x92493 checks bit 0 and seven slots; 599186 is 0x92492, meaning all seven read
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            State uiState = FlowStates.collectAsState(viewModel.uiState, composer);
            // In touch mode the function returns right after TouchSearchScreen, so none of the
            // remembered slots below are created. The restart block is still stored before
            // returning.
            if ((InputMode) composer.consume(InputModes.local) == InputMode.Touch) {
                composer.startReplaceGroup(970578387);
                // The mask keeps viewModel in bits 1–3, presets listState's slot with 0x180, and
                // moves onOpenVideo from bits 19–21 down to 10–12. state is compared by
                // TouchSearchScreen itself.
                TouchSearchScreen(viewModel, (SearchUiState) uiState.getValue(), listState, onOpenVideo, composer, dirty & 0xe | 0x180 | dirty >> 9 & 0x1c00);
                composer.endGroup(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new SearchScreenRestart(viewModel, listState, focusTarget, itemOffset, onOpenDetails, onExitLeft, onOpenVideo, changed, 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // An empty replace group with its own key marks the key path, so the two input modes
            // never share one group key.
            composer.startReplaceGroup(970746562);
            composer.endGroup(false);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // showResults starts false on the first pass. In this function it is passed only
                // to ResultsFocusEffect and to the back action, and read as an effect key.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState showResults = (MutableState) remembered;
            Object focusRemembered = composer.rememberedValue();
            if (focusRemembered == empty) {
                focusRemembered = new FocusRequester();
                composer.updateRememberedValue(focusRemembered);
            }
            FocusRequester resultsFocus = (FocusRequester) focusRemembered;
            String submitted = ((SearchUiState) uiState.getValue()).submittedQuery;
            Boolean shown = (Boolean) showResults.getValue();
            // The effect captures uiState, showResults and focusTarget. It is rebuilt when uiState
            // changes or focusTarget's slot reads 256, and it is keyed on submittedQuery and the
            // shown flag.
            boolean stateChanged = composer.changed(uiState);
            int focusBits = dirty & 0x380;
            boolean effectInvalid = stateChanged | focusBits == 256;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new ResultsFocusEffect(uiState, showResults, focusTarget, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffect(submitted, shown, (Function2) effect, composer);
            // submittedQuery is read again after the effect call. A null value selects the
            // keyboard layout; any other value selects the results page for that query.
            String currentSubmitted = ((SearchUiState) uiState.getValue()).submittedQuery;
            // The whole box is focusable and carries resultsFocus, the same target later handed to
            // the search submit (EditDispatcher kind 11).
            Modifier boxModifier = Clickables.focusable(FocusRequesterModifierKt.focusRequester(Sizes.fillSize, resultsFocus), null, 3);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            if (currentSubmitted == null) {
                composer.startReplaceGroup(111523096);
                String query = ((SearchUiState) uiState.getValue()).query;
                List suggestions = ((SearchUiState) uiState.getValue()).suggestions;
                List history = ((SearchUiState) uiState.getValue()).history;
                boolean textInvalid = composer.changedInstance(viewModel);
                Object textAction = composer.rememberedValue();
                if (textInvalid || textAction == empty) {
                    textAction = new TextChangeAction(1, viewModel);
                    composer.updateRememberedValue(textAction);
                }
                Function1 onQueryChange = (Function1) textAction;
                boolean focusChanged = focusBits == 256;
                // The clear action captures viewModel and focusTarget and is rebuilt when either
                // changes; focusBits == 256 is focusTarget's changed value.
                boolean clearInvalid = composer.changedInstance(viewModel) | focusChanged;
                Object clearAction = composer.rememberedValue();
                if (clearInvalid || clearAction == empty) {
                    clearAction = new ClearSearchAction(viewModel, focusTarget, 1);
                    composer.updateRememberedValue(clearAction);
                }
                Function0 onClear = (Function0) clearAction;
                boolean searchInvalid = composer.changedInstance(viewModel);
                Object searchAction = composer.rememberedValue();
                if (searchInvalid || searchAction == empty) {
                    // The search submit (EditDispatcher kind 11) is rebuilt only when viewModel changes. resultsFocus is
                    // remembered once, so it stays the same object across passes.
                    searchAction = new EditDispatcher(listState, viewModel, resultsFocus, 11);
                    composer.updateRememberedValue(searchAction);
                }
                // dirty << 3 & 0x1c00 moves focusTarget from bits 7–9 to 10–12, and dirty >> 3 &
                // 0xe000 moves onExitLeft from 16–18 to 13–15. The query, the two lists and the
                // three callbacks are compared by SearchLayout.
                SearchLayout(query, suggestions, history, focusTarget, onExitLeft, onQueryChange, onClear, (Function1) searchAction, composer,
                        dirty << 3 & 0x1c00 | dirty >> 3 & 0xe000);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(112348967);
                SearchUiState current = (SearchUiState) uiState.getValue();
                boolean backInvalid = composer.changedInstance(viewModel);
                Object backAction = composer.rememberedValue();
                if (backInvalid || backAction == empty) {
                    // The back action captures viewModel and showResults, but only viewModel is
                    // compared, because showResults is a remembered state object that stays the
                    // same.
                    backAction = new PairAction(22, viewModel, showResults);
                    composer.updateRememberedValue(backAction);
                }
                Function0 onBack = (Function0) backAction;
                int shifted6 = dirty << 6;
                // The mask moves viewModel to bits 4–6, focusTarget to gridFocus's bits 13–15,
                // itemOffset to 16–18, onExitLeft to 22–24 and onOpenVideo to 28–30. 0xc00 and
                // 0x180000 preset listState and onOpenDetails, while query, state and onBack are
                // compared by SearchStateBody.
                SearchStateBody(currentSubmitted, viewModel, current, listState, focusTarget, itemOffset, onOpenDetails, onExitLeft, onBack, onOpenVideo,
                        composer, dirty << 3 & 0x70 | 0xc00 | 0xe000 & shifted6 | 0x70000 & shifted6 | 0x180000 | shifted6 & 0x1c00000
                        | dirty << 9 & 0x70000000);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new SearchScreenRestart(viewModel, listState, focusTarget, itemOffset, onOpenDetails, onExitLeft, onOpenVideo, changed, 1);
        scope.block = restart;
    }

    /**
     * Draws one sort option, 40 high with its width bounded from 44, whose border and text react
     * to selection and focus. Focus is kept in a remembered boolean that FocusStateAction
     * receives, and that action is attached through onFocusChange. The key handler is built from
     * onLeft, onDown and onSelect, and a click also calls onSelect.
     */
    public static final void SortChip(SortOption option, boolean selected, Modifier modifier, Function0 onLeft, Function0 onDown, Function0 onSelect,
            UiComposer composer, int changed) {
        composer.startRestartGroup(197381748);
        int dirty = changed | (composer.changed(option) ? 4 : 2) | (composer.changed(selected) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128)
                | (composer.changedInstance(onLeft) ? 2048 : 1024) | (composer.changedInstance(onDown) ? 16384 : 8192)
                | (composer.changedInstance(onSelect) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            State focused = (MutableState) remembered;
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(999.0F);
            // The border is the accent color when focused and PlayerColors.DIVIDER otherwise.
            // Text is accent when selected, textPrimary when only focused and textSecondary
            // otherwise, so a selected chip that is also focused keeps the accent text.
            long borderColor = ((Boolean) focused.getValue()).booleanValue() ? colors.accent : PlayerColors.DIVIDER;
            long textColor;
            if (selected) {
                textColor = colors.accent;
            } else if ((Boolean) focused.getValue()) {
                textColor = colors.textPrimary;
            } else {
                textColor = colors.textSecondary;
            }
            // The border width is 3 when focused and 1 otherwise. With animations enabled, the
            // width, border color and text color each move to their target through a 150 tween,
            // each in its own replace group; with them disabled, the targets are used directly.
            boolean animate = settings.p;
            float borderWidth = 1.0F;
            if (animate) {
                // The animated and static branches use distinct group keys, so turning the setting
                // on or off swaps the group instead of placing stored animation state in the wrong
                // slot.
                composer.startReplaceGroup(390137524);
                if ((Boolean) focused.getValue()) {
                    borderWidth = 3.0F;
                } else {
                }
                borderWidth = Animations.animateDp(borderWidth, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()),
                        "searchSortBorderWidth", composer, 432);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(390416896);
                composer.endGroup(false);
                if ((Boolean) focused.getValue()) {
                    borderWidth = 3.0F;
                } else {
                }
            }
            if (animate) {
                composer.startReplaceGroup(390556489);
                borderColor = Animations.animateColor(borderColor, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()),
                        "searchSortBorder", composer, 432);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(390783347);
                composer.endGroup(false);
            }
            if (animate) {
                composer.startReplaceGroup(390871821);
                textColor = Animations.animateColor(textColor, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()),
                        "searchSortText", composer, 432);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(391094773);
                composer.endGroup(false);
            }
            Object interactionRemembered = composer.rememberedValue();
            if (interactionRemembered == empty) {
                interactionRemembered = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionRemembered);
            }
            MutableInteractionSource interactions = (MutableInteractionSource) interactionRemembered;
            Modifier clipped = ClipKt.clip(Sizes.widthIn(Sizes.height(modifier, 40.0F), 44.0F, Float.NaN), shape);
            BorderStroke stroke = Borders.stroke(borderWidth, borderColor);
            Modifier bordered = Borders.border(clipped, Borders.width(stroke), stroke.getBrush(), shape);
            int selectBits = 0x70000 & dirty;
            // The focus action captures onSelect, focused and selected, and is rebuilt when
            // selected's slot reads 32 or onSelect's reads 131072. focusState is assigned on both
            // paths because the text weight below reads it.
            int focusInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | (selectBits == 131072 ? 1 : 0);
            Object focusAction = composer.rememberedValue();
            State focusState;
            if (focusInvalid == 0 && focusAction != empty) {
                focusState = focused;
            } else {
                focusAction = new FocusStateAction(1, onSelect, focusState = focused, selected);
                composer.updateRememberedValue(focusAction);
            }
            Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(bordered, (Function1) focusAction);
            // The key handler is rebuilt when onDown (16384), onLeft (2048) or onSelect (131072)
            // reads changed.
            int keyInvalid = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0) | (selectBits == 131072 ? 1 : 0);
            Object keyAction = composer.rememberedValue();
            if (keyInvalid != 0 || keyAction == empty) {
                keyAction = new SortKeyHandler(onLeft, onDown, onSelect);
                composer.updateRememberedValue(keyAction);
            }
            // The modifier wraps, in order: the border, the focus-change listener, the key
            // handler, focusable with the shared Interactions, a click that calls onSelect, then 8
            // of horizontal padding. The same Interactions object is handed to both focusable and
            // clickableWith.
            Modifier chipModifier = Paddings.padding(Clickables.clickable(Clickables.focusable(KeyInputModifierKt.onKeyEvent(focusModifier,
                    (Function1) keyAction), interactions, 1), interactions, onSelect), 8.0F, 0.0F, 2);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, chipModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            String label = StringResources.string(option.labelRes, composer);
            long size = AppTextSizes.chip;
            long lineHeight = AppTextSizes.chipLineHeight;
            // The weight is medium when the chip is selected or focused, and normal only when
            // neither holds.
            FontWeight weight = !selected && !((Boolean) focusState.getValue()).booleanValue() ? FontWeight.Companion.getNormal() : FontWeight.Companion.getMedium();
            TextStyle style = TextStyles.textStyle(0L, 0L, null, 0L, 0L, 0, 0L, new PlatformTextStyle(false), 16252927);
            TextViews.text(label, null, textColor, size, weight, 0L, TextViews.textAlign(3), lineHeight, 0, false, 1, 0, style, composer, 24576, 24624, 111530);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SortChipRestart(option, selected, modifier, onLeft, onDown, onSelect, changed);
        }
    }

    /**
     * Draws a full-width button, 48 high, on a rounded surface whose content is WideButtonContent
     * with the theme colors and the shown text. displayText is optional: bit 2 of defaults makes
     * it fall back to label.
     */
    public static final void WideButton(String label, String displayText, Function0 onClick, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(1923361957);
        int dirty = changed | (composer.changed(label) ? 4 : 2);
        int textBits;
        String text;
        // When not defaulted, displayText is compared whatever changed holds. A defaulted
        // displayText gets slot value 16 without comparison, since label is used in its place.
        if ((defaults & 2) == 0) {
            text = displayText;
            if (composer.changed(displayText)) {
                textBits = 32;
            } else {
                textBits = 16;
            }
        } else {
            text = displayText;
            textBits = 16;
        }
        int dirtyAll = dirty | textBits | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
            // When bit 0 of changed is set and the composer reports the defaults still valid, the
            // defaults block is skipped and text keeps displayText. Both paths that take the
            // default clear the 0x70 slot.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirtyAll &= ~0x70;
                }
            } else if ((defaults & 2) != 0) {
                // The shown text defaults to the label.
                dirtyAll &= ~0x70;
                text = label;
            }
            composer.endDefaults();
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            // dirtyAll << 9 & 0x70000 moves onClick's slot from bits 7–9 to bits 16–18 of the
            // surface call's mask.
            FocusSurfaces.surface(Sizes.height(Sizes.fillWidth(Modifier.Companion, 1.0F), 48.0F), false, false, shape, 0.0F, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, onClick, null, null, ComposableLambdaKt.rememberComposableLambda(-1181994416, true, new WideButtonContent(0, colors, text), composer.composer, 0), composer, 54,
                    dirtyAll << 9 & 0x70000 | 0x6000000, 229364);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block stores text after the default has been applied, together with the
            // original defaults value.
            scope.block = new SharedRestart(label, text, onClick, changed, defaults, 12);
        }
    }

    /**
     * Fills the space beside the keyboard panel with one of three views, padded 24 and filling the
     * height. A blank query shows a prompt or the history list, a query with no suggestions shows
     * a message, and otherwise a one-column grid of suggestions appears. Query "" with history [a,
     * b] shows HistoryList; query "ab" with no suggestions shows the message even when history is
     * not empty.
     */
    public static final void SuggestionsPanel(String query, List suggestions, List history, Function1 onSelect, Function0 onClear, Modifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-1849691993);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(suggestions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(history) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClear) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            Modifier panelModifier = Paddings.padding(modifier.then(Sizes.fillHeight), 24.0F, 0.0F, 0.0F, 0.0F, 14);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, panelModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // The blank-query case nests a second replace group for history versus prompt, so the
            // outer key stays fixed while the inner one switches.
            if (StringsKt.isBlank(query)) {
                composer.startReplaceGroup(1589736063);
                if (history.isEmpty()) {
                    composer.startReplaceGroup(1589765420);
                    EmptyMessage(StringResources.string(R.string.search_empty_prompt, composer), composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1589858885);
                    // dirty >> 6 & 0x3fe moves history, onSelect and onClear from bits 7–15 down
                    // to HistoryList's bits 1–9.
                    HistoryList(history, onSelect, onClear, composer, dirty >> 6 & 0x3fe);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else if (suggestions.isEmpty()) {
                composer.startReplaceGroup(1590080814);
                EmptyMessage(StringResources.string(R.string.search_no_suggestions, composer), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1590193127);
                Modifier fill = Sizes.fillSize;
                GridCells columns = new GridCells.Fixed(1);
                Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(8.0F);
                // The list content captures suggestions, colors and onSelect. It is rebuilt when
                // onSelect's slot reads 2048 or when the colors or the list instance changed.
                boolean invalid = (dirty & 0x1c00) == 2048 | (composer.changed(colors) | composer.changedInstance(suggestions));
                Object content = composer.rememberedValue();
                if (invalid || content == Composer.Companion.getEmpty()) {
                    content = new SuggestionListContent(suggestions, colors, onSelect, 1);
                    composer.updateRememberedValue(content);
                }
                LazyGrids.verticalGrid(fill, null, columns, spacing, null, null, false, null, (Function1) content, composer, 24966, 490);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PanelRestart(query, suggestions, history, onSelect, onClear, modifier, changed, 2);
        }
    }

    /**
     * Draws an 86-wide, full-height clickable box. A primary button uses the accent fill, a
     * PlayerColors.DIVIDER border and PlayerColors.PRIMARY_TEXT text; otherwise it uses the surface
     * fill, an outline border and textSecondary text. Bit 2 of defaults makes primary false.
     */
    public static final void ActionButton(String label, boolean primary, Function0 onClick, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-724701774);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // A defaulted primary gets slot value 3 (0x30) and is not compared.
        int primaryDefault = defaults & 2;
        if (primaryDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(primary) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (primaryDefault != 0) {
                primary = false;
            }
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier background = Backgrounds.background(ClipKt.clip(Sizes.width(Modifier.Companion, 86.0F).then(Sizes.fillHeight), shape),
                    primary ? colors.accent : colors.surface, shape);
            BorderStroke stroke = Borders.stroke(1.0F, primary ? PlayerColors.DIVIDER : colors.outline);
            Modifier buttonModifier = Clickables.clickable(Borders.border(background, Borders.width(stroke), stroke.getBrush(), shape), false, null, onClick, 15);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, buttonModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // dirty & 0xe puts label's slot into the first slot of the text call's mask.
            TextViews.text(label, null, primary ? PlayerColors.PRIMARY_TEXT : colors.textSecondary, AppTextSizes.button, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 1, 0,
                    null, composer, dirty & 0xe | 0x186000, 24576, 245674);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionButtonRestart(label, primary, onClick, changed, defaults);
        }
    }

    /**
     * Draws the touch search row, 56 high with items spaced 12: a weighted text field holding
     * focusTarget, an optional clear button and a primary search button. Typing calls
     * onQueryChange directly. The keyboard action set and the search button both use actions built
     * from onSearch and the current query.
     */
    public static final void SearchBar(String query, FocusRequester focusTarget, Function1 onQueryChange, Function0 onClear, Function1 onSearch, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-1257795405);
        // focusTarget's slot (bits 4–6) is never compared here and comes only from changed.
        // TouchSearchScreen passes 48 to preset it.
        int dirty = changed | (composer.changed(query) ? 4 : 2) | (composer.changedInstance(onQueryChange) ? 256 : 128)
                | (composer.changedInstance(onClear) ? 2048 : 1024) | (composer.changedInstance(onSearch) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier rowModifier = Sizes.height(Sizes.fillWidth(Modifier.Companion, 1.0F), 56.0F);
            MeasurePolicy policy = RowLayouts.rowPolicy(Arrangements.spacedBy(12.0F), Alignment.Companion.getCenterVertically(), composer, 54);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            Modifier fieldBackground = Backgrounds.background(ClipKt.clip(FocusRequesterModifierKt.focusRequester(Weights.weight(1.0F, true).then(Sizes.fillHeight),
                    focusTarget), shape), colors.surface, shape);
            BorderStroke stroke = Borders.stroke(1.0F, colors.outline);
            Modifier fieldModifier = Paddings.padding(Borders.border(fieldBackground, Borders.width(stroke), stroke.getBrush(), shape), 16.0F, 0.0F, 2);
            TextStyle style = TextStyles.textStyle(colors.textPrimary, AppTextSizes.input, FontWeight.Companion.getMedium(), 0L, 0L, 0, 0L, null, 16777208);
            SolidColor cursor = Brushes.solid(colors.accent);
            KeyboardOptions keyboard = TextFields.keyboardOptions(119);
            int searchBits = 0xe000 & dirty;
            int queryBits = dirty & 0xe;
            // Both the submit action and the search button's action capture onSearch and query, so
            // each is rebuilt when either slot reads changed (16384 or 4).
            int submitInvalid = (searchBits == 16384 ? 1 : 0) | (queryBits == 4 ? 1 : 0);
            Object submit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (submitInvalid != 0 || submit == empty) {
                submit = new QueryAction(onSearch, query, 0);
                composer.updateRememberedValue(submit);
            }
            Function1 onSubmit = (Function1) submit;
            KeyboardActions actions = new KeyboardActions(null, null, null, null, onSubmit, null);
            ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(193093362, true, new PlaceholderContent(0, query, colors), composer.composer, 0);
            int shifted3 = dirty >> 3;
            // The field's mask keeps query in bits 1–3 and moves onQueryChange from bits 7–9 to
            // 4–6; the remaining bits are fixed.
            TextFields.textField(query, onQueryChange, fieldModifier, false, style, keyboard, actions, true, 0, 0, null, null, cursor, decoration, composer,
                    shifted3 & 0x70 | (0x6180000 | queryBits));
            // The clear button exists only for a non-blank query. Each branch has its own group
            // key, so the button's slots are dropped when the query becomes blank.
            if (!StringsKt.isBlank(query)) {
                composer.startReplaceGroup(37289292);
                // shifted3 & 0x380 moves onClear from bits 10–12 to ActionButton's onClick slot at
                // bits 7–9. defaults 2 makes the button non-primary.
                ActionButton(StringResources.string(R.string.search_action_clear, composer), false, onClear, composer, shifted3 & 0x380, 2);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(37419027);
                composer.endGroup(false);
            }
            String searchLabel = StringResources.string(R.string.search_action_search, composer);
            int searchInvalid = (searchBits == 16384 ? 1 : 0) | (queryBits == 4 ? 1 : 0);
            Object searchAction = composer.rememberedValue();
            if (searchInvalid != 0 || searchAction == empty) {
                searchAction = new TextAction(onSearch, query, 1);
                composer.updateRememberedValue(searchAction);
            }
            // changed 48 presets the primary slot because true is a constant here, and defaults 0
            // keeps that value.
            ActionButton(searchLabel, true, (Function0) searchAction, composer, 48, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SearchBarRestart(query, focusTarget, onQueryChange, onClear, onSearch, changed);
        }
    }

    /**
     * Touch version of the results heading: the formatted title above a two-row horizontal grid.
     * The grid content is a QueryAction built from sortKey and onSortSelect, rebuilt when either
     * slot reads changed.
     */
    public static final void ResultsHeader(String query, String sortKey, Function1 onSortSelect, UiComposer composer, int changed) {
        composer.startRestartGroup(1143405687);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(sortKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSortSelect) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            Modifier.Companion base = Modifier.Companion;
            Modifier columnModifier = Sizes.fillWidth(base, 1.0F);
            MeasurePolicy policy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(12.0F), Alignment.Companion.getStart(), composer, 6);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            TextViews.text(StringResources.formatted(R.string.search_results_title, new Object[]{QueryDisplay.format(query, composer)}, composer), null,
                    colors.textPrimary, AppTextSizes.title, FontWeight.Companion.getMedium(), 0L, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578);
            // The grid is full width and two 40-high SortButton rows high.
            Modifier rowModifier = Sizes.height(Sizes.fillWidth(base, 1.0F), 80.0F);
            Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(12.0F);
            GridCells rows = new GridCells.Fixed(2);
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object content = composer.rememberedValue();
            if (invalid != 0 || content == Composer.Companion.getEmpty()) {
                content = new QueryAction(sortKey, onSortSelect);
                composer.updateRememberedValue(content);
            }
            LazyGrids.horizontalGrid(rowModifier, null, rows, spacing, null, null, false, null, (Function1) content, composer, 24966);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SharedRestart(query, sortKey, onSortSelect, changed, 10);
        }
    }

    /**
     * Touch results page: a column spaced 16 with ResultsHeader and a box showing loading, empty,
     * error or success content from state.resultState. It keeps its own grid and header
     * FocusTargets in remembered slots that are created once. For success it calls ResultsContent
     * with itemOffset 0, focusPending false, and several handlers that are remembered once without
     * change checks.
     */
    public static final void ResultsBody(String query, SearchViewModel viewModel, SearchUiState state, ResultsListState listState, Function0 onBack,
            Function1 onOpenVideo, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(414832086);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(state) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(listState) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onOpenVideo) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object gridRemembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (gridRemembered == empty) {
                gridRemembered = new FocusRequester();
                composer.updateRememberedValue(gridRemembered);
            }
            FocusRequester gridFocus = (FocusRequester) gridRemembered;
            Object headerRemembered = composer.rememberedValue();
            if (headerRemembered == empty) {
                headerRemembered = new FocusRequester();
                composer.updateRememberedValue(headerRemembered);
            }
            FocusRequester headerFocus = (FocusRequester) headerRemembered;
            Modifier fill = Sizes.fillSize;
            Modifier columnModifier = modifier.then(fill);
            MeasurePolicy policy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(16.0F), Alignment.Companion.getStart(), composer, 6);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, policy);
            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, locals);
            Integer hashValue = hash;
            Function2 setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKeyHash, composer, hashValue);
            Function1 onInit = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, onInit);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, materialized);
            String sortKey = state.sortKey;
            boolean stateChanged = composer.changedInstance(state);
            int listStateBits = dirty & 0x1c00;
            // This sort action is the same kind as in SearchStateBody but with last argument 0. It
            // is rebuilt when state, listState's slot or viewModel changes.
            boolean sortInvalid = stateChanged | listStateBits == 2048 | composer.changedInstance(viewModel);
            Object sortAction = composer.rememberedValue();
            if (sortInvalid || sortAction == empty) {
                sortAction = new SortSelectAction(state, listState, viewModel, 0);
                composer.updateRememberedValue(sortAction);
            }
            // Only query's slot is forwarded; sortKey and the action are compared by
            // ResultsHeader.
            ResultsHeader(query, sortKey, (Function1) sortAction, composer, dirty & 0xe);
            // System back runs onBack too: after a touch submit nothing holds the focus, so the
            // grid's back key never comes.
            AppUtils.BackNavigationHandler(true, onBack, composer, 0, 0);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, fill);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, boxPolicy);
            Updaters.set(setLocals, composer, boxLocals);
            Updaters.setKeyHash(boxHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, boxMaterialized);
            ResultState result = state.resultState;
            if (Intrinsics.areEqual(result, ResultLoading.INSTANCE)) {
                composer.startReplaceGroup(1235180621);
                UiKit.loadingIndicator(null, composer, 0);
                composer.endGroup(false);
            } else if (Intrinsics.areEqual(result, ResultEmpty.INSTANCE)) {
                composer.startReplaceGroup(1235182427);
                UiKit.messageWithAction(StringResources.string(R.string.search_empty, composer), null, null, composer, 0, 6);
                composer.endGroup(false);
            } else if (result instanceof ResultError) {
                composer.startReplaceGroup(1235185973);
                // Same error handling as SearchStateBody, but with a RetryAction whose last
                // argument is 0.
                String message = StringResources.formatted(R.string.search_failed_with_message, new Object[]{((ResultError) result).message}, composer);
                String retryLabel = StringResources.string(R.string.action_retry, composer);
                boolean retryInvalid = composer.changedInstance(viewModel);
                Object retry = composer.rememberedValue();
                if (retryInvalid || retry == empty) {
                    retry = new RetryAction(viewModel, 0);
                    composer.updateRememberedValue(retry);
                }
                UiKit.messageWithAction(message, retryLabel, (Function0) retry, composer, 0, 0);
                composer.endGroup(false);
            } else {
                if (!(result instanceof ResultSuccess)) {
                    composer.startReplaceGroup(1235179367);
                    composer.endGroup(false);
                    Errors.noWhenBranchMatched();
                    return;
                }
                composer.startReplaceGroup(1235196068);
                List items = ((ResultSuccess) result).items;
                int selectedIndex = indexOfSelected(items, (String) listState.selectedKey.getValue(), listState.indexState.getIntValue());
                // IgnoredSelection and both NoOpAction instances are remembered with no
                // invalidation, so each is created once at its position and reused on every later
                // pass.
                Object selection = composer.rememberedValue();
                if (selection == empty) {
                    selection = new IgnoredSelection(24);
                    composer.updateRememberedValue(selection);
                }
                Function1 onOpenDetails = (Function1) selection;
                Object handled = composer.rememberedValue();
                if (handled == empty) {
                    handled = new NoOpAction(23);
                    composer.updateRememberedValue(handled);
                }
                Function0 onFocusHandled = (Function0) handled;
                int focusInvalid = listStateBits == 2048 ? 1 : 0;
                Object focused = composer.rememberedValue();
                if (focusInvalid != 0 || focused == empty) {
                    focused = new FocusChangeAction(listState, 1);
                    composer.updateRememberedValue(focused);
                }
                Function2 onItemFocused = (Function2) focused;
                boolean loadInvalid = composer.changedInstance(viewModel);
                Object load = composer.rememberedValue();
                if (loadInvalid || load == empty) {
                    ViewModelAction loadNextPage = new ViewModelAction(0, viewModel, SearchViewModel.class, "loadNextPage", "loadNextPage()V", 0, 0, 5);
                    composer.updateRememberedValue(loadNextPage);
                    load = loadNextPage;
                }
                Function0 onLoadMore = (Function0) (FunctionReferenceImpl) load;
                boolean listChanged = listStateBits == 2048;
                // The top-edge action captures listState and viewModel and is rebuilt when either
                // changes.
                boolean topInvalid = composer.changedInstance(viewModel) | listChanged;
                Object top = composer.rememberedValue();
                if (topInvalid || top == empty) {
                    top = new PairAction(21, listState, viewModel);
                    composer.updateRememberedValue(top);
                }
                Function0 onTopEdge = (Function0) top;
                Object left = composer.rememberedValue();
                if (left == empty) {
                    left = new NoOpAction(24);
                    composer.updateRememberedValue(left);
                }
                Function0 onExitLeft = (Function0) left;
                int shifted6 = dirty >> 6;
                // 14377392 is 0xDB61B0. It presets the slots of gridFocus, headerFocus,
                // itemOffset, onOpenDetails, focusPending and onFocusHandled to 3, and leaves
                // items, selectedIndex, onItemFocused and onLoadMore to be compared. changed1
                // presets onExitLeft (0x30) and shifts onBack from bits 13–15 and onOpenVideo
                // from bits 16–18 down by six; onTopEdge is compared.
                ResultsContent(items, gridFocus, headerFocus, selectedIndex, 0, onOpenDetails, false, onFocusHandled, onItemFocused, onLoadMore, onTopEdge,
                        onExitLeft, onBack, onOpenVideo, composer, 14377392, shifted6 & 0x380 | 0x30 | shifted6 & 0x1c00, 0);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ResultsBodyRestart(query, viewModel, state, listState, onBack, onOpenVideo, modifier, changed);
        }
    }

    /**
     * Touch layout. A launched RequestFocusEffect, keyed on Unit.INSTANCE, is aimed at the
     * search field's FocusRequester. The screen then shows SearchBar, an 18 spacer, and either
     * SuggestionsSection while no query is submitted or ResultsBody for the submitted query. Text
     * edits call SearchViewModel.updateSearchText through a ViewModelCallback; back from results
     * uses backToKeyboard, and clearing history uses clearSearchHistory.
     */
    public static final void TouchSearchScreen(SearchViewModel viewModel, SearchUiState state, ResultsListState listState, Function1 onOpenVideo,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-1060771703);
        // viewModel and state are always compared; listState and onOpenVideo are compared only
        // when the caller left their slots zero.
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changedInstance(state) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(listState) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onOpenVideo) ? 2048 : 1024) : dirty;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            Object focusRemembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusRemembered == empty) {
                focusRemembered = new FocusRequester();
                composer.updateRememberedValue(focusRemembered);
            }
            FocusRequester searchFocus = (FocusRequester) focusRemembered;
            FocusManager focusController = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                effect = new RequestFocusEffect(searchFocus, null, 1);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffect(Unit.INSTANCE, (Function2) effect, composer);
            Modifier columnModifier = Paddings.padding(Sizes.fillSize, 16.0F, 20.0F, 16.0F, 16.0F);
            MeasurePolicy policy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            String query = state.query;
            boolean textInvalid = composer.changedInstance(viewModel);
            Object textAction = composer.rememberedValue();
            if (textInvalid || textAction == empty) {
                ViewModelCallback updateText = new ViewModelCallback(1, viewModel, SearchViewModel.class, "updateSearchText",
                        "updateSearchText(Ljava/lang/String;)V", 0, 0, 4);
                composer.updateRememberedValue(updateText);
                textAction = updateText;
            }
            Function1 onQueryChange = (Function1) (FunctionReferenceImpl) textAction;
            boolean clearInvalid = composer.changedInstance(viewModel);
            Object clearAction = composer.rememberedValue();
            if (clearInvalid || clearAction == empty) {
                clearAction = new ClearSearchAction(viewModel, searchFocus, 0);
                composer.updateRememberedValue(clearAction);
            }
            Function0 onClear = (Function0) clearAction;
            int listStateBits = dirtyAll & 0x380;
            boolean listChanged = listStateBits == 256;
            // The search and select actions capture listState, viewModel and the FocusController
            // read from UiLocals. A new viewModel or controller, or listState's slot reading 256,
            // rebuilds them. They differ only in the last constructor argument: 0 for the bar and
            // 1 for list selections.
            boolean searchInvalid = composer.changedInstance(viewModel) | listChanged | composer.changedInstance(focusController);
            Object searchAction = composer.rememberedValue();
            if (searchInvalid || searchAction == empty) {
                searchAction = new SearchSubmitAction(listState, viewModel, focusController, 0);
                composer.updateRememberedValue(searchAction);
            }
            // changed 48 presets focusTarget's slot because searchFocus is a remembered object;
            // SearchBar compares the other slots.
            SearchBar(query, searchFocus, onQueryChange, onClear, (Function1) (FunctionReferenceImpl) searchAction, composer, 48);
            Spacers.spacer(composer, Sizes.height(Modifier.Companion, 18.0F));
            String submitted = state.submittedQuery;
            if (submitted == null) {
                composer.startReplaceGroup(658357970);
                String currentQuery = state.query;
                List suggestions = state.suggestions;
                List history = state.history;
                boolean selectListChanged = listStateBits == 256;
                boolean selectInvalid = composer.changedInstance(viewModel) | selectListChanged | composer.changedInstance(focusController);
                Object selectAction = composer.rememberedValue();
                if (selectInvalid || selectAction == empty) {
                    selectAction = new SearchSubmitAction(listState, viewModel, focusController, 1);
                    composer.updateRememberedValue(selectAction);
                }
                Function1 onSelect = (Function1) (FunctionReferenceImpl) selectAction;
                boolean historyInvalid = composer.changedInstance(viewModel);
                Object clearHistory = composer.rememberedValue();
                if (historyInvalid || clearHistory == empty) {
                    ViewModelAction clearSearchHistory = new ViewModelAction(0, viewModel, SearchViewModel.class, "clearSearchHistory", "clearSearchHistory()V",
                            0, 0, 6);
                    composer.updateRememberedValue(clearSearchHistory);
                    clearHistory = clearSearchHistory;
                }
                // SuggestionsSection compares all six of its arguments itself, so passing 0 here
                // loses nothing.
                SuggestionsSection(currentQuery, suggestions, history, onSelect, (Function0) (FunctionReferenceImpl) clearHistory, Weights.weight(1.0F, true),
                        composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(658697172);
                boolean backInvalid = composer.changedInstance(viewModel);
                Object backAction = composer.rememberedValue();
                if (backInvalid || backAction == empty) {
                    ViewModelAction backToKeyboard = new ViewModelAction(0, viewModel, SearchViewModel.class, "backToKeyboard", "backToKeyboard()V", 0, 0, 7);
                    composer.updateRememberedValue(backToKeyboard);
                    backAction = backToKeyboard;
                }
                // The mask moves viewModel, state and listState from bits 1–9 up to 4–12, and
                // onOpenVideo from bits 10–12 to 16–18. submitted, onBack and the modifier are
                // compared by ResultsBody.
                ResultsBody(submitted, viewModel, state, listState, (Function0) (FunctionReferenceImpl) backAction, onOpenVideo, Weights.weight(1.0F, true), composer,
                        dirtyAll << 3 & 0x1ff0 | 0x70000 & dirtyAll << 6);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TouchScreenRestart(viewModel, state, listState, onOpenVideo, changed, 3);
        }
    }

    /**
     * Touch version of a sort option: a clickable rounded button 40 high with its width bounded
     * from 72. A selected button uses the accent fill and onHighlight text, an unselected one the
     * surface fill and textSecondary text, with the border taken from PlayerColors.DIVIDER or
     * colors.outline.
     */
    public static final void SortButton(SortOption option, boolean selected, Function0 onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(552329328);
        int dirty = changed | (composer.changed(option) ? 4 : 2) | (composer.changed(selected) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(AppTheme.colors);
            RoundedCornerShape shape = Shapes.rounded(999.0F);
            Modifier background = Backgrounds.background(ClipKt.clip(Sizes.widthIn(Sizes.height(Modifier.Companion, 40.0F), 72.0F, Float.NaN), shape),
                    selected ? colors.accent : colors.surface, shape);
            BorderStroke stroke = Borders.stroke(1.0F, selected ? PlayerColors.DIVIDER : colors.outline);
            Modifier buttonModifier = Paddings.padding(Clickables.clickable(Borders.border(background, Borders.width(stroke), stroke.getBrush(), shape), false,
                    null, onClick, 15), 16.0F, 0.0F, 2);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            // This is the same fold as elsewhere; XOR is commutative, so the swapped operand order
            // gives the same value.
            int hash = (int) (keyHash >>> 32 ^ keyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, buttonModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            String label = StringResources.string(option.labelRes, composer);
            long textColor = selected ? PlayerColors.PRIMARY_TEXT : colors.textSecondary;
            long size = AppTextSizes.chip;
            long lineHeight = AppTextSizes.chipLineHeight;
            TextViews.text(label, null, textColor, size, selected ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(), 0L, null, lineHeight, 0, false, 1, 0,
                    TextStyles.textStyle(0L, 0L, null, 0L, 0L, 0, 0L, new PlatformTextStyle(false), 16252927), composer, 24576, 24624, 112554);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonLambda(option, selected, onClick, changed);
        }
    }

    /**
     * Touch counterpart of SuggestionsPanel that puts the choice into four flat branches, in this
     * order: blank query with no history, blank query, no suggestions, suggestions list.
     */
    public static final void SuggestionsSection(String query, List suggestions, List history, Function1 onSelect, Function0 onClear, Modifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-32409019);
        int dirty = changed | (composer.changed(query) ? 4 : 2) | (composer.changedInstance(suggestions) ? 32 : 16)
                | (composer.changedInstance(history) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024)
                | (composer.changedInstance(onClear) ? 16384 : 8192) | (composer.changed(modifier) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            Modifier fill = Sizes.fillSize;
            Modifier boxModifier = modifier.then(fill);
            MeasurePolicy policy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, policy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, hashValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // This test must stay first; the next branch only checks for a blank query and would
            // otherwise show an empty HistoryList.
            if (StringsKt.isBlank(query) && history.isEmpty()) {
                composer.startReplaceGroup(1264983839);
                EmptyMessage(StringResources.string(R.string.search_empty_prompt, composer), composer, 0);
                composer.endGroup(false);
            } else if (StringsKt.isBlank(query)) {
                composer.startReplaceGroup(1264987597);
                HistoryList(history, onSelect, onClear, composer, dirty >> 6 & 0x3fe);
                composer.endGroup(false);
            } else if (suggestions.isEmpty()) {
                composer.startReplaceGroup(1264993729);
                EmptyMessage(StringResources.string(R.string.search_no_suggestions, composer), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(560227130);
                AppColors colors = (AppColors) composer.consume(AppTheme.colors);
                GridCells columns = new GridCells.Fixed(1);
                Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(8.0F);
                // The list content uses last argument 0 where SuggestionsPanel uses 1. It is
                // rebuilt on the same conditions: onSelect's slot reading 2048, or a change in the
                // colors or the list instance.
                boolean invalid = (dirty & 0x1c00) == 2048 | (composer.changed(colors) | composer.changedInstance(suggestions));
                Object content = composer.rememberedValue();
                if (invalid || content == Composer.Companion.getEmpty()) {
                    content = new SuggestionListContent(suggestions, colors, onSelect, 0);
                    composer.updateRememberedValue(content);
                }
                LazyGrids.verticalGrid(fill, null, columns, spacing, null, null, false, null, (Function1) content, composer, 24966, 490);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SuggestionsSectionRestart(query, suggestions, history, onSelect, onClear, modifier, changed);
        }
    }

    /** Key of an item: its id, else its cid or page number with a prefix, else empty. */
    public static final String itemKey(VideoCard item) {
        // A blank id falls through to cid and then to page. Only positive values count, so a cid
        // of 0 or less is skipped. For id "", cid 0 and page 3, the key is built from "p-" and 3.
        String id = item.getBvid();
        if (StringsKt.isBlank(id)) {
            long cid = item.getCid();
            if (cid > 0L) {
                return "cid-" + cid;
            }
            int page = item.getPage();
            if (page > 0) {
                return "p-" + page;
            }
            // indexOfSelected treats a blank key as absent, so it never matches an item whose key
            // comes out empty here.
            return "";
        }
        return id;
    }

    /** Index of the item with the given key, else the fallback index clamped to the list. */
    public static final int indexOfSelected(List list, String key, int fallbackIndex) {
        // A blank key is treated as no key, so the scan is skipped and the fallback index is used.
        boolean blank = StringsKt.isBlank(key);
        Integer found = null;
        if (blank) {
            key = null;
        }
        if (key != null) {
            Iterator iterator = list.iterator();
            int index = 0;
            // A linear scan compares each item's itemKey with the key. The first match wins, so
            // with duplicate keys the earlier item is chosen; reaching the end sets index to -1.
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (itemKey((VideoCard) iterator.next()).equals(key)) {
                    break;
                }
                index++;
            }
            Integer candidate = index;
            if (candidate.intValue() >= 0) {
                found = candidate;
            }
        }
        if (found != null) {
            return found;
        }
        // For items keyed [a, b, c], key "b" gives 1. Key "z" misses, so a fallback of 5 is
        // clamped to the last index 2, and a fallback of -1 becomes 0.
        return RangesKt.coerceIn(fallbackIndex, 0, CollectionsKt.getLastIndex(list));
    }
}
