/*
 * Builds a sectioned home screen with Jetpack Compose. SectionHeaderScreen remembers a coroutine
 * scope, a list scroll state, one SectionState per section id, the selected section, the running
 * scroll job and the current screen type, then emits a box holding a header row. That row passes
 * these states and the caller's callbacks to HomeSectionsContent, then shows either SectionsList
 * or a loader depending on the screen type. Scroll requests go through scrollToSection, which
 * cancels the previous job before it launches the next. Each composable packs per-argument change
 * bits into int masks and skips its body when every slot reports unchanged.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Map;

/**
 * Abstract and made only of static members, so it acts as a namespace for the screen functions.
 */
public abstract class ComposeScreens {

    /**
     * Eighteen ids from 1 to 20, without 11 and 17; SectionHeaderScreen keys its remembered
     * SectionState map by exactly this set, though it builds that map on its own.
     */
    public static final List sectionIds;

    static {
        sectionIds = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 18, 19, 20});
    }

    /**
     * Re-provides the current lifecycle owner and composes one remembered lambda that captures
     * every argument. The three incoming masks hold three-bit slots starting at bit 1: changed
     * covers model through loading (ten slots), changed1 covers onShare through onDownload (ten)
     * and changed2 covers onSearch through modifier (eight).
     */
    public static final void HomeSectionsContent(ScreenModel model, String title, ScreenConfig config, LazyListState listState,
            Map sectionStates, Function1 onSelect, Function2 onScrollRequest, Function0 onRefresh,
            Function1 onOpen, boolean loading, Function1 onShare, Function1 onSave,
            Function1 onPlay, Function0 onRetry, Function1 onLike, Function1 onComment,
            Function1 onFollow, Function1 onReport, Function1 onCopy, Function1 onDownload,
            Function1 onSearch, Function1 onFilter, Function1 onSort, Function1 onExpand,
            Function1 onCollapse, Function1 onDismiss, Function0 onClose, Modifier modifier,
            UiComposer composer, int changed, int changed1, int changed2) {
        // The constant key identifies this function's group in the slot table; it must stay the
        // same across recompositions so that stored state lines up with this call.
        composer.startRestartGroup(-2002927615);
        // Every argument owns a slot in the change masks; a slot already set by the caller is not checked again.
        int dirty = changed | (composer.changedInstance(model) ? 4 : 2) | (composer.changed(title) ? 32 : 16)
                | (composer.changed(config) ? 256 : 128);
        // Slot 0 is model at bits 1 to 3, where 4 means changed and 2 unchanged; each later slot
        // shifts these values three bits left, so listState in slot 3 uses 2048 or 1024. Slot 5,
        // onSelect, is never compared here and depends on the caller's bits.
        dirty |= composer.changed(listState) ? 2048 : 1024;
        dirty |= composer.changedInstance(sectionStates) ? 16384 : 8192;
        dirty |= composer.changedInstance(onScrollRequest) ? 1048576 : 524288;
        // 0xc00000 covers bits 22 and 23, the lower two bits of slot 7 (onRefresh); zero there
        // means the caller left that slot undecided.
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onRefresh) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onOpen) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(loading) ? 536870912 : 268435456;
        }

        // The second and third masks keep the same layout, so onShare in slot 0 reports 4 or 2,
        // and onDownload in slot 9 reports 536870912 or 268435456.
        int dirty1 = changed1;
        if ((changed1 & 6) == 0) {
            dirty1 |= composer.changedInstance(onShare) ? 4 : 2;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onSave) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onPlay) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onRetry) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onLike) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(onComment) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changedInstance(onFollow) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changedInstance(onReport) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changedInstance(onCopy) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.changedInstance(onDownload) ? 536870912 : 268435456;
        }

        int dirty2 = changed2;
        if ((changed2 & 6) == 0) {
            dirty2 |= composer.changedInstance(onSearch) ? 4 : 2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2 |= composer.changedInstance(onFilter) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2 |= composer.changedInstance(onSort) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2 |= composer.changedInstance(onExpand) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2 |= composer.changedInstance(onCollapse) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty2 |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2 |= composer.changedInstance(onClose) ? 1048576 : 524288;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty2 |= composer.changed(modifier) ? 8388608 : 4194304;
        }

        // Each mask is cut down to bit 0 plus the lowest bit of every slot. With ten unchanged
        // slots this gives 0x12492492 = 306783378, and the eight-slot third mask gives 4793490. A
        // changed slot (4) or an undecided one (0) has that low bit clear, which makes the
        // comparison true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378
                || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x492493) != 4793490)) {
            // rememberComposableLambda keeps one lambda object under key 1035838657 and swaps in
            // the new HomeContentLambda on each run, so the content sees the latest arguments.
            CompositionLocalKt.CompositionLocalProvider(LocalLifecycleOwnerKt.getLocalLifecycleOwner().provides(composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1035838657, true,
                    new HomeContentLambda(modifier, listState, model, sectionStates, onScrollRequest, onRefresh,
                    onSelect, onComment, config, onFollow, onLike, onReport, onCopy, onDownload, onSearch,
                    onFilter, onSort, onExpand, onOpen, loading, onShare, onSave, onCollapse, onDismiss, title,
                    onRetry, onPlay, onClose), composer.composer, 0), composer.composer, 56);
        } else {
            // Nothing changed and nothing forced a run, so the composer keeps this group's
            // previous output.
            composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when the group read nothing that can invalidate it.
        // Otherwise the block lets the runtime call this function again with the same arguments
        // and the original caller masks.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new HomeSectionsRestart(model, title, config, listState, sectionStates,
                    onSelect, onScrollRequest, onRefresh, onOpen, loading, onShare, onSave, onPlay, onRetry, onLike,
                    onComment, onFollow, onReport, onCopy, onDownload, onSearch, onFilter, onSort, onExpand,
                    onCollapse, onDismiss, onClose, modifier, changed, changed1, changed2);
        }
    }

    /**
     * Root of the screen. It remembers all per-screen state, emits a box that contains a header
     * row, wires up the scroll lambdas, and composes HomeSectionsContent next to either
     * SectionsList or a loader. refreshKey is passed as the key of the launched effect.
     */
    public static final void SectionHeaderScreen(ScreenModel model, String title, ScreenConfig config,
            SectionState refreshKey, Function0 onRefresh, Function1 onOpen, boolean loading,
            Function1 onShare, Function1 onSave, Function1 onPlay, Function0 onRetry,
            Function1 onLike, Function1 onComment, Function1 onFollow, Function1 onReport,
            Function1 onCopy, Function1 onDownload, Function1 onSearch, Function1 onFilter,
            Function1 onSort, Function1 onExpand, Function1 onCollapse, Function1 onDismiss,
            Function2 onSectionAction, UiComposer composer, int changed) {
        composer.startRestartGroup(262575440);
        // Unlike HomeSectionsContent, the compared arguments are checked regardless of the
        // caller's bits. dirty1 and dirty2 start from zero because this function receives only one
        // mask.
        int dirty = changed | (composer.changedInstance(model) ? 4 : 2) | (composer.changed(title) ? 32 : 16)
                | (composer.changed(config) ? 256 : 128) | (composer.changed(refreshKey) ? 2048 : 1024)
                | (composer.changedInstance(onRefresh) ? 16384 : 8192);
        dirty |= composer.changedInstance(onOpen) ? 131072 : 65536;
        dirty |= composer.changedInstance(onShare) ? 8388608 : 4194304;
        dirty |= composer.changedInstance(onSave) ? 67108864 : 33554432;
        dirty |= composer.changedInstance(onPlay) ? 536870912 : 268435456;
        int dirty1 = (composer.changedInstance(onRetry) ? 4 : 2) | (composer.changedInstance(onLike) ? 32 : 16)
                | (composer.changedInstance(onComment) ? 256 : 128) | (composer.changedInstance(onFollow) ? 2048 : 1024)
                | (composer.changedInstance(onReport) ? 16384 : 8192) | (composer.changedInstance(onCopy) ? 131072 : 65536)
                | (composer.changedInstance(onDownload) ? 1048576 : 524288)
                | (composer.changedInstance(onSearch) ? 8388608 : 4194304)
                | (composer.changedInstance(onFilter) ? 67108864 : 33554432)
                | (composer.changedInstance(onSort) ? 536870912 : 268435456);
        int dirty2 = (composer.changedInstance(onExpand) ? 4 : 2) | (composer.changedInstance(onCollapse) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128)
                | (composer.changedInstance(onSectionAction) ? 2048 : 1024);

        // Same test as in HomeSectionsContent; dirty2 holds four slots, so its mask is 0x493 and
        // its all-unchanged value is 1170 (0x492).
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378
                || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            LazyListState listState = ListStates.rememberLazyListState(0, composer, 3);
            // rememberedValue returns Composer.Companion.getEmpty() the first time this slot is
            // read; only then is the scope created and stored, and later recompositions reuse it.
            // Each remembered object below follows the same read, compare and store pattern. Their
            // order must not change, because slots are matched by position.
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;

            // Both pixel values are recomputed on every run from the current density. They are
            // also inputs to the scroll lambdas below, so those lambdas are rebuilt when the
            // results change.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            int topOffsetPx = Densities.roundToPx(density, 108.0F);
            int spacingPx = Densities.roundToPx(density, 12.0F);

            Object sectionsValue = composer.rememberedValue();
            if (sectionsValue == empty) {
                // One SectionState per id, the same 18 ids as sectionIds in a different order. The
                // map is remembered without keys, so its states survive recomposition and are
                // shared by the effect, the scroll callback and HomeSectionsContent.
                sectionsValue = MapsKt.mapOf(new Pair(1, new SectionState()),
                        new Pair(19, new SectionState()), new Pair(18, new SectionState()),
                        new Pair(2, new SectionState()), new Pair(3, new SectionState()),
                        new Pair(4, new SectionState()), new Pair(5, new SectionState()),
                        new Pair(6, new SectionState()), new Pair(7, new SectionState()),
                        new Pair(8, new SectionState()), new Pair(9, new SectionState()),
                        new Pair(10, new SectionState()), new Pair(15, new SectionState()),
                        new Pair(16, new SectionState()), new Pair(12, new SectionState()),
                        new Pair(13, new SectionState()), new Pair(14, new SectionState()),
                        new Pair(20, new SectionState()));
                composer.updateRememberedValue(sectionsValue);
            }
            Map sectionStates = (Map) sectionsValue;

            Object selectedValue = composer.rememberedValue();
            if (selectedValue == empty) {
                // The selected section's id, shared by the effect lambdas and onSelect; it starts at 1.
                selectedValue = SnapshotIntStateKt.mutableIntStateOf(1);
                composer.updateRememberedValue(selectedValue);
            }
            MutableIntState selectedSection = (MutableIntState) selectedValue;

            Object jobValue = composer.rememberedValue();
            if (jobValue == empty) {
                // Holds the running section scroll job, null until scrollToSection first launches
                // one.
                jobValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(jobValue);
            }
            MutableState jobState = (MutableState) jobValue;

            Object screenValue = composer.rememberedValue();
            if (screenValue == empty) {
                // Starts at HomeSections; its ordinal later chooses between the section list and
                // the loader, and the remembered select and close lambdas capture this state.
                screenValue = SnapshotStateKt.mutableStateOf(ScreenType.HomeSections, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(screenValue);
            }
            MutableState screenState = (MutableState) screenValue;

            // Outer box node
            Modifier fillModifier = Sizes.fillSize;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            // Folds the 64-bit compound key hash into an int by XORing its two halves: a hash of
            // 0x1_00000002 becomes 2 ^ 1 = 3.
            int boxKeyHash = (int) (keyHash ^ keyHash >>> 32);
            Modifier boxModifier = ModifierMaterializer.materialize(composer, fillModifier);
            Function0 factory = NodeSetters.constructor;
            // startNode opens the node group. On first insertion the node is built from the
            // factory; otherwise the node from the previous composition is reused, and the setters
            // that follow update its policy, locals, key hash and modifier.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, locals);
            Integer boxKeyHashValue = boxKeyHash;
            Function2 setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKeyHash, composer, boxKeyHashValue);
            Function1 nodeCheck = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, nodeCheck);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxModifier);

            // The changed calls are joined with | and not ||, so every call runs. Each call
            // records its value in the next slot, and a short-circuit would leave later slots
            // unrecorded and out of step.
            boolean effectChanged = composer.changedInstance(scope) | composer.changed(listState)
                    | composer.changed(topOffsetPx) | composer.changed(spacingPx)
                    | composer.changedInstance(sectionStates);
            Object effectValue = composer.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new SectionScrollLambda(selectedSection, scope, jobState, listState, topOffsetPx, spacingPx,
                        sectionStates, 0);
                composer.updateRememberedValue(effectValue);
            }
            // The effect lambda is remembered apart from the launch, so it is rebuilt only when
            // the scope, list state, offsets or section map change, while the launch itself takes
            // refreshKey as its key.
            Effects.launchedEffect(refreshKey, (Function2) effectValue, composer);

            // Header row node
            Modifier rowModifier = Paddings.padding(fillModifier, 0.0F, 12.0F, 0.0F, 0.0F, 13);
            // The row spaces its children 24 apart and aligns them to its top.
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(24.0F),
                    Alignment.Companion.getTop(), composer, 6);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKeyHashValue = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            Updaters.setKeyHash(rowKeyHashValue, composer, setKeyHash, composer, nodeCheck);
            Updaters.set(setModifier, composer, rowMaterialized);

            Object selectValue = composer.rememberedValue();
            if (selectValue == empty) {
                // Remembered with no inputs because it captures only the two remembered state
                // holders, whose identity never changes, so one instance serves every
                // recomposition.
                selectValue = new SelectLambda(2, selectedSection, screenState);
                composer.updateRememberedValue(selectValue);
            }
            Function1 onSelect = (Function1) selectValue;

            boolean scrollChanged = composer.changedInstance(scope) | composer.changed(listState)
                    | composer.changed(topOffsetPx) | composer.changed(spacingPx)
                    | composer.changedInstance(sectionStates);
            Object scrollValue = composer.rememberedValue();
            if (scrollChanged || scrollValue == empty) {
                // Built from the same five inputs as the effect, so it is replaced together with
                // the effect and does not keep an old list state or old offsets.
                scrollValue = new ScrollRequestLambda(scope, jobState, listState, topOffsetPx, spacingPx,
                        sectionStates);
                composer.updateRememberedValue(scrollValue);
            }
            Function2 onScrollRequest = (Function2) scrollValue;

            Object closeValue = composer.rememberedValue();
            if (closeValue == empty) {
                closeValue = new StateLambda(screenState, 10);
                composer.updateRememberedValue(closeValue);
            }
            Function0 onClose = (Function0) closeValue;

            Modifier contentModifier = Weights.weight(1.0F, true);
            // Example: onRefresh is slot 4 here, so a changed onRefresh sets 16384; shifted left
            // by 9 this becomes 8388608, the changed value HomeSectionsContent checks for
            // onRefresh in slot 7. Slots from bit 21 upward move down instead: onShare's 8388608
            // in slot 7 becomes 4 in slot 0 of the second mask through dirty >> 21.
            int keyBits = dirty & 0xe;
            int shifted = dirty << 9;
            int shifted1 = dirty1 << 9;
            int shifted1High = dirty1 >> 21;
            int shifted2 = dirty2 << 9;
            // The masks map this function's slots onto the callee's layout. 0x30000 and 0x180000
            // set both bits for onSelect and onClose. The callee then reads these as unchanged and
            // does not compare them. listState, loading and modifier get no bits, so the callee
            // compares them.
            HomeSectionsContent(model, title, config, listState, sectionStates, onSelect, onScrollRequest, onRefresh,
                    onOpen, loading, onShare, onSave, onPlay, onRetry, onLike, onComment, onFollow, onReport, onCopy,
                    onDownload, onSearch, onFilter, onSort, onExpand, onCollapse, onDismiss, onClose, contentModifier,
                    composer,
                    0x30000 | keyBits | dirty & 0x70 | dirty & 0x380 | shifted & 0x1c00000 | shifted & 0xe000000,
                    dirty >> 21 & 0x3fe | shifted1 & 0x1c00 | shifted1 & 0xe000 | shifted1 & 0x70000
                    | shifted1 & 0x380000 | 0x1c00000 & shifted1 | shifted1 & 0xe000000 | shifted1 & 0x70000000,
                    shifted1High & 0x380 | (shifted1High & 0xe | 0x180000 | shifted1High & 0x70)
                    | shifted2 & 0x1c00 | 0xe000 & shifted2 | shifted2 & 0x70000);

            // Ordinal 0 shows the section list and ordinal 1 the loader. Each sits in its own
            // replace group, so switching between them replaces the content and does not reuse the
            // other branch's slots.
            int ordinal = ((ScreenType) screenState.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    composer.startReplaceGroup(1582678190);
                    composer.endGroup(false);
                    Errors.noWhenBranchMatched();
                    return;
                }
                composer.startReplaceGroup(1582689218);
                HomeComponents.HomeSectionsLoader(Weights.weight(1.0F, true), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1582680026);
                // Same five inputs as the other scroll lambdas; this instance is built with a
                // final argument of 1 and handed to SectionsList.
                boolean listChanged = composer.changedInstance(scope) | composer.changed(listState)
                        | composer.changed(topOffsetPx) | composer.changed(spacingPx)
                        | composer.changedInstance(sectionStates);
                Object listValue = composer.rememberedValue();
                if (listChanged || listValue == empty) {
                    SectionScrollLambda effect = new SectionScrollLambda(selectedSection, scope, jobState, listState,
                            topOffsetPx, spacingPx, sectionStates, 1);
                    composer.updateRememberedValue(effect);
                    listValue = effect;
                }
                // dirty2 >> 3 & 0x380 moves onSectionAction from slot 3 here to slot 2 of
                // SectionsList, so 2048 becomes 256; keyBits passes model's slot 0 through
                // unchanged.
                HomeComponents.SectionsList(model, (Function1) listValue, onSectionAction, Weights.weight(1.0F, true),
                        composer, keyBits | dirty2 >> 3 & 0x380);
                composer.endGroup(false);
            }
            // Closes the row node and then the box node, in reverse order of the two startNode
            // calls.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The rerun gets only the original changed mask, so every argument is compared again
            // on restart.
            restartScope.block = new SectionHeaderScreenRestart(model, title, config, refreshKey, onRefresh,
                    onOpen, loading, onShare, onSave, onPlay, onRetry, onLike, onComment, onFollow, onReport, onCopy,
                    onDownload, onSearch, onFilter, onSort, onExpand, onCollapse, onDismiss, onSectionAction, changed);
        }
    }

    /**
     * Scrolls the list to a card in a section, using the pixel offsets that SectionHeaderScreen
     * computed; the shared jobState ties successive calls together.
     */
    public static final void scrollToSection(CoroutineScope scope, MutableState jobState, LazyListState listState,
            int sectionId, int cardIndex, Map sectionStates, int topOffsetPx, int spacingPx) {
        // Cancel the running job before launching a new one
        Job job = (Job) jobState.getValue();
        if (job != null) {
            job.cancel(null);
        }

        // The task is launched with CoroutineStart.DEFAULT, so it is scheduled at once. Storing
        // its Job is what lets the next call cancel it, so only the latest request keeps
        // scrolling.
        jobState.setValue(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SectionScrollTask(listState, topOffsetPx, spacingPx,
                sectionId, cardIndex, sectionStates, null)));
    }

    /**
     * A defaults bit of 2 means the modifier was omitted. Its slot is then marked 0x30 and the
     * body uses Modifier.Companion.
     */
    public static final void SectionHeader(String text, Modifier modifier, UiComposer composer, int changed,
            int defaults) {
        // A single-mask composable with one defaultable parameter; the defaults int is separate
        // from the change mask.
        composer.startRestartGroup(792650014);
        // text is always compared and reports 4 if changed or 2 if unchanged in slot 0.
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        int modifierDefault = defaults & 2;
        Modifier headerModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            headerModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            headerModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            headerModifier = modifier;
        }

        // 0x13 keeps bit 0 and the low bits of the two slots; 18 means both slots are unchanged
        // and no run was forced.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                headerModifier = Modifier.Companion;
            }

            // The slot bits for text and modifier pass through in the same positions; the colour
            // comes from textPrimary of AppTheme.colors, and the weight is semi-bold.
            TextViews.text(text, headerModifier,
                    ((AppColors) composer.consume(AppTheme.colors)).textPrimary, 0L,
                    FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composer,
                    dirty & 0xe | 0x186000 | dirty & 0x70, 0, 262056);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart keeps the original defaults bits, so a rerun with the modifier left out
            // swaps in Modifier.Companion again inside the body.
            restartScope.block = new RestartLambda(text, headerModifier, changed, defaults, 2);
        }
    }
}
