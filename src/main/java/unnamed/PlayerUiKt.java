package unnamed;

import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.painter.ColorPainter;
import androidx.compose.ui.graphics.painter.Painter;
import coil.request.ImageRequest;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.kirin.bilitv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static UI functions for the player screen (panels, rows, seek bar, preview, time and count
 * formatting) plus the helpers they share. Each UI function has the same shape: startRestartGroup with a fixed
 * key, a dirty mask built from its arguments, then either the body or skipToGroupEnd(), and finally an object
 * holding every argument, changed and defaults stored into scope.block when composer.endRestartGroup() returns a
 * scope.
 */
public abstract class PlayerUiKt {
    /**
     * Speeds the speed panel offers. settingsPanel uses its size, six, as the item count for panel
     * ordinal 4, and speedLabel has a fixed string resource for each of these exact values, so
     * adding a value here also needs a new branch there or it falls back to the formatted string.
     */
    public static final List playbackSpeeds = CollectionsKt.listOf(new Float[]{0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F});

    /**
     * Side panel, 500 wide and full height, that lists videos under either an uploader header
     * (showUpHeader) or a plain title from titleRes. With the header, focusIndex counts the
     * header's two chips first, so focusIndex 2 is list item 0. Bits 0x400 and 0x800 of defaults
     * mark onSortClick and onFollowClick as not supplied, and both then become null. While
     * loading, or when videos is empty, emptyState replaces the list.
     */
    public static final void videoListPanel(int titleRes, PlayerVideo video, List videos, boolean loading, int focusIndex,
            boolean showUpHeader, String sortOrder, boolean followed, boolean followLoading, Function1 onVideoClick,
            Function0 onSortClick, Function0 onFollowClick, Modifier modifier, UiComposer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(1247489575);
        // Argument i owns bits 3i+1 to 3i+3 of dirty, where 4 shifted left by 3i means changed and
        // 2 shifted the same way means unchanged. titleRes (slot 0) and video (slot 1) are
        // compared on every run, whatever the caller set in changed for them.
        int dirty = (composer.changed(titleRes) ? 4 : 2) | changed;
        dirty |= composer.changed(video) ? 32 : 16;
        // For the other slots, a caller that already filled the slot in changed is taken at its
        // word and no comparison runs. videos uses changedInstance, so a different list object
        // counts as a change even with equal contents.
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(videos) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(loading) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(focusIndex) ? 16384 : 8192;
        }
        // showUpHeader (slot 5, mask 0x70000) is never compared, so its bits stay exactly as the
        // caller passed them; sortOrder is slot 6.
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(sortOrder) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(followed) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(followLoading) ? 67108864 : 33554432;
        }
        // onVideoClick is slot 9, the last one that fits in one int; the remaining three arguments
        // spill into dirty1.
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onVideoClick) ? 536870912 : 268435456;
        }
        // When bit 0x400 of defaults is set, slot 0 of dirty1 is filled with 6. Its low bit is
        // set, the same bit an unchanged argument sets, so a callback that was not supplied never
        // stops the mask test below from passing, and no comparison is made for it.
        int sortDefault = defaults & 0x400;
        int dirty1;
        if (sortDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onSortClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Same treatment for onFollowClick through bit 0x800 and slot 1 of dirty1.
        int followDefault = defaults & 0x800;
        if (followDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onFollowClick) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(modifier) ? 256 : 128;
        }
        // sortClick and followClick hold the callbacks as resolved for this run; they, not the raw
        // parameters, go into the restart block at the end.
        Function0 sortClick;
        Function0 followClick;
        // The second argument to composer.compoundKeyHash is true unless bit 0 is clear and every slot carries
        // its low bit. 0x12492493 keeps bit 0 plus the low bit of each of ten slots, and 306783378
        // is 0x12492492, all ten low bits without bit 0. dirty1 is tested the same way, with 0x93
        // against 146 for its three slots.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            if (sortDefault != 0) {
                sortClick = null;
            } else {
                sortClick = onSortClick;
            }
            if (followDefault != 0) {
                followClick = null;
            } else {
                followClick = onFollowClick;
            }
            // One list state kept across runs; the scroll effect and LazyLists.column both receive
            // it, so the effect moves the same list that is shown.
            LazyListState listState = ListStates.rememberLazyListState(0, composer, 3);
            // The settings object read from LocalSettings is both a rebuild check for the scroll
            // block and an argument to it.
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            RoundedCornerShape shape = Shapes.sidePanel();
            int listFocusIndex;
            // The header row holds two focusable chips before the list items
            if (showUpHeader) {
                // Example: with the header shown, focusIndex 2 becomes list index 0 and focusIndex
                // 5 becomes 3, while focusIndex 0 or 1, one of the chips, gives -2 or -1.
                listFocusIndex = focusIndex - 2;
            } else {
                listFocusIndex = focusIndex;
            }
            // 8.0F converted through the value read from LocalDensity. It goes into the scroll block as
            // its offset and is also one of the keys passed to tm.p.
            int scrollOffset = Densities.roundToPx((Density) composer.consume(CompositionLocalsKt.getLocalDensity()), 8.0F);
            // Boxed keys handed to Effects.launchedEffect together with the scroll block: the list
            // focus index, the list size and the pixel offset.
            Integer focusKey = listFocusIndex;
            Integer sizeKey = videos.size();
            Integer offsetKey = scrollOffset;
            // The VideoListScrollEffect block is rebuilt when any check on the list, list focus index, list state,
            // settings or offset returns true, or when Q() hands back Composer.Companion.getEmpty(). Otherwise the stored
            // instance is reused, and every cached block in this file follows this rule.
            boolean invalid = composer.changedInstance(videos) | composer.changed(listFocusIndex) | composer.changed(listState)
                    | composer.changed(settings) | composer.changed(scrollOffset);
            Object scrollEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || scrollEffect == empty) {
                scrollEffect = new VideoListScrollEffect(listFocusIndex, scrollOffset, settings, null, listState, videos);
                composer.updateRememberedValue(scrollEffect);
            }
            // Passes the three keys and the block held in this run's remembered slot to
            // Effects.launchedEffect.
            Effects.launchedEffect(focusKey, sizeKey, offsetKey, (Function2) scrollEffect, composer);
            // Modifier order: width 500 from the caller's modifier, then full height, a clip to
            // the side-panel shape, and roundedBackground in its unfocused style on
            // PlayerColors.PANEL_SURFACE with the same shape.
            Modifier panelModifier = roundedBackground(ClipKt.clip(Sizes.width(modifier, 500.0F).then(Sizes.fillHeight), shape), shape, false,
                    PlayerColors.PANEL_SURFACE, composer, 3456);
            // Top-arranged, start-aligned column; the header, the divider and then the list or
            // empty state become its children in call order.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Folds the 64-bit composer.compoundKeyHash into an int by XOR of its two halves: 0x0000000100000002
            // gives 3. Every node in this file repeats this fold.
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, panelModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            // Every startReusableNode in this file is matched by a later endGroup(true) once the
            // node's children have been emitted; here that is the endGroup(true) after the list
            // branch.
            composer.startReusableNode();
            // createNode(factory) when composer.inserting is set, useNode() otherwise. The Updaters calls that follow run
            // either way and pass the policy, local map, compositeKey and materialized modifier in
            // this fixed order. Every node in this file repeats that order.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // Both branches open startReplaceGroup with their own key and close with endGroup(false), so the calls stay
            // paired whichever branch runs. Every conditional in this file keeps this pairing,
            // even around empty branches.
            if (showUpHeader) {
                composer.startReplaceGroup(1049915563);
                // Remaps slots into upHeader's order: video from slot 1 to 0, sortOrder 6 to 1,
                // followed 7 to 2, followLoading 8 to 3, focusIndex stays in slot 4, and
                // onSortClick and onFollowClick move from dirty1 slots 0 and 1 to slots 5 and 6.
                int shifted = dirty >> 15;
                int shifted1 = dirty1 << 15;
                upHeader(video, sortOrder, followed, followLoading, focusIndex, sortClick, followClick, composer,
                        dirty >> 3 & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00 | dirty & 0xe000
                        | 0x70000 & shifted1 | shifted1 & 0x380000);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1050194191);
                // titleRes already sits in slot 0, so dirty & 0xe hands its flag to sectionHeader
                // unchanged.
                sectionHeader(titleRes, composer, dirty & 0xe);
                composer.endGroup(false);
            }
            // divider is called with changed 0, so the second argument of its shouldExecute call
            // is false.
            divider(0, composer);
            // The list needs both conditions: while loading, even a list that already holds items
            // is replaced by the loading state.
            if (!loading && !videos.isEmpty()) {
                composer.startReplaceGroup(1050394575);
                Modifier fill = Sizes.fillSize;
                // The VideoListContent item block is rebuilt when the list, the focusIndex slot (dirty & 0xe000
                // == 16384) or the onVideoClick slot (dirty & 0x70000000 == 536870912) reports a
                // change.
                boolean itemsInvalid = composer.changedInstance(videos) | (dirty & 0xe000) == 16384
                        | (dirty & 0x70000000) == 536870912;
                Object content = composer.rememberedValue();
                if (itemsInvalid || content == empty) {
                    // VideoListContent receives the unadjusted focusIndex plus showUpHeader, while
                    // the scroll block above received listFocusIndex with the chips already
                    // subtracted.
                    content = new VideoListContent(videos, showUpHeader, focusIndex, onVideoClick);
                    composer.updateRememberedValue(content);
                }
                // The list fills the rest of the column and uses the same listState the scroll
                // effect was given.
                LazyLists.column(fill, listState, null, null, null, null, false, null, (Function1) content, composer, 6, 508);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-935950007);
                // loading's slot 3 (mask 0x1c00) shifted down 9 becomes emptyState's slot 0.
                emptyState(loading, composer, dirty >> 9 & 0xe);
                composer.endGroup(false);
            }
            // Closes the column node opened by startReusableNode above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            // On the skipped path the callbacks keep the values passed in, so the restart block
            // stores them as received.
            sortClick = onSortClick;
            followClick = onFollowClick;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // VideoListPanelRestart gets the resolved callbacks plus changed, changed1 and defaults unchanged, so a
            // rerun builds the same masks.
            scope.block = new VideoListPanelRestart(titleRes, video, videos, loading, focusIndex, showUpHeader, sortOrder, followed,
                    followLoading, onVideoClick, sortClick, followClick, modifier, changed, changed1, defaults);
        }
    }

    /**
     * Pill showing how far a pending seek moves, in whole seconds: one string for forward, another
     * for backward, each given the absolute number of seconds. A null deltaMs, or a delta under
     * one second either way, draws nothing.
     */
    public static final void seekDeltaBadge(Long deltaMs, UiComposer composer, int changed) {
        composer.startRestartGroup(-380045277);
        int dirty;
        // deltaMs is a boxed Long compared with changed, so a change from null to a value, or
        // between values, marks slot 0 as changed.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(deltaMs) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 is true unless bit 0 is clear and slot 0 holds the unchanged value 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Long division truncates toward zero: 2999 gives 2, -1500 gives -1, and anything from
            // -999 to 999 gives 0, which takes the early return below.
            int seconds = (int) ((deltaMs != null ? deltaMs.longValue() : 0L) / 1000L);
            // Returns before drawing anything. scope.d gets SeekDeltaBadgeRestart with variant 0 here and variant 1
            // on the normal path.
            if (seconds == 0) {
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new SeekDeltaBadgeRestart(deltaMs, changed, 0);
                    return;
                }
                return;
            }
            // The magnitude goes into the format arguments through Math.abs, so the direction
            // comes only from the choice of string resource.
            String text = StringResources.formatted(seconds > 0 ? R.string.player_touch_seek_delta_forward
                    : R.string.player_touch_seek_delta_backward, new Object[]{Math.abs(seconds)}, composer);
            // Forward uses PlayerColors.PROGRESS and backward PlayerColors.ACCENT.
            long color = seconds > 0 ? PlayerColors.PROGRESS : PlayerColors.ACCENT;
            long fontSize = PlayerTextSizes.LABEL;
            FontWeight weight = FontWeight.Companion.getMedium();
            // A radius of 999 rounds the ends fully for a text of this height.
            RoundedCornerShape shape = Shapes.rounded(999.0F);
            // Modifier order is clip, then the PlayerColors.SCRIM fill, then 12 by 4 padding, so
            // the padding sits inside the filled pill.
            TextViews.text(text, Paddings.padding(Backgrounds.background(ClipKt.clip(Modifier.Companion, shape), PlayerColors.SCRIM, RectangleShapeKt.getRectangleShape()), 12.0F, 4.0F), color, fontSize, weight,
                    0L, null, 0L, 0, false, 1, 0, null, composer, 1597440, 24576, 245672);
        } else {
            // The skipped path still reaches the shared tail and stores variant 1.
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SeekDeltaBadgeRestart(deltaMs, changed, 1);
        }
    }

    /**
     * Centered seek preview. When previewIndex yields a tile for positionMs and that tile's bitmap
     * is already in previewFrames, it shows the scaled frame, a time pill and the delta badge.
     * Otherwise it shows a 240 by 96 card with a fixed label, the time and the same badge. The
     * restart block stores variant 0 on the image path and variant 1 on the other paths.
     */
    public static final void seekPreview(long positionMs, long durationMs, Long deltaMs, VideoshotData previewIndex,
            Map previewFrames, Modifier modifier, UiComposer composer, int changed) {
        // Both are read before startRestartGroup; both layouts below use a column centered both
        // ways.
        Arrangement.HorizontalOrVertical centerArrangement = Arrangement.INSTANCE.getCenter();
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        composer.startRestartGroup(-2140522740);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(positionMs) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(durationMs) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(deltaMs) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(previewIndex) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(previewFrames) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        RestartScope scope;
        SeekPreviewRestart restart;
        // Six arguments here, so the mask keeps bit 0 plus the low bits of slots 0 to 5, and 74898
        // is the same pattern without bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
            ImageBitmap image = null;
            VideoshotTile frame;
            if (previewIndex != null) {
                // getTileForPosition receives both position and duration. A null previewIndex,
                // which playerOverlay passes when previews are off, leaves frame null and leads to
                // the card.
                frame = previewIndex.getTileForPosition(positionMs, durationMs);
            } else {
                frame = null;
            }
            if (frame != null) {
                // frame.getUrl() is the key into previewFrames. A missing entry falls back to the card
                // even though a frame was found.
                image = (ImageBitmap) previewFrames.get(frame.getUrl());
            }
            // Both the tile and its bitmap are needed; either missing falls through to the card.
            if (frame != null && image != null) {
                composer.startReplaceGroup(-933097092);
                // 54 is the changed value handed to columnPolicy with the two constant layout
                // arguments.
                MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(centerArrangement, centerHorizontally, composer, 54);
                long keyHash = composer.compoundKeyHash;
                int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = NodeSetters.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
                Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
                Integer keyValue = compositeKey;
                Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
                Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
                Updaters.set(NodeSetters.setModifier, composer, materialized);
                // previewFrame sizes itself from the tile's width and height, so the column's
                // width follows the frame.
                previewFrame(image, frame, composer, 0);
                Modifier.Companion companion = Modifier.Companion;
                // 12 of vertical space between the frame and the time pill.
                Spacers.spacer(composer, Sizes.height(companion, 12.0F));
                // formatTime on both values: 65000 and 3723000 give "01:05 / 1:02:03".
                String timeText = formatTime(positionMs) + " / " + formatTime(durationMs);
                long textColor = PlayerColors.PRIMARY_TEXT;
                long fontSize = PlayerTextSizes.LABEL;
                FontWeight weight = FontWeight.Companion.getMedium();
                // Same pill construction as seekDeltaBadge, with 16 by 8 padding around the time.
                TextViews.text(timeText, Paddings.padding(Backgrounds.background(ClipKt.clip(companion, Shapes.rounded(999.0F)), PlayerColors.SCRIM, RectangleShapeKt.getRectangleShape()), 16.0F, 8.0F),
                        textColor, fontSize, weight, 0L, null, 0L, 0, false, 1, 0, null, composer, 1597824, 24576,
                        245672);
                // deltaMs sits in slot 2 (0x380); shifted down 6 it becomes seekDeltaBadge's slot
                // 0.
                seekDeltaBadge(deltaMs, composer, dirty >> 6 & 0xe);
                // endGroup(true) closes the column node and endGroup(false) the replace group
                // opened for the image branch, in that order.
                composer.endGroup(true);
                composer.endGroup(false);
                // The image path returns here with its own SeekPreviewRestart (variant 0). The card path reaches
                // the shared tail with variant 1.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new SeekPreviewRestart(positionMs, durationMs, deltaMs, previewIndex, previewFrames, modifier, changed, 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // The image branch's key is opened and closed empty here, so the card path still pairs
            // startReplaceGroup with endGroup(false).
            composer.startReplaceGroup(-932303306);
            composer.endGroup(false);
            // Card modifier: width 240 and height 96 on the caller's modifier, a clip to radius
            // 12, roundedBackground in its focused style on PlayerColors.SCRIM, then 16 padding
            // inside.
            RoundedCornerShape shape = Shapes.rounded(12.0F);
            Modifier cardModifier = Paddings.padding(roundedBackground(ClipKt.clip(Sizes.height(Sizes.width(modifier, 240.0F), 96.0F), shape), shape, true,
                    PlayerColors.SCRIM, composer, 3456), 16.0F);
            // The card uses the same centered column layout as the image branch.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(centerArrangement, centerHorizontally, composer, 54);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, cardModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // Fixed label in PlayerColors.SECONDARY_TEXT, then the time in the larger PREVIEW_TIME
            // size.
            TextViews.text(StringResources.string(R.string.player_seek_preview, composer), null, PlayerColors.SECONDARY_TEXT, PlayerTextSizes.LABEL, null, 0L,
                    null, 0L, 0, false, 1, 0, null, composer, 24960, 24576, 245738);
            TextViews.text(formatTime(positionMs) + " / " + formatTime(durationMs), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.PREVIEW_TIME,
                    FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 1, 0, null, composer, 1597824, 24576, 245674);
            // The badge appears under the time on the card path too.
            seekDeltaBadge(deltaMs, composer, dirty >> 6 & 0xe);
            // Closes the card's column node.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Shared tail for the card path and the skipped path.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new SeekPreviewRestart(positionMs, durationMs, deltaMs, previewIndex, previewFrames, modifier, changed, 1);
        scope.block = restart;
    }

    /**
     * Settings list row: icon, title, optional value text and a trailing check or submenu chevron.
     * Bits of defaults mark arguments not supplied: 0x10 hasSubmenu, 0x20 checked and 0x40
     * valueSelector fall back to false, and 0x100 onValueChange to null. With valueSelector set
     * and a value present, the value sits between left and right chevrons that call onValueChange
     * through ChevronClickAction with 0 and 1.
     */
    public static final void settingsRow(int iconRes, String title, String value, boolean focused, boolean hasSubmenu,
            boolean checked, boolean valueSelector, Function0 onClick, Function1 onValueChange, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(2059495483);
        // The first four arguments are compared on every run, whatever the caller set in changed
        // for their slots.
        int dirty = (composer.changed(iconRes) ? 4 : 2) | changed | (composer.changed(title) ? 32 : 16)
                | (composer.changed(value) ? 256 : 128) | (composer.changed(focused) ? 2048 : 1024);
        int submenuDefault = defaults & 0x10;
        if (submenuDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            // hasSubmenu is compared only when it is supplied and the caller left its slot empty.
            dirty |= composer.changed(hasSubmenu) ? 16384 : 8192;
        }
        int checkedDefault = defaults & 0x20;
        if (checkedDefault != 0) {
            dirty |= 0x30000;
        } else {
            // checked, unlike hasSubmenu, is compared even when the caller filled its slot.
            dirty |= composer.changed(checked) ? 131072 : 65536;
        }
        int selectorDefault = defaults & 0x40;
        if (selectorDefault != 0) {
            dirty |= 0x180000;
        } else {
            dirty |= composer.changed(valueSelector) ? 1048576 : 524288;
        }
        // onClick, slot 7, is compared by instance on every run.
        dirty |= composer.changedInstance(onClick) ? 8388608 : 4194304;
        int changeDefault = defaults & 0x100;
        if (changeDefault != 0) {
            dirty |= 0x6000000;
        } else {
            dirty |= composer.changedInstance(onValueChange) ? 67108864 : 33554432;
        }
        Function1 valueChange;
        // Nine slots here, so 0x2492493 keeps bit 0 plus the low bits of slots 0 to 8, compared
        // against the same pattern without bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            // Defaulted flags are replaced only on this path; a skipped run leaves the parameters
            // as received.
            hasSubmenu = submenuDefault != 0 ? false : hasSubmenu;
            checked = checkedDefault != 0 ? false : checked;
            if (selectorDefault != 0) {
                valueSelector = false;
            }
            // nextClick starts null and is set only in the selector branch when valueChange is
            // non-null.
            Function0 nextClick = null;
            // valueChange keeps the resolved callback so the restart block receives null for a
            // defaulted one.
            valueChange = changeDefault != 0 ? null : onValueChange;
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier.Companion companion = Modifier.Companion;
            // Row filling the width at 76 tall.
            Modifier base = Sizes.height(Sizes.fillWidth(companion, 1.0F), 76.0F);
            // dirty >> 3 moves title from slot 1 to slot 0 and focused from slot 3 to slot 2,
            // where backgroundModifier reads it through 0x380.
            int shifted = dirty >> 3;
            // backgroundModifier comes before withClickable, so the click area includes the focus
            // fill; the 16 of horizontal padding is added last, inside the clickable area.
            Modifier rowModifier = Paddings.padding(withClickable(backgroundModifier(base, shape, focused, composer, shifted & 0x380 | 6),
                    onClick), 16.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters are kept in locals because the icon box, text column and selector row
            // below reuse them through Updaters.setKeyHash.
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, rowPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, rowLocals);
            Integer rowKeyValue = rowKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, rowKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, rowMaterialized);
            // 24-size circular box that centers the icon.
            Modifier iconBoxModifier = ClipKt.clip(Sizes.size(companion, 24.0F), RoundedCornerShapeKt.getCircleShape());
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, iconBoxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, boxPolicy);
            Updaters.set(setLocalMap, composer, boxLocals);
            // Updaters.setKeyHash stands in for the set-then-reconcile pair used for the outer
            // row.
            Updaters.setKeyHash(boxKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, boxMaterialized);
            // iconRes's slot 0 is passed through as painterResource's changed value.
            Painter icon = Painters.painterResource(iconRes, composer, dirty & 0xe);
            // The icon turns PlayerColors.ACCENT when the row is focused.
            long iconColor = focused ? PlayerColors.ACCENT : PlayerColors.SECONDARY_TEXT;
            IconView.icon(icon, null, Sizes.size(companion, 24.0F), iconColor, composer, 440);
            // Closes the icon box.
            composer.endGroup(true);
            Spacers.spacer(composer, Sizes.width(companion, 12.0F));
            // Weight 1 lets the text column take the space left between the icon and the trailing
            // selector or marker.
            Modifier weight = Weights.weight(1.0F, true);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            // The column's modifier is only the weight.
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, columnMaterialized);
            // The title turns PlayerColors.ACCENT when checked and bold when focused; at most 2 lines.
            TextViews.text(title, null, checked ? PlayerColors.ACCENT : PlayerColors.PRIMARY_TEXT, PlayerTextSizes.ROW_TITLE, focused ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(),
                    0L, null, 0L, 2, false, 1, 0, null, composer, shifted & 0xe | 0x6000, 24960, 241578);
            // The plain value line appears only when value is not blank and selector mode is off.
            // In selector mode the value is drawn between the chevrons instead.
            if (!StringsKt.isBlank(value) && !valueSelector) {
                composer.startReplaceGroup(2115388211);
                // The plain value text is PlayerColors.ACCENT when checked and
                // PlayerColors.TERTIARY_TEXT otherwise; value's slot 2 shifted down 6 becomes the
                // text's slot 0.
                TextViews.text(value, null, checked ? PlayerColors.ACCENT : PlayerColors.TERTIARY_TEXT, PlayerTextSizes.SECONDARY, null, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, dirty >> 6 & 0xe | 0x6000, 24960, 241642);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(2115636397);
                composer.endGroup(false);
            }
            // Closes the text column.
            composer.endGroup(true);
            // Selector mode with a value that is blank draws no selector at all.
            if (valueSelector && !StringsKt.isBlank(value)) {
                composer.startReplaceGroup(676272966);
                // The selector row sits after the text column and before the check or chevron
                // marker.
                MeasurePolicy selectorPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
                long selectorKeyHash = composer.compoundKeyHash;
                int selectorKey = (int) (selectorKeyHash ^ selectorKeyHash >>> 32);
                CompositionLocalMap selectorLocals = composer.currentCompositionLocalMap();
                Modifier selectorMaterialized = ModifierMaterializer.materialize(composer, companion);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, selectorPolicy);
                Updaters.set(setLocalMap, composer, selectorLocals);
                Updaters.setKeyHash(selectorKey, composer, setKey, composer, setKeyOp);
                Updaters.set(setModifier, composer, selectorMaterialized);
                Painter leftIcon = Painters.painterResource(R.drawable.ic_player_chevron_left, composer, 0);
                long leftColor = focused ? PlayerColors.ACCENT : PlayerColors.TERTIARY_TEXT;
                Modifier leftModifier = Sizes.size(companion, 20.0F);
                Object empty = Composer.Companion.getEmpty();
                Function0 previousClick;
                // With no valueChange the left chevron gets a null click, and withClickable then
                // returns its modifier untouched.
                if (valueChange == null) {
                    composer.startReplaceGroup(566949155);
                    composer.endGroup(false);
                    previousClick = null;
                } else {
                    // This key differs from the null branch's key, so the cached action exists
                    // only in the non-null group and is recreated if valueChange goes from null
                    // back to a value.
                    composer.startReplaceGroup(566949156);
                    boolean invalid = composer.changed(valueChange);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == empty) {
                        // Left chevron: ChevronClickAction with 0, rebuilt only when valueChange reports a
                        // change.
                        cached = new ChevronClickAction(valueChange, 0);
                        composer.updateRememberedValue(cached);
                    }
                    previousClick = (Function0) cached;
                    composer.endGroup(false);
                }
                // The left chevron keeps its 20 size whether or not it is clickable.
                IconView.icon(leftIcon, null, withClickable(leftModifier, previousClick), leftColor, composer, 56);
                Spacers.spacer(composer, Sizes.width(companion, 8.0F));
                // Unlike the plain value line, which follows checked, the selector's value follows
                // focused for its color.
                TextViews.text(value, null, focused ? PlayerColors.ACCENT : PlayerColors.TERTIARY_TEXT, PlayerTextSizes.SECONDARY, null, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, dirty >> 6 & 0xe | 0x6000, 24960, 241642);
                Spacers.spacer(composer, Sizes.width(companion, 8.0F));
                Painter rightIcon = Painters.painterResource(R.drawable.ic_player_chevron_right, composer, 0);
                long rightColor = focused ? PlayerColors.ACCENT : PlayerColors.TERTIARY_TEXT;
                Modifier rightModifier = Sizes.size(companion, 20.0F);
                // The right chevron repeats the left one's pattern with its own pair of group
                // keys.
                if (valueChange == null) {
                    composer.startReplaceGroup(567689156);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(567689157);
                    boolean invalid = composer.changed(valueChange);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == empty) {
                        // Right chevron: ChevronClickAction with 1.
                        cached = new ChevronClickAction(valueChange, 1);
                        composer.updateRememberedValue(cached);
                    }
                    nextClick = (Function0) cached;
                    composer.endGroup(false);
                }
                IconView.icon(rightIcon, null, withClickable(rightModifier, nextClick), rightColor, composer, 56);
                // Close the selector row node, then the selector's replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(677438659);
                composer.endGroup(false);
            }
            // checked takes precedence: a checked row that also has a submenu shows only the check
            // icon.
            if (checked) {
                composer.startReplaceGroup(677480168);
                Painter checkIcon = Painters.painterResource(R.drawable.ic_player_check, composer, 0);
                long checkColor = PlayerColors.ACCENT;
                IconView.icon(checkIcon, null, Sizes.size(companion, 20.0F), checkColor, composer, 3512);
                composer.endGroup(false);
            } else if (hasSubmenu) {
                composer.startReplaceGroup(677723580);
                Painter chevronIcon = Painters.painterResource(R.drawable.ic_player_chevron_right, composer, 0);
                long chevronColor = PlayerColors.TERTIARY_TEXT;
                IconView.icon(chevronIcon, null, Sizes.size(companion, 20.0F), chevronColor, composer, 3512);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(677951523);
                composer.endGroup(false);
            }
            // Closes the outer row node.
            composer.endGroup(true);
        } else {
            // On the skipped path valueChange keeps the parameter as received.
            composer.skipToGroupEnd();
            valueChange = onValueChange;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsRowRestart(iconRes, title, value, focused, hasSubmenu, checked, valueSelector, onClick, valueChange,
                    changed, defaults);
        }
    }

    /**
     * Full-width bar, 40 tall, drawn by a ProgressBarDraw block from position, duration, buffered position,
     * seek position, seekRowActive and segments.
     */
    public static final void progressBar(LongState position, MutableLongState duration, LongState bufferedPosition, List segments,
            boolean seekRowActive, Long seekPosition, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-703663430);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(position) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(duration) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(bufferedPosition) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(segments) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(seekRowActive) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(seekPosition) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        // trueValue is a constant true used in the seekRowActive check below.
        boolean trueValue = true;
        // Seven slots here, so 0x92493 keeps bit 0 plus the low bits of slots 0 to 6.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // 40 tall across the full width of the caller's modifier.
            Modifier barModifier = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 40.0F);
            // The ProgressBarDraw block is rebuilt when any of position, duration, bufferedPosition,
            // seekPosition, seekRowActive or segments reports a change. modifier does not take part.
            boolean invalid = (dirty & 0xe) == 4 | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | (0x70000 & dirty) == 131072 | ((dirty & 0xe000) != 16384 ? false : trueValue)
                    | composer.changedInstance(segments);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                // ProgressBarDraw receives seekPosition before seekRowActive, the reverse of this
                // function's order; it holds the state objects themselves, not their current
                // values.
                ProgressBarDraw draw = new ProgressBarDraw(position, duration, bufferedPosition, seekPosition, seekRowActive, segments);
                composer.updateRememberedValue(draw);
                drawBlock = draw;
            }
            // The canvas draws with the cached block under the sized modifier.
            Canvases.canvas(barModifier, (Function1) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProgressBarRestart(position, duration, bufferedPosition, segments, seekRowActive, seekPosition, modifier, changed);
        }
    }

    /**
     * Dialog, 420 wide, with a title, a message and a row of cancel and confirm buttons of equal
     * weight. confirmFocused marks which button looks focused, and the cancel button always gets
     * the opposite flag, so exactly one appears focused. Only the confirm button is primary.
     */
    public static final void unfollowConfirmDialog(boolean confirmFocused, Function0 onCancel, Function0 onConfirm, Modifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-1757339715);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(confirmFocused) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        // Four slots, so 0x493 keeps bit 0 plus the low bits of slots 0 to 3.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            RoundedCornerShape shape = Shapes.rounded(12.0F);
            // Width 420, a clip to radius 12, roundedBackground unfocused on
            // PlayerColors.DIALOG_BACKGROUND, then 24 padding inside.
            Modifier dialogModifier = Paddings.padding(roundedBackground(ClipKt.clip(Sizes.width(modifier, 420.0F), shape), shape, false,
                    PlayerColors.DIALOG_BACKGROUND, composer, 3456), 24.0F);
            // 16 between the title, the message and the button row.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(16.0F), Alignment.Companion.getStart(), composer, 6);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, dialogModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, columnPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, columnKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, columnMaterialized);
            TextViews.text(StringResources.string(R.string.player_unfollow_confirm_title, composer), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.SECTION_TITLE,
                    FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 1, 0, null, composer, 1597824, 24576, 245674);
            TextViews.text(StringResources.string(R.string.player_unfollow_confirm_message, composer), null, PlayerColors.SECONDARY_TEXT, PlayerTextSizes.DIALOG_TITLE,
                    null, 0L, null, 0L, 2, false, 2, 0, null, composer, 24960, 24960, 241642);
            Arrangement.HorizontalOrVertical buttonSpacing = Arrangements.spacedBy(12.0F);
            Modifier buttonsModifier = Sizes.fillWidth(Modifier.Companion, 1.0F);
            // Buttons 12 apart, top-aligned, across the full width.
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(buttonSpacing, Alignment.Companion.getTop(), composer, 6);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, buttonsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, rowLocals);
            Updaters.setKeyHash(rowKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, rowMaterialized);
            // onCancel's slot 1 moves up 6 to dialogButton's slot 3, and 0x180 presets slot 2
            // because primary is the constant false; focused is left for dialogButton to compare.
            dialogButton(StringResources.string(R.string.player_unfollow_confirm_cancel, composer), !confirmFocused, false, onCancel,
                    Weights.weight(1.0F, true), composer, dirty << 6 & 0x1c00 | 0x180);
            String confirmText = StringResources.string(R.string.player_unfollow_confirm_action, composer);
            Modifier confirmModifier = Weights.weight(1.0F, true);
            // dirty << 3 moves confirmFocused from slot 0 to slot 1 and onConfirm from slot 2 to
            // slot 3; 0x180 again presets the constant primary.
            int shifted = dirty << 3;
            dialogButton(confirmText, confirmFocused, true, onConfirm, confirmModifier, composer,
                    shifted & 0x70 | 0x180 | shifted & 0x1c00);
            // Close the button row, then the dialog column.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new UnfollowConfirmDialogRestart(confirmFocused, onCancel, onConfirm, modifier, changed);
        }
    }

    /**
     * Pill chip, 36 tall. focused takes precedence over active for background, border and text
     * color, and the border is 3 wide when focused, 1 otherwise. The text is FontWeight.Companion.getMedium() when focused or
     * active and FontWeight.Companion.getNormal() only when neither holds.
     */
    public static final void chipButton(String text, boolean focused, boolean active, Function0 onClick, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-1165180872);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(focused) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(active) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // Four slots, the same test as unfollowConfirmDialog.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            RoundedCornerShape shape = Shapes.rounded(999.0F);
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            // Effects only when both settings.p and settings.glassEffects are on; roundedBackground and
            // tintedBackground gate on the same pair.
            boolean focusEffects = settings.p && settings.glassEffects;
            // Background: PlayerColors.FOCUSED_BACKGROUND when focused, PlayerColors.ACCENT at 0.16 when only active,
            // PlayerColors.CHIP_BACKGROUND otherwise.
            long background = focused ? PlayerColors.FOCUSED_BACKGROUND : active ? Colors.withAlpha(0.16F, PlayerColors.ACCENT) : PlayerColors.CHIP_BACKGROUND;
            // Border: PlayerColors.PRIMARY_TEXT at 0.82 when focused, PlayerColors.ACCENT at 0.54
            // when only active, PlayerColors.PRIMARY_TEXT at 0.16 otherwise.
            long border = focused ? Colors.withAlpha(0.82F, PlayerColors.PRIMARY_TEXT)
                    : active ? Colors.withAlpha(0.54F, PlayerColors.ACCENT) : Colors.withAlpha(0.16F, PlayerColors.PRIMARY_TEXT);
            Modifier base = ClipKt.clip(Sizes.height(Modifier.Companion, 36.0F), shape);
            // GlassEffect.surface gets the focus-effects flag, the shape, background, border and a
            // stroke of 3 when focused or 1 otherwise; withClickable and 12 of horizontal padding
            // wrap it afterwards.
            Modifier boxModifier = Paddings.padding(withClickable(GlassEffect.surface(base, focusEffects, shape, background, border,
                    focused ? 3.0F : 1.0F, composer, 0), onClick), 12.0F, 0.0F, 2);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // The text is PlayerColors.ACCENT only for a chip that is active but not focused; a
            // focused chip always uses PlayerColors.PRIMARY_TEXT.
            TextViews.text(text, null, active && !focused ? PlayerColors.ACCENT : PlayerColors.PRIMARY_TEXT, PlayerTextSizes.SECONDARY,
                    !active && !focused ? FontWeight.Companion.getNormal() : FontWeight.Companion.getMedium(), 0L, null, 0L, 2, false, 1, 0, null, composer,
                    dirty & 0xe | 0x6000, 24960, 241578);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ChipButtonRestart(text, focused, active, onClick, changed);
        }
    }

    /**
     * Uploader header row: a 48 avatar or account icon, the name, then a sort chip and a follow
     * chip. focusIndex 0 focuses the sort chip and 1 the follow chip; any other value focuses
     * neither.
     */
    public static final void upHeader(PlayerVideo video, String sortOrder, boolean followed, boolean followLoading,
            int focusIndex, Function0 onSortClick, Function0 onFollowClick, UiComposer composer, int changed) {
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        composer.startRestartGroup(71495793);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(video) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(sortOrder) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(followed) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(followLoading) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(focusIndex) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onSortClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onFollowClick) ? 1048576 : 524288;
        }
        // Seven slots, the same pattern as progressBar.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            String upName = video.getOwnerName();
            String faceUrl = video.getOwnerFace();
            // The resolved name serves both as the avatar's description and as the shown name.
            String name = LabelText.resolve(upName, composer);
            long placeholderColor = PlayerColors.IMAGE_PLACEHOLDER;
            // The same color painter is passed twice to AsyncImages.image.
            ColorPainter placeholder = ColorPainters.of(placeholderColor);
            int imageSize = settings.avatarSize;
            boolean imageFlag = settings.memoryCache;
            boolean imageOption = settings.avatarCrossfade;
            // The avatar request is rebuilt when context, the face URL, avatarSize,
            // avatarCrossfade or memoryCache reports a change.
            boolean invalid = composer.changed(context) | composer.changed(faceUrl) | composer.changed(imageSize)
                    | composer.changed(imageOption) | composer.changed(imageFlag);
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // The call reads settings.avatarSize again instead of imageSize; both come from
                // the same settings object in this run.
                cached = ImageRequests.avatar(context, faceUrl, settings.avatarSize, imageOption, imageFlag);
                composer.updateRememberedValue(cached);
            }
            ImageRequest avatarRequest = (ImageRequest) cached;
            Modifier.Companion companion = Modifier.Companion;
            // 80 tall across the full width, with 16 and 12 padding.
            Modifier rowModifier = Paddings.padding(Sizes.height(Sizes.fillWidth(companion, 1.0F), 80.0F), 16.0F, 12.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, rowPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, rowLocals);
            Integer rowKeyValue = rowKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, rowKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, rowMaterialized);
            // A face URL that is blank shows the account icon in the same 48-size circle instead
            // of loading an image.
            if (!StringsKt.isBlank(faceUrl)) {
                composer.startReplaceGroup(-636526869);
                // Clip to a circle, then the placeholder color behind the loaded image.
                AsyncImages.image(avatarRequest, name, Backgrounds.background(ClipKt.clip(Sizes.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()), placeholderColor, rectangle),
                        placeholder, placeholder, composer, 36864);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-636152265);
                Modifier avatarModifier = Backgrounds.background(ClipKt.clip(Sizes.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()), placeholderColor, rectangle);
                MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
                long boxKeyHash = composer.compoundKeyHash;
                int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
                Modifier boxMaterialized = ModifierMaterializer.materialize(composer, avatarModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, boxPolicy);
                Updaters.set(setLocalMap, composer, boxLocals);
                Updaters.setKeyHash(boxKey, composer, setKey, composer, setKeyOp);
                Updaters.set(setModifier, composer, boxMaterialized);
                Painter icon = Painters.painterResource(R.drawable.ic_nav_account, composer, 0);
                long iconColor = PlayerColors.SECONDARY_TEXT;
                IconView.icon(icon, null, Sizes.size(companion, 24.0F), iconColor, composer, 3512);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            Spacers.spacer(composer, Sizes.width(companion, 12.0F));
            // The name lookup sits in its own replace group, so the string resource read for the
            // fallback stays inside a group on both paths.
            composer.startReplaceGroup(-159050679);
            // A name that is blank falls back to the unknown-up string.
            String displayName = StringsKt.isBlank(name) ? StringResources.string(R.string.player_panel_unknown_up, composer) : name;
            composer.endGroup(false);
            long nameColor = PlayerColors.PRIMARY_TEXT;
            long nameSize = PlayerTextSizes.SECTION_TITLE;
            FontWeight nameWeight = FontWeight.Companion.getMedium();
            // The name takes weight 1, pushing both chips to the end of the row.
            TextViews.text(displayName, Weights.weight(1.0F, true), nameColor, nameSize, nameWeight, 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 1597824, 24960, 241576);
            Spacers.spacer(composer, Sizes.width(companion, 8.0F));
            // The latest label is shown only when Intrinsics.areEqual(sortOrder, "pubdate") holds; any other
            // sortOrder shows the hot label. The sort chip is always active. onSortClick's slot
            // moves from bits 16-18 down 6 to bits 10-12.
            chipButton(StringResources.string(Intrinsics.areEqual(sortOrder, "pubdate") ? R.string.player_up_sort_latest : R.string.player_up_sort_hot,
                    composer), focusIndex == 0, true, onSortClick, composer, dirty >> 6 & 0x1c00 | 0x180);
            Spacers.spacer(composer, Sizes.width(companion, 8.0F));
            int groupKey;
            int labelRes;
            // Label precedence: loading wins over followed, followed over follow. Each case has
            // its own group key for StringResources.groupString.
            if (followLoading) {
                groupKey = -159028066;
                labelRes = R.string.player_up_follow_loading;
            } else if (followed) {
                groupKey = -159025832;
                labelRes = R.string.player_up_followed;
            } else {
                groupKey = -159023914;
                labelRes = R.string.player_up_follow;
            }
            // The follow chip is active when followed; followed's slot 2 is already chipButton's
            // active slot 2, and onFollowClick's slot 6 shifted down 9 becomes slot 3.
            chipButton(StringResources.groupString(composer, groupKey, labelRes, composer, false), focusIndex == 1, followed, onFollowClick,
                    composer, dirty & 0x380 | dirty >> 9 & 0x1c00);
            // Closes the header row.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new UpHeaderRestart(video, sortOrder, followed, followLoading, focusIndex, onSortClick, onFollowClick, changed);
        }
    }

    /**
     * Small row: a 14-size icon, a 4 gap and the value text in PlayerColors.SECONDARY_TEXT. description goes to
     * IconView.icon with the icon.
     */
    public static final void iconStatRow(int iconRes, String description, String value, UiComposer composer, int changed) {
        composer.startRestartGroup(-823942736);
        // All three arguments are compared on every run.
        int dirty = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(description) ? 32 : 16)
                | (composer.changed(value) ? 256 : 128);
        // Three slots, so 0x93 keeps bit 0 plus the low bits of slots 0 to 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized = ModifierMaterializer.materialize(composer, companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            Painter icon = Painters.painterResource(iconRes, composer, dirty & 0xe);
            long color = PlayerColors.SECONDARY_TEXT;
            // description's slot 1 passes through to IconView.icon's slot 1.
            IconView.icon(icon, description, Sizes.size(companion, 14.0F), color, composer, dirty & 0x70 | 0xd88);
            Spacers.spacer(composer, Sizes.width(companion, 4.0F));
            // value's slot 2 shifted down 6 becomes the text's slot 0.
            TextViews.text(value, null, color, PlayerTextSizes.CARD_META, null, 0L, null, 0L, 0, false, 1, 0, null, composer,
                    dirty >> 6 & 0xe | 0x6180, 24576, 245738);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconStatRowRestart(iconRes, changed, 0, description, value);
        }
    }

    /**
     * Focusable, clickable card for one video: a 208 by 117 cover with play count, danmaku count
     * and duration over a bottom gradient, then the title and a meta line of author (when
     * showAuthor) and upload date. Counts and durations of 0 or below are left out, and the stats
     * row is omitted when all three are absent.
     */
    public static final void videoInfoCard(VideoCard video, boolean focused, boolean showAuthor, Function0 onClick,
            UiComposer composer, int changed) {
        composer.startRestartGroup(1367532118);
        // All four arguments are compared on every run.
        int dirty = changed | (composer.changed(video) ? 4 : 2) | (composer.changed(focused) ? 32 : 16)
                | (composer.changed(showAuthor) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            ColorPainter placeholder = ColorPainters.of(PlayerColors.IMAGE_PLACEHOLDER);
            String rawTitle = video.getTitle();
            long pubdate = video.getPubdate();
            int danmakuCount = video.getDanmaku();
            int playCount = video.getViews();
            int durationSeconds = video.getDuration();
            String title = LabelText.resolve(rawTitle, composer);
            String author = LabelText.resolve(video.getAuthor(), composer);
            String coverUrl = video.getCover();
            int coverWidth = settings.coverWidth;
            int coverHeight = settings.coverHeight;
            boolean coverOption = settings.coverCrossfade;
            boolean imageFlag = settings.memoryCache;
            // The cover request is rebuilt when context, the cover URL, coverWidth, coverHeight,
            // coverCrossfade or memoryCache reports a change.
            boolean invalid = composer.changed(context) | composer.changed(coverUrl) | composer.changed(coverWidth)
                    | composer.changed(coverHeight) | composer.changed(coverOption) | composer.changed(imageFlag);
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // The call reads video.getCover() and the settings fields again; they hold the
                // same values as the locals checked above.
                cached = ImageRequests.cover(context, video.getCover(), settings.coverWidth, settings.coverHeight, settings.coverCrossfade, settings.memoryCache);
                composer.updateRememberedValue(cached);
            }
            ImageRequest coverRequest = (ImageRequest) cached;
            String separator = StringResources.string(R.string.player_meta_separator, composer);
            String emptyText = "";
            String playText;
            // formatCount opens its own replace group, so the call sits inside this group and the
            // empty branch opens a group of its own.
            if (playCount > 0) {
                composer.startReplaceGroup(-61592018);
                playText = formatCount(playCount, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1909323480);
                composer.endGroup(false);
                playText = "";
            }
            String danmakuText;
            if (danmakuCount > 0) {
                composer.startReplaceGroup(-61589138);
                danmakuText = formatCount(danmakuCount, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1909234200);
                composer.endGroup(false);
                danmakuText = "";
            }
            String dateText;
            // Zero or a negative pubdate leaves the date empty, and the join below then drops it.
            if (pubdate <= 0L) {
                dateText = "";
            } else {
                // pubdate is seconds since the epoch, multiplied by 1000 for Date's milliseconds.
                Date date = new Date(pubdate * 1000L);
                // SimpleDateFormat uses the device's default time zone, so the same timestamp can
                // show different days on different devices.
                dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
            }
            // Setting author to null here lets the join skip it like any other empty part.
            if (!showAuthor) {
                author = null;
            }
            Iterable parts = CollectionsKt.listOf(new String[]{author != null ? author : emptyText, dateText});
            ArrayList nonBlankParts = new ArrayList<>();
            // Parts that are blank are dropped before joining, so a lone part gets no separator
            // and an empty result hides the meta line.
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlankParts.add(part);
                }
            }
            // joinToString with limit -1 joins every remaining part, so author X and date Y give
            // X, the separator, then Y.
            String metaText = CollectionsKt.joinToString(nonBlankParts, separator, "", "", -1, "...", null);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier.Companion companion = Modifier.Companion;
            // Row modifier: full width padded 4 and 2, height 132, the focus background,
            // clickable, then 8 padding inside. focused's slot 1 moves up 3 to
            // backgroundModifier's slot 2.
            Modifier rowModifier = Paddings.padding(withClickable(backgroundModifier(Sizes.height(Paddings.padding(Sizes.fillWidth(companion, 1.0F), 4.0F, 2.0F),
                    132.0F), shape, focused, composer, dirty << 3 & 0x380 | 6), onClick), 8.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
            long rowKeyHash = composer.compoundKeyHash;
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, rowPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, rowLocals);
            Integer rowKeyValue = rowKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, rowKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, rowMaterialized);
            // Cover box: 208 by 117, clipped to radius 8, on the placeholder color, top-start
            // aligned.
            Modifier coverModifier = Backgrounds.background(ClipKt.clip(Sizes.height(Sizes.width(companion, 208.0F), 117.0F), Shapes.rounded(8.0F)), PlayerColors.IMAGE_PLACEHOLDER,
                    RectangleShapeKt.getRectangleShape());
            MeasurePolicy coverPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long coverKeyHash = composer.compoundKeyHash;
            int coverKey = (int) (coverKeyHash ^ coverKeyHash >>> 32);
            CompositionLocalMap coverLocals = composer.currentCompositionLocalMap();
            Modifier coverMaterialized = ModifierMaterializer.materialize(composer, coverModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, coverPolicy);
            Updaters.set(setLocalMap, composer, coverLocals);
            Updaters.setKeyHash(coverKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, coverMaterialized);
            // BoxLayouts.boxScope aligns the gradient and stats row inside the cover box.
            BoxScope boxScope = BoxLayouts.boxScope;
            // The cover fills the box, with the title as its description.
            AsyncImages.image(coverRequest, title, Sizes.fillSize, placeholder, placeholder, composer, 37248);
            Alignment bottomAlignment = Alignment.Companion.getBottomCenter();
            // 60-tall strip across the bottom of the cover, filled with a vertical gradient from
            // PlayerColors.GRADIENT_START to PlayerColors.DIALOG_BACKGROUND, sitting under the
            // stats row.
            Modifier gradientModifier = Sizes.height(Sizes.fillWidth(boxScope.align(Modifier.Companion, bottomAlignment), 1.0F), 60.0F);
            long gradientStart = PlayerColors.GRADIENT_START;
            Color startColor = Colors.box(gradientStart);
            long gradientEnd = PlayerColors.DIALOG_BACKGROUND;
            BoxLayouts.box(Backgrounds.background(gradientModifier, Brushes.verticalGradient(CollectionsKt.listOf(new Color[]{startColor, Colors.box(gradientEnd)}))), composer, 0);
            // Nothing to show: an empty group and no stats row.
            if (StringsKt.isBlank(playText) && StringsKt.isBlank(danmakuText) && durationSeconds <= 0) {
                composer.startReplaceGroup(-892781770);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-894224231);
                // Stats row aligned to the bottom of the cover, full width, 8 padding.
                Modifier statsModifier = Paddings.padding(Sizes.fillWidth(boxScope.align(Modifier.Companion, bottomAlignment), 1.0F), 8.0F, 8.0F);
                // Items 8 apart: the weighted counts row on the left, the duration text on the
                // right.
                MeasurePolicy statsPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(8.0F), centerVertically, composer, 54);
                long statsKeyHash = composer.compoundKeyHash;
                int statsKey = (int) (statsKeyHash ^ statsKeyHash >>> 32);
                CompositionLocalMap statsLocals = composer.currentCompositionLocalMap();
                Modifier statsMaterialized = ModifierMaterializer.materialize(composer, statsModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, statsPolicy);
                Updaters.set(setLocalMap, composer, statsLocals);
                Updaters.setKeyHash(statsKey, composer, setKey, composer, setKeyOp);
                Updaters.set(setModifier, composer, statsMaterialized);
                // Weight 1 so the counts take the space left of the duration.
                Modifier countsModifier = Weights.weight(1.0F, true);
                MeasurePolicy countsPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
                long countsKeyHash = composer.compoundKeyHash;
                int countsKey = (int) (countsKeyHash ^ countsKeyHash >>> 32);
                CompositionLocalMap countsLocals = composer.currentCompositionLocalMap();
                Modifier countsMaterialized = ModifierMaterializer.materialize(composer, countsModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, countsPolicy);
                Updaters.set(setLocalMap, composer, countsLocals);
                Updaters.setKeyHash(countsKey, composer, setKey, composer, setKeyOp);
                Updaters.set(setModifier, composer, countsMaterialized);
                if (!StringsKt.isBlank(playText)) {
                    composer.startReplaceGroup(1199435035);
                    iconStatRow(R.drawable.ic_video_play_count,
                            StringResources.string(R.string.video_play_count_content_description, composer), playText, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1199679129);
                    composer.endGroup(false);
                }
                if (!StringsKt.isBlank(danmakuText)) {
                    composer.startReplaceGroup(1199733813);
                    // The 8 gap appears only when a play count comes before the danmaku count.
                    if (!StringsKt.isBlank(playText)) {
                        composer.startReplaceGroup(1199767014);
                        Spacers.spacer(composer, Sizes.width(companion, 8.0F));
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1199846777);
                        composer.endGroup(false);
                    }
                    iconStatRow(R.drawable.ic_video_danmaku_count,
                            StringResources.string(R.string.video_danmaku_count_content_description, composer), danmakuText, composer,
                            0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1200106681);
                    composer.endGroup(false);
                }
                // Closes the counts row.
                composer.endGroup(true);
                if (durationSeconds > 0) {
                    composer.startReplaceGroup(1644892994);
                    // durationSeconds is seconds; times 1000 it feeds formatTime, so 754 gives
                    // "12:34".
                    TextViews.text(formatTime(durationSeconds * 1000L), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.CARD_META, null, 0L, null,
                            0L, 0, false, 1, 0, null, composer, 24960, 24576, 245738);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1645126517);
                    composer.endGroup(false);
                }
                // Close the stats row node, then its replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            // Closes the cover box.
            composer.endGroup(true);
            Spacers.spacer(composer, Sizes.width(companion, 12.0F));
            Modifier textModifier = Weights.weight(1.0F, true);
            // Text column with weight 1, centered vertically next to the cover.
            MeasurePolicy textPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), composer, 6);
            long textKeyHash = composer.compoundKeyHash;
            int textKey = (int) (textKeyHash ^ textKeyHash >>> 32);
            CompositionLocalMap textLocals = composer.currentCompositionLocalMap();
            Modifier textMaterialized = ModifierMaterializer.materialize(composer, textModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, textPolicy);
            Updaters.set(setLocalMap, composer, textLocals);
            Updaters.setKeyHash(textKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, textMaterialized);
            TextViews.text(title, null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.ROW_TITLE, focused ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 2, 0,
                    null, composer, 24960, 24960, 241578);
            // The meta line and its 4 spacer appear only when some part survived the join.
            if (!StringsKt.isBlank(metaText)) {
                composer.startReplaceGroup(-424735160);
                Spacers.spacer(composer, Sizes.height(companion, 4.0F));
                TextViews.text(metaText, null, PlayerColors.TERTIARY_TEXT, PlayerTextSizes.SECONDARY, null, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 24960, 24960, 241642);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-424460314);
                composer.endGroup(false);
            }
            // Close the text column, then the card row.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ListItemRestart with variant 1; textOptionRow stores the same class with variant 0.
            scope.block = new ListItemRestart(video, focused, showAuthor, onClick, changed, 1);
        }
    }

    /**
     * Canvas that draws from image for the given tile through a cached PreviewTileDraw block,
     * rebuilt when the image instance changes or the tile's slot reports a change.
     */
    public static final void previewFrameImage(ImageBitmap image, VideoshotTile frame, Modifier modifier, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-1006900781);
        int dirty = (composer.changedInstance(image) ? 4 : 2) | changed | (composer.changed(frame) ? 32 : 16);
        boolean falseValue = false;
        // Two slots, so 0x93 covers bit 0 plus the low bits of slots 0 and 1 among the flags
        // present.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Reuses the frame comparison from the dirty mask instead of calling changed again.
            boolean frameChanged = (dirty & 0x70) == 32 ? true : falseValue;
            boolean invalid = composer.changedInstance(image) | frameChanged;
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = new PreviewTileDraw(25, frame, image);
                composer.updateRememberedValue(drawBlock);
            }
            // 6 is the changed value for the modifier passed to the canvas.
            Canvases.canvas(modifier, (Function1) drawBlock, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PreviewFrameImageRestart(image, frame, modifier, changed);
        }
    }

    /**
     * Box sized from frame.getWidth() and frame.getHeight() by the rule below, with corners 8 and a PlayerColors.IMAGE_PLACEHOLDER
     * fill, containing previewFrameImage.
     */
    public static final void previewFrame(ImageBitmap image, VideoshotTile frame, UiComposer composer, int changed) {
        // frame.getWidth() runs before startRestartGroup, so frame must be non-null even on a run
        // that skips.
        int frameWidth = frame.getWidth();
        composer.startRestartGroup(-507439614);
        int dirty = (composer.changedInstance(image) ? 4 : 2) | changed | (composer.changed(frame) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of slots 0 and 1.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            float frameHeight = frame.getHeight();
            // Fit the frame into 360x220 without enlarging it beyond twice its size
            float scale = Math.min(1.0F, Math.min(360.0F / (frameWidth * 2.0F), 220.0F / (frameHeight * 2.0F))) * 2.0F;
            // Clipped to radius 8 on the placeholder color, so the area shows before the canvas
            // paints.
            Modifier boxModifier = Backgrounds.background(ClipKt.clip(Sizes.height(Sizes.width(Modifier.Companion, frameWidth * scale), frameHeight * scale), Shapes.rounded(8.0F)),
                    PlayerColors.IMAGE_PLACEHOLDER, RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // 0x180 presets 6 for the modifier slot, since Sizes.fillSize never changes; image and frame
            // keep their slots.
            previewFrameImage(image, frame, Sizes.fillSize, composer, dirty & 0x70 | (dirty & 0xe | 0x180));
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PreviewFrameRestart(changed, 13, image, frame);
        }
    }

    /**
     * Paints one rounded rect per segment in PlayerColors.PROGRESS across the width held in the high 32
     * bits of DrawScopes.size(drawScope). Nothing is drawn for durationMs of 0 or below or an empty list. A
     * segment is skipped when its end fraction is not above its start, or when its right edge does
     * not pass its left. Example: width 800, duration 100000, segment 25000 to 50000 spans x 200
     * to 400.
     */
    public static final void drawProgressSegments(DrawScope drawScope, List segments, long durationMs, float centerY,
            float height, float cornerRadius) {
        // A null-free list is assumed; segments is cast to a list of ProgressSegment.
        if (durationMs > 0L && !segments.isEmpty()) {
            for (ProgressSegment segment : (List<ProgressSegment>) segments) {
                // Both ends go through progressFraction, so a start before 0 becomes 0 and an end
                // past durationMs becomes 1.
                float startFraction = progressFraction(segment.getStartMs(), durationMs);
                float endFraction = progressFraction(segment.getEndMs(), durationMs);
                // A zero-length segment, or one lying wholly past the end where both fractions
                // clamp to 1, is skipped.
                if (!(endFraction <= startFraction)) {
                    // left is clamped to between 0 and the width read from the packed size.
                    float left = RangesKt.coerceIn(Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)) * startFraction, 0.0F,
                            Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)));
                    // right is clamped between left and the width, so the width of the rectangle
                    // can never be negative.
                    float right = RangesKt.coerceIn(Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)) * endFraction, left,
                            Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)));
                    if (!(right <= left)) {
                        // Offset, size and corner radius each pack two float bit patterns into a
                        // long: x or width in the high half, y or height in the low half.
                        DrawScopes.drawRoundRect(drawScope, PlayerColors.PROGRESS,
                                (long) Float.floatToRawIntBits(left) << 32
                                | Float.floatToRawIntBits(centerY - height / 2.0F) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(right - left) << 32
                                | Float.floatToRawIntBits(height) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(cornerRadius) << 32
                                | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL,
                                Fill.INSTANCE);
                    }
                }
            }
        }
    }

    /**
     * Fills from x = 0 to fraction of the width, so it paints a bar up to the position, not a
     * separate marker. fraction passes through coerceIn with 0 and 1 before scaling.
     */
    public static final void drawSeekHandle(DrawScope drawScope, float fraction, float centerY, float height,
            float cornerRadius, long color) {
        // Top edge is centerY minus half the height: centerY 17 and height 4 give y 15.
        long topLeft = (long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(centerY - height / 2.0F) & 0xffffffffL;
        float width = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32));
        // Example: fraction 0.5 on a width of 800 gives a bar 400 wide; 1.3 clamps to 1 and fills
        // all 800, and -0.2 clamps to 0 and draws nothing visible.
        DrawScopes.drawRoundRect(drawScope, color, topLeft,
                (long) Float.floatToRawIntBits(RangesKt.coerceIn(fraction, 0.0F, 1.0F) * width) << 32
                | Float.floatToRawIntBits(height) & 0xffffffffL,
                (long) Float.floatToRawIntBits(cornerRadius) << 32
                | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL, Fill.INSTANCE);
    }

    /**
     * Short count text: at least 100000000 formats player_count_yi with count / 1E08, at least
     * 10000 formats player_count_wan with count / 10000.0, and anything smaller, negatives
     * included, is plain digits. Example: 123456 passes 12.3456 to the wan string, 9999 gives
     * "9999". Each branch opens and closes its own replace group, so a call leaves the groups
     * balanced.
     */
    public static final String formatCount(int count, UiComposer composer) {
        if (count >= 100000000) {
            composer.startReplaceGroup(-1324223970);
            // The division yields a double, so the resource's format decides how many decimals
            // show.
            String text = StringResources.formatted(R.string.player_count_yi, new Object[]{count / 1E08}, composer);
            composer.endGroup(false);
            return text;
        }
        if (count >= 10000) {
            composer.startReplaceGroup(-1324221254);
            String text = StringResources.formatted(R.string.player_count_wan, new Object[]{count / 10000.0}, composer);
            composer.endGroup(false);
            return text;
        }
        // The plain case still opens an empty group with its own key.
        composer.startReplaceGroup(-1324219030);
        composer.endGroup(false);
        return String.valueOf(count);
    }

    /**
     * Date string of video.getPubdate() taken as seconds, formatted yyyy-MM-dd with Locale.US. Returns null
     * for 0 or below, which callers use to omit the label.
     */
    public static final String formatPubDate(PlayerVideo video, UiComposer composer) {
        composer.startReplaceGroup(950302929);
        long pubdate = video.getPubdate();
        // The group is closed before each return, keeping it balanced on both paths.
        if (pubdate <= 0L) {
            composer.endGroup(false);
            return null;
        }
        // Seconds times 1000 for Date, formatted in the device's default time zone.
        Date date = new Date(pubdate * 1000L);
        String text = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        composer.endGroup(false);
        return text;
    }

    /**
     * Returns modifier unchanged when onClick is null, so no Clickables.clickable wrapper is added.
     */
    public static final Modifier withClickable(Modifier modifier, Function0 onClick) {
        if (onClick == null) {
            return modifier;
        }
        // The false, null and 15 go to Clickables.clickable as fixed values; onClick is the only
        // one supplied.
        return Clickables.clickable(modifier, false, null, onClick, 15);
    }

    /**
     * Focused rows go through roundedBackground with PlayerColors.FOCUSED_BACKGROUND and a clip to shape. Other
     * rows only get PlayerColors.ROW_BACKGROUND through Backgrounds.background, with no ClipKt.clip and no border.
     */
    public static final Modifier backgroundModifier(Modifier modifier, RoundedCornerShape shape, boolean focused, UiComposer composer, int changed) {
        long focusedColor = PlayerColors.FOCUSED_BACKGROUND;
        if (focused) {
            composer.startReplaceGroup(627089467);
            // shape's slot 1 passes through, and 0x180 presets slot 2, the focused flag, which is
            // the constant true on this path.
            Modifier result = roundedBackground(ClipKt.clip(modifier, shape), shape, true, focusedColor, composer,
                    changed & 0x70 | 0x180 | changed & 0x1c00);
            composer.endGroup(false);
            return result;
        }
        composer.startReplaceGroup(627237089);
        composer.endGroup(false);
        // The plain path opens only an empty group and never reads settings, so a row drawn
        // unfocused takes no glass effect.
        return Backgrounds.background(modifier, PlayerColors.ROW_BACKGROUND, RectangleShapeKt.getRectangleShape());
    }

    /**
     * Border in PlayerColors.PRIMARY_TEXT at width 1, with Colors.withAlpha factor 0.36 when focused and 0.12 otherwise.
     * Focus effects need both settings.p and settings.glassEffects.
     */
    public static final Modifier roundedBackground(Modifier modifier, Shape shape, boolean focused, long color, UiComposer composer,
            int changed) {
        // Every call reads LocalSettings, so a settings change reaches each background built here.
        AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
        boolean focusEffects = settings.p && settings.glassEffects;
        long borderColor = Colors.withAlpha(focused ? 0.36F : 0.12F, PlayerColors.PRIMARY_TEXT);
        // Slots remapped for GlassEffect.surface: modifier keeps slot 0, shape moves from slot 1
        // to slot 2, and slot 3 passes through.
        return GlassEffect.surface(modifier, focusEffects, shape, color, borderColor, 1.0F, composer,
                changed & 0xe | changed << 3 & 0x380 | changed & 0x1c00);
    }

    /**
     * Translucent PlayerColors.PANEL_SURFACE background with a 1-wide border, tuned by settings.a
     * and settings.p. Background alpha is 0.86 with settings.a, else 0.68 with settings.p and 0.82
     * without. Border alpha is 0.2 when selected; unselected it is 0.08 with settings.a, 0.2 with
     * settings.p alone and 0.14 with neither. The border is PlayerColors.ACCENT only when
     * selected.
     */
    public static final Modifier tintedBackground(Modifier modifier, Shape shape, boolean selected, UiComposer composer, int changed) {
        AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
        boolean effectsEnabled = settings.p;
        boolean alternateTheme = settings.a;
        // settings.a is checked before settings.p, so with both set the background alpha is 0.86.
        float backgroundAlpha = alternateTheme ? 0.86F : effectsEnabled ? 0.68F : 0.82F;
        float borderAlpha = 0.2F;
        if (!selected) {
            if (alternateTheme) {
                borderAlpha = 0.08F;
            } else if (!effectsEnabled) {
                borderAlpha = 0.14F;
            }
        }
        // The clip is applied before the surface, so the background and border follow the shape.
        Modifier clipped = ClipKt.clip(modifier, shape);
        boolean focusEffects = effectsEnabled && settings.glassEffects;
        long background = Colors.withAlpha(backgroundAlpha, PlayerColors.PANEL_SURFACE);
        // Selected borders use PlayerColors.ACCENT, all others PlayerColors.PRIMARY_TEXT.
        long border = Colors.withAlpha(borderAlpha, selected ? PlayerColors.ACCENT : PlayerColors.PRIMARY_TEXT);
        // shape's slot 1 moves up 3 to GlassEffect.surface's slot 2; the other slots are left for
        // the callee to compare.
        return GlassEffect.surface(clipped, focusEffects, shape, background, border, 1.0F, composer, changed << 3 & 0x380);
    }

    /**
     * value / total passed through coerceIn with 0 and 1: 30000 of 120000 gives 0.25. A total of 0 or
     * below returns 0 instead of dividing.
     */
    public static final float progressFraction(long value, long total) {
        if (total > 0L) {
            // value is cast to float before dividing, so 1 of 3 gives about 0.333, not the integer
            // 0; a value past total clamps to 1.
            return RangesKt.coerceIn((float) value / total, 0.0F, 1.0F);
        }
        return 0.0F;
    }

    /**
     * Exact float comparisons against the six playbackSpeeds values return their fixed strings;
     * any other speed, such as 1.1, goes through player_speed_value with the float. Each fixed
     * case uses StringResources.groupString with its own key, and the fallback opens its own
     * replace group, so every path leaves exactly one balanced group.
     */
    public static final String speedLabel(float speed, UiComposer composer) {
        if (speed == 0.5F) {
            return StringResources.groupString(composer, 887576402, R.string.player_speed_050, composer, false);
        }
        if (speed == 0.75F) {
            return StringResources.groupString(composer, 887578162, R.string.player_speed_075, composer, false);
        }
        if (speed == 1.0F) {
            return StringResources.groupString(composer, 887579890, R.string.player_speed_100, composer, false);
        }
        if (speed == 1.25F) {
            return StringResources.groupString(composer, 887581650, R.string.player_speed_125, composer, false);
        }
        if (speed == 1.5F) {
            return StringResources.groupString(composer, 887583378, R.string.player_speed_150, composer, false);
        }
        if (speed == 2.0F) {
            return StringResources.groupString(composer, 887585106, R.string.player_speed_200, composer, false);
        }
        composer.startReplaceGroup(887586842);
        String text = StringResources.formatted(R.string.player_speed_value, new Object[]{speed}, composer);
        composer.endGroup(false);
        return text;
    }

    /**
     * Formats milliseconds as "MM:SS" under an hour and "H:MM:SS" from an hour on, with two-digit
     * minutes and seconds and unpadded hours. Negative input clamps to "00:00". Example: 59999
     * gives "00:59" and 3600000 gives "1:00:00".
     */
    public static final String formatTime(long millis) {
        // Integer division drops the milliseconds, so 999 shows as "00:00".
        long totalSeconds = millis / 1000L;
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        long hours = totalSeconds / 3600L;
        // Minutes within the hour: 3723 seconds gives 3723 % 3600 = 123, then 123 / 60 = 2.
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            // Locale.US keeps ASCII digits whatever the device locale; hours are not capped, so
            // 100 hours shows as "100:00:00".
            return String.format(Locale.US, "%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format(Locale.US, "%02d:%02d",
                Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * A suffix that is blank returns text unchanged; otherwise "Foo" and "bar" give "Foo(bar)",
     * with no space before the bracket.
     */
    public static final String appendSuffix(String text, String suffix) {
        // A blank suffix, including one made only of spaces, returns text as is.
        if (StringsKt.isBlank(suffix)) {
            return text;
        }
        return text + "(" + suffix + ")";
    }

    /**
     * Comment row: a 48 avatar or account icon, then a column with the name, the message and a
     * meta line of date, like count and reply count. The row gets a focus background but no click
     * handler. Zero or negative counts and timestamps drop out of the meta line.
     */
    public static final void commentItem(Reply comment, boolean focused, UiComposer composer, int changed) {
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        composer.startRestartGroup(2318395);
        // Both arguments are compared on every run.
        int dirty = changed | (composer.changed(comment) ? 4 : 2) | (composer.changed(focused) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            String rawName = comment.getUname();
            long time = comment.getCtime();
            int replyCount = comment.getRcount();
            int likeCount = comment.getLike();
            String avatarUrl = comment.getAvatar();
            String name = LabelText.resolve(rawName, composer);
            String content = LabelText.resolve(comment.getMessage(), composer);
            ColorPainter placeholder = ColorPainters.of(PlayerColors.IMAGE_PLACEHOLDER);
            int imageSize = settings.avatarSize;
            boolean imageFlag = settings.memoryCache;
            boolean imageOption = settings.avatarCrossfade;
            // The avatar request is rebuilt when context, the avatar URL, avatarSize,
            // avatarCrossfade or memoryCache reports a change.
            boolean invalid = composer.changed(context) | composer.changed(avatarUrl) | composer.changed(imageSize)
                    | composer.changed(imageOption) | composer.changed(imageFlag);
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                cached = ImageRequests.avatar(context, avatarUrl, settings.avatarSize, imageOption, imageFlag);
                composer.updateRememberedValue(cached);
            }
            ImageRequest avatarRequest = (ImageRequest) cached;
            String separator = StringResources.string(R.string.player_meta_separator, composer);
            // dateText starts empty, so a ctime of 0 or below leaves it out of the meta line.
            String dateText = "";
            String likeText;
            if (likeCount > 0) {
                composer.startReplaceGroup(348774335);
                // The like count goes through formatCount first, whose own group nests inside this
                // one, and the result fills player_comment_like_count.
                likeText = StringResources.formatted(R.string.player_comment_like_count, new Object[]{formatCount(likeCount, composer)},
                        composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(348880603);
                composer.endGroup(false);
                likeText = "";
            }
            String replyText;
            if (replyCount > 0) {
                composer.startReplaceGroup(348942045);
                // Same shape for the reply count with player_comment_reply_count.
                replyText = StringResources.formatted(R.string.player_comment_reply_count, new Object[]{formatCount(replyCount, composer)},
                        composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(349050235);
                composer.endGroup(false);
                replyText = "";
            }
            if (time > 0L) {
                Date date = new Date(time * 1000L);
                dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
            }
            // Order is date, likes, replies; empty parts drop before joining with the separator.
            Iterable parts = CollectionsKt.listOf(new String[]{dateText, likeText, replyText});
            ArrayList nonBlankParts = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlankParts.add(part);
                }
            }
            String metaText = CollectionsKt.joinToString(nonBlankParts, separator, "", "", -1, "...", null);
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier.Companion companion = Modifier.Companion;
            // Full width padded 4 and 2, the focus background, then 12 padding inside; focused's
            // slot 1 moves up 3 to backgroundModifier's slot 2.
            Modifier rowModifier = Paddings.padding(backgroundModifier(Paddings.padding(Sizes.fillWidth(companion, 1.0F), 4.0F, 2.0F), shape, focused,
                    composer, dirty << 3 & 0x380 | 6), 12.0F);
            // Top alignment keeps the avatar level with the name rather than centered on a long
            // message.
            Alignment.Vertical topAlignment = Alignment.Companion.getTop();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), topAlignment, composer, 48);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, rowPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, rowLocals);
            Integer rowKeyValue = rowKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, rowKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, rowMaterialized);
            // An avatar URL that is blank shows the account icon instead of loading an image.
            if (!StringsKt.isBlank(avatarUrl)) {
                composer.startReplaceGroup(9577816);
                AsyncImages.image(avatarRequest, name, Backgrounds.background(ClipKt.clip(Sizes.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()), PlayerColors.IMAGE_PLACEHOLDER, rectangle),
                        placeholder, placeholder, composer, 36864);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(9953381);
                Modifier avatarModifier = Backgrounds.background(ClipKt.clip(Sizes.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()), PlayerColors.IMAGE_PLACEHOLDER, rectangle);
                MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
                long boxKeyHash = composer.compoundKeyHash;
                int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
                Modifier boxMaterialized = ModifierMaterializer.materialize(composer, avatarModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, boxPolicy);
                Updaters.set(setLocalMap, composer, boxLocals);
                Updaters.setKeyHash(boxKey, composer, setKey, composer, setKeyOp);
                Updaters.set(setModifier, composer, boxMaterialized);
                Painter icon = Painters.painterResource(R.drawable.ic_nav_account, composer, 0);
                long iconColor = PlayerColors.SECONDARY_TEXT;
                IconView.icon(icon, null, Sizes.size(companion, 24.0F), iconColor, composer, 3512);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            Spacers.spacer(composer, Sizes.width(companion, 12.0F));
            Modifier weight = Weights.weight(1.0F, true);
            // 4 between the name, the message and the meta line.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(4.0F), Alignment.Companion.getStart(), composer, 6);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, columnMaterialized);
            composer.startReplaceGroup(1670741777);
            // A name that is blank shows the same unknown-up string as upHeader.
            String displayName = StringsKt.isBlank(name) ? StringResources.string(R.string.player_panel_unknown_up, composer) : name;
            composer.endGroup(false);
            // The name turns PlayerColors.ACCENT and medium weight on focus.
            long nameColor = focused ? PlayerColors.ACCENT : PlayerColors.SECONDARY_TEXT;
            long smallSize = PlayerTextSizes.SECONDARY;
            TextViews.text(displayName, null, nameColor, smallSize, focused ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 24576, 24960, 241578);
            // The message stays PlayerColors.PRIMARY_TEXT and only its weight follows focus.
            TextViews.text(content, null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.ROW_TITLE, focused ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 4,
                    0, null, composer, 24960, 24960, 241578);
            if (!StringsKt.isBlank(metaText)) {
                composer.startReplaceGroup(254047868);
                TextViews.text(metaText, null, PlayerColors.TERTIARY_TEXT, smallSize, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                        24960, 24960, 241642);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(254256653);
                composer.endGroup(false);
            }
            // Close the text column, then the comment row.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CommentItemRestart(comment, focused, changed, 1);
        }
    }

    /**
     * Button, 44 tall. Background is PlayerColors.ACCENT only when focused and primary, PlayerColors.FOCUSED_BACKGROUND
     * when only focused, and PlayerColors.CHIP_BACKGROUND otherwise, so primary has no effect on an unfocused
     * button.
     */
    public static final void dialogButton(String text, boolean focused, boolean primary, Function0 onClick, Modifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-629811948);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(focused) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(primary) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // Five slots, so 0x2493 keeps bit 0 plus the low bits of slots 0 to 4.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            long background = focused && primary ? PlayerColors.ACCENT : focused ? PlayerColors.FOCUSED_BACKGROUND : PlayerColors.CHIP_BACKGROUND;
            // Height 44 on the caller's modifier, clipped to radius 8, roundedBackground with the
            // chosen fill and a focused border when focused, then withClickable and 12 of
            // horizontal padding; focused's slot 1 moves up 3 to roundedBackground's slot 2.
            Modifier boxModifier = Paddings.padding(withClickable(roundedBackground(ClipKt.clip(Sizes.height(modifier, 44.0F), shape), shape, focused,
                    background, composer, dirty << 3 & 0x380), onClick), 12.0F, 0.0F, 2);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // The text is always PlayerColors.PRIMARY_TEXT, even on the ACCENT fill, and only its
            // weight follows focus.
            TextViews.text(text, null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.ROW_TITLE, focused ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 1, 0,
                    null, composer, dirty & 0xe | 0x6180, 24960, 241578);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogButtonRestart(text, focused, primary, onClick, modifier, changed);
        }
    }

    /**
     * Option row, 54 tall, with 16 padding around the text. The text is PlayerColors.ACCENT when
     * selected and FontWeight.Companion.getMedium() when selected or focused.
     */
    public static final void textOptionRow(String text, boolean focused, boolean selected, Function0 onClick, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-2032910830);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(focused) ? 32 : 16)
                | (composer.changed(selected) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier.Companion companion = Modifier.Companion;
            // backgroundModifier and withClickable only; unlike settingsRow the row has no
            // padding, and the 16 sits on the text instead. focused's slot 1 moves up 3 to slot 2.
            Modifier rowModifier = withClickable(backgroundModifier(Sizes.height(Sizes.fillWidth(companion, 1.0F), 54.0F), shape, focused,
                    composer, dirty << 3 & 0x380 | 6), onClick);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            long textColor = selected ? PlayerColors.ACCENT : PlayerColors.PRIMARY_TEXT;
            long fontSize = PlayerTextSizes.ROW_TITLE;
            FontWeight weight = !selected && !focused ? FontWeight.Companion.getNormal() : FontWeight.Companion.getMedium();
            // text's slot 0 passes through to the text call.
            TextViews.text(text, Paddings.padding(companion, 16.0F, 0.0F, 2), textColor, fontSize, weight, 0L, null, 0L, 2, false, 1, 0,
                    null, composer, dirty & 0xe | 0x6030, 24960, 241576);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ListItemRestart(text, focused, selected, onClick, changed, 0);
        }
    }

    /**
     * Full-width strip, 3 tall, drawn by an EditDispatcher kind 8 block from position, duration and segments. Changes
     * to modifier do not rebuild the block.
     */
    public static final void chapterStrip(LongState position, MutableLongState duration, List segments, Modifier modifier, UiComposer composer,
            int changed) {
        composer.startRestartGroup(1859656842);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(position) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(duration) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(segments) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        // trueValue is a constant true used in the duration check below.
        boolean trueValue = true;
        // Four slots, the same test as dialogButton's smaller siblings.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // 3 tall across the full width of the caller's modifier.
            Modifier stripModifier = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 3.0F);
            // Rebuilt when position's or duration's slot reports a change or segments is a new
            // instance; segments is checked through changedInstance directly, not through its
            // dirty slot.
            boolean invalid = (dirty & 0xe) == 4 | ((dirty & 0x70) != 32 ? false : trueValue) | composer.changedInstance(segments);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                // EditDispatcher receives the two states and the segment list; the block it forms
                // is the canvas draw callback.
                drawBlock = new EditDispatcher(position, duration, segments, 8);
                composer.updateRememberedValue(drawBlock);
            }
            Canvases.canvas(stripModifier, (Function1) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ChapterStripRestart(position, duration, segments, modifier, changed, 2);
        }
    }

    /**
     * 96-size circle. The SpinnerRingDraw draw block takes no inputs, so it is created once and reused on
     * every run.
     */
    public static final void loadingSpinner(Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(812419448);
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        // One slot, so (dirty & 3) != 2 is the whole test.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            // 96-size circle, clipped, with roundedBackground in its focused style on
            // PlayerColors.SCRIM.
            Modifier boxModifier = roundedBackground(ClipKt.clip(Sizes.size(modifier, 96.0F), circle), circle, true, PlayerColors.SCRIM,
                    composer, 3456);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            Modifier fill = Sizes.fillSize;
            // Only the empty check applies, since nothing invalidates a block without inputs.
            Object drawBlock = composer.rememberedValue();
            if (drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = new SpinnerRingDraw(8);
                composer.updateRememberedValue(drawBlock);
            }
            // The spinner's canvas fills the circle.
            Canvases.canvas(fill, (Function1) drawBlock, composer, 54);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LoadingSpinnerRestart(modifier, changed, 1);
        }
    }

    /**
     * Bottom area of the expanded layout: a progress bar and position text, a row of MenuTab
     * tabs, then statsRow. A tab shows as selected only while seekRowActive is false.
     */
    public static final void sidePanel(PlayerVideo video, PlayInfo playInfo, MenuTab tab, boolean seekRowActive,
            LongState currentPosition, MutableLongState durationMs, LongState bufferedPosition, List chapters, Long seekPosition,
            DanmakuSettings danmakuSettings, String onlineCount, String qualitySuffix, Modifier modifier, UiComposer composer, int changed,
            int changed1) {
        composer.startRestartGroup(1261923315);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(video) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(playInfo) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // tab is compared by ordinal, so the same entry always counts as unchanged.
            dirty |= composer.changed(tab.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(seekRowActive) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(currentPosition) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(durationMs) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(bufferedPosition) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(chapters) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(seekPosition) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(danmakuSettings) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(onlineCount) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(qualitySuffix) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(modifier) ? 256 : 128;
        }
        // Ten slots in dirty plus three in dirty1, the same pair of tests as videoListPanel.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            Modifier sized = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 196.0F);
            long gradientStart = PlayerColors.GRADIENT_START;
            Color startColor = Colors.box(gradientStart);
            long gradientEnd = PlayerColors.SCRIM;
            // 196 tall, with a gradient from PlayerColors.GRADIENT_START to PlayerColors.SCRIM and 25 of bottom
            // padding.
            Modifier columnModifier = Paddings.padding(Backgrounds.background(sized, Brushes.verticalGradient(CollectionsKt.listOf(new Color[]{startColor, Colors.box(gradientEnd)}))), 40.0F,
                    0.0F, 40.0F, 25.0F, 2);
            // Bottom arrangement stacks the progress row, the tabs and the stats at the lower edge
            // of the 196 height.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getBottom(), Alignment.Companion.getStart(), composer, 6);
            long columnKeyHash = composer.compoundKeyHash;
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, columnPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, columnKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, columnMaterialized);
            Modifier.Companion companion = Modifier.Companion;
            // Progress row across the full width, centered vertically.
            Modifier progressRowModifier = Sizes.fillWidth(companion, 1.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy progressRowPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
            long progressKeyHash = composer.compoundKeyHash;
            int progressKey = (int) (progressKeyHash ^ progressKeyHash >>> 32);
            CompositionLocalMap progressLocals = composer.currentCompositionLocalMap();
            Modifier progressMaterialized = ModifierMaterializer.materialize(composer, progressRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, progressRowPolicy);
            Updaters.set(setLocalMap, composer, progressLocals);
            Updaters.setKeyHash(progressKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, progressMaterialized);
            // Weight 1 lets the bar take whatever width the position text leaves.
            Modifier barWeight = Weights.weight(1.0F, true);
            int shifted = dirty >> 12;
            // The slots of currentPosition, durationMs, bufferedPosition and chapters (bits 13-24)
            // shift down 12 into progressBar's first four. seekRowActive moves from bits 10-12 up 3,
            // and seekPosition from bits 25-27 down 9.
            progressBar(currentPosition, durationMs, bufferedPosition, chapters, seekRowActive, seekPosition, barWeight,
                    composer, shifted & 0x1ffe | dirty << 3 & 0xe000 | dirty >> 9 & 0x70000);
            Spacers.spacer(composer, Sizes.width(companion, 24.0F));
            // currentPosition and durationMs from slots 4 and 5 shifted down 12 become
            // positionText's slots 0 and 1, and seekPosition from slot 8 shifted down 18 becomes
            // slot 2.
            positionText(currentPosition, durationMs, seekPosition, composer, shifted & 0x7e | dirty >> 18 & 0x380);
            // Closes the progress row.
            composer.endGroup(true);
            // 16 between the progress row and the tab row.
            Spacers.spacer(composer, Sizes.height(companion, 16.0F));
            Modifier tabsRowModifier = Sizes.fillWidth(companion, 1.0F);
            MeasurePolicy tabsRowPolicy = RowLayouts.rowPolicy(start, centerVertically, composer, 48);
            long tabsKeyHash = composer.compoundKeyHash;
            int tabsKey = (int) (tabsKeyHash ^ tabsKeyHash >>> 32);
            CompositionLocalMap tabsLocals = composer.currentCompositionLocalMap();
            Modifier tabsMaterialized = ModifierMaterializer.materialize(composer, tabsRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, tabsRowPolicy);
            Updaters.set(setLocalMap, composer, tabsLocals);
            Updaters.setKeyHash(tabsKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, tabsMaterialized);
            composer.startReplaceGroup(-452017031);
            // Tabs follow MenuTab.getEntries() order; index tracks the position so the last entry
            // gets no trailing spacer.
            EnumEntries entries = MenuTab.getEntries();
            Iterator iterator = entries.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index only goes negative if it wraps past Int.MAX_VALUE, which throws through
                // CollectionsKt.throwIndexOverflow.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MenuTab entry = (MenuTab) next;
                int ordinal = entry.ordinal();
                int iconRes;
                // MenuTab.getEntries() must hold only ordinals 0-4; any other reaches Errors.noWhenBranchMatched() and returns
                // from sidePanel.
                if (ordinal == 0) {
                    iconRes = R.drawable.ic_player_playlist;
                } else if (ordinal == 1) {
                    iconRes = R.drawable.ic_nav_account;
                } else if (ordinal == 2) {
                    iconRes = R.drawable.ic_player_related;
                } else if (ordinal == 3) {
                    iconRes = R.drawable.ic_player_subtitles;
                } else if (ordinal == 4) {
                    iconRes = R.drawable.ic_nav_settings;
                } else {
                    Errors.noWhenBranchMatched();
                    return;
                }
                // The label is chosen by a second ordinal check with its own branch per value.
                int labelOrdinal = entry.ordinal();
                int labelRes;
                if (labelOrdinal == 0) {
                    labelRes = R.string.player_control_episodes;
                } else if (labelOrdinal == 1) {
                    labelRes = R.string.player_control_up;
                } else if (labelOrdinal == 2) {
                    labelRes = R.string.player_control_related;
                } else if (labelOrdinal == 3) {
                    labelRes = R.string.player_control_comments;
                } else if (labelOrdinal == 4) {
                    labelRes = R.string.player_control_settings;
                } else {
                    Errors.noWhenBranchMatched();
                    return;
                }
                // A tab is selected only when it equals tab and the seek row is inactive, so
                // focusing the seek row clears every tab's highlight. tabItem gets changed 0 and
                // compares all its arguments itself.
                tabItem(iconRes, StringResources.string(labelRes, composer), !seekRowActive && tab == entry, composer, 0);
                // No 24 spacer after the last entry.
                if (index != CollectionsKt.getLastIndex(entries)) {
                    composer.startReplaceGroup(433655628);
                    Spacers.spacer(composer, Sizes.width(companion, 24.0F));
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(433723859);
                    composer.endGroup(false);
                }
                index = nextIndex;
            }
            // Closes the replace group around the tab loop.
            composer.endGroup(false);
            // A weight-1 spacer pushes statsRow to the far end of the tab row.
            Spacers.spacer(composer, Weights.weight(1.0F, true));
            int shifted1 = dirty1 << 9;
            // video and playInfo keep slots 0-1, danmakuSettings moves from bits 28-30 down 21, and
            // onlineCount and qualitySuffix come from dirty1 shifted up 9.
            statsRow(video, playInfo, danmakuSettings, onlineCount, qualitySuffix, composer,
                    dirty & 0x7e | dirty >> 21 & 0x380 | shifted1 & 0x1c00 | shifted1 & 0xe000);
            // Close the tab row, then the outer column.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SidePanelRestart(video, playInfo, tab, seekRowActive, currentPosition, durationMs, bufferedPosition, chapters,
                    seekPosition, danmakuSettings, onlineCount, qualitySuffix, modifier, changed, changed1);
        }
    }

    /**
     * Side panel, 500 wide and full height, listing comments under a fixed comments header and a
     * divider. While loading, or when comments is empty, emptyState replaces the list. A scroll
     * effect keyed on focusIndex and the list size gets the list state and settings.
     */
    public static final void commentsPanel(List comments, boolean loading, int focusIndex, Modifier modifier, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-152851167);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(comments) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(loading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(focusIndex) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        // Four slots, the same test as unfollowConfirmDialog.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            RoundedCornerShape shape = Shapes.sidePanel();
            LazyListState listState = ListStates.rememberLazyListState(0, composer, 3);
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            Integer focusKey = focusIndex;
            Integer sizeKey = comments.size();
            // This comparison feeds only the scroll block; the item block below calls
            // changedInstance on comments again.
            boolean commentsChanged = composer.changedInstance(comments);
            // focusIndex's slot 2 reads 256 when its value changed.
            int focusBits = dirty & 0x380;
            // The ListScrollEffect scroll block (variant 0) is rebuilt when comments, focusIndex, settings or
            // list state report a change. focusKey and sizeKey go to tm.o with it.
            boolean invalid = commentsChanged | focusBits == 256 | composer.changed(settings) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || scrollEffect == empty) {
                ListScrollEffect effect = new ListScrollEffect(focusIndex, 0, settings, null, listState, comments);
                composer.updateRememberedValue(effect);
                scrollEffect = effect;
            }
            // Keyed on focusIndex and the list size only, without the pixel offset videoListPanel
            // passes.
            Effects.launchedEffect(focusKey, sizeKey, (Function2) scrollEffect, composer);
            // Same panel construction as videoListPanel: width 500, full height, clip and an
            // unfocused roundedBackground on PlayerColors.PANEL_SURFACE.
            Modifier panelModifier = roundedBackground(ClipKt.clip(Sizes.width(modifier, 500.0F).then(Sizes.fillHeight), shape), shape, false,
                    PlayerColors.PANEL_SURFACE, composer, 3456);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, panelModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            sectionHeader(R.string.player_panel_comments, composer, 0);
            divider(0, composer);
            // Loading takes precedence over a list that already has items, as in videoListPanel.
            if (!loading && !comments.isEmpty()) {
                composer.startReplaceGroup(-1700163413);
                Modifier fill = Sizes.fillSize;
                // The CommentListContent item block is rebuilt when the list or focusIndex reports a change.
                boolean itemsInvalid = composer.changedInstance(comments) | focusBits == 256;
                Object content = composer.rememberedValue();
                if (itemsInvalid || content == empty) {
                    // CommentListContent gets focusIndex, a 1 and the list; it is rebuilt when the
                    // list or focusIndex reports a change.
                    content = new CommentListContent(focusIndex, 1, comments);
                    composer.updateRememberedValue(content);
                }
                LazyLists.column(fill, listState, null, null, null, null, false, null, (Function1) content, composer, 6, 508);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(83701123);
                // loading's slot 1 shifted down 3 becomes emptyState's slot 0.
                emptyState(loading, composer, dirty >> 3 & 0xe);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CommentsPanelRestart(comments, loading, focusIndex, modifier, changed);
        }
    }

    /**
     * 350-wide episode list. currentId, focusIndex and onEpisodeClick go into the EpisodeListContent item block.
     * An empty list shows emptyState(false), the empty text, never the loading one.
     */
    public static final void episodesPanel(List episodes, long currentId, int focusIndex, Function1 onEpisodeClick,
            Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(298662870);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(episodes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(currentId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(focusIndex) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onEpisodeClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // Five slots, the same test as dialogButton.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            LazyListState listState = ListStates.rememberLazyListState(0, composer, 3);
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            RoundedCornerShape shape = Shapes.sidePanel();
            Integer focusKey = focusIndex;
            Integer sizeKey = episodes.size();
            boolean episodesChanged = composer.changedInstance(episodes);
            int focusBits = dirty & 0x380;
            // Same rule as commentsPanel: episodes, focusIndex, settings and listState;
            // ListScrollEffect gets a 1 here where commentsPanel passes 0.
            boolean invalid = episodesChanged | focusBits == 256 | composer.changed(settings) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || scrollEffect == empty) {
                ListScrollEffect effect = new ListScrollEffect(focusIndex, 1, settings, null, listState, episodes);
                composer.updateRememberedValue(effect);
                scrollEffect = effect;
            }
            Effects.launchedEffect(focusKey, sizeKey, (Function2) scrollEffect, composer);
            // 350 wide instead of 500, otherwise the same panel construction as the other list
            // panels.
            Modifier panelModifier = roundedBackground(ClipKt.clip(Sizes.width(modifier, 350.0F).then(Sizes.fillHeight), shape), shape, false,
                    PlayerColors.PANEL_SURFACE, composer, 3456);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, panelModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            sectionHeader(R.string.player_panel_episodes, composer, 0);
            divider(0, composer);
            // Emptiness alone decides here; there is no loading flag.
            if (episodes.isEmpty()) {
                composer.startReplaceGroup(936470634);
                // 6 presets emptyState's slot because false is a constant.
                emptyState(false, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(936551637);
                Modifier fill = Sizes.fillSize;
                // Items rebuild when episodes, focusIndex, currentId (slot 1 reading 32) or
                // onEpisodeClick (slot 3 reading 2048) report a change.
                boolean itemsInvalid = composer.changedInstance(episodes) | focusBits == 256 | (dirty & 0x70) == 32
                        | (dirty & 0x1c00) == 2048;
                Object content = composer.rememberedValue();
                if (itemsInvalid || content == empty) {
                    EpisodeListContent items = new EpisodeListContent(episodes, focusIndex, currentId, onEpisodeClick);
                    composer.updateRememberedValue(items);
                    content = items;
                }
                LazyLists.column(fill, listState, null, null, null, null, false, null, (Function1) content, composer, 6, 508);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EpisodesPanelRestart(episodes, currentId, focusIndex, onEpisodeClick, modifier, changed);
        }
    }

    /**
     * Square tab, 60 size, with a 36-size icon. When selected it uses PlayerColors.SELECTED_TAB_BACKGROUND and
     * roundedBackground's focused border; otherwise PlayerColors.CHIP_BACKGROUND.
     */
    public static final void tabItem(int iconRes, String label, boolean selected, UiComposer composer, int changed) {
        composer.startRestartGroup(-529540966);
        int dirty = (composer.changed(iconRes) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16)
                | (composer.changed(selected) ? 256 : 128);
        // Three slots, so 0x93 keeps bit 0 plus the low bits of slots 0 to 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            RoundedCornerShape shape = Shapes.rounded(8.0F);
            Modifier.Companion companion = Modifier.Companion;
            // selected's slot 2 passes straight to roundedBackground's focused slot 2.
            Modifier boxModifier = roundedBackground(ClipKt.clip(Sizes.size(companion, 60.0F), shape), shape, selected,
                    selected ? PlayerColors.SELECTED_TAB_BACKGROUND : PlayerColors.CHIP_BACKGROUND, composer, dirty & 0x380);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            Painter icon = Painters.painterResource(iconRes, composer, dirty & 0xe);
            long iconColor = PlayerColors.PRIMARY_TEXT;
            // label becomes the icon's description; no visible text is drawn under the icon.
            IconView.icon(icon, label, Sizes.size(companion, 36.0F), iconColor, composer, dirty & 0x70 | 0xd88);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TabItemRestart(iconRes, changed, label, selected);
        }
    }

    /**
     * Bit 4 of defaults means modifier was not supplied, and Modifier.Companion is used in its place. The
     * replaced modifier is the one stored in scope.d.
     */
    public static final void iconLabel(int iconRes, String text, Modifier modifier, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-482535274);
        int dirty = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(text) ? 32 : 16);
        int modifierDefault = defaults & 4;
        int dirtyAll;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // With the default, slot 2 is preset to 6 and no comparison is made for the passed
            // modifier.
            dirtyAll = dirty | 0x180;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            dirtyAll = dirty | (composer.changed(modifier) ? 256 : 128);
        }
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                // The replacement happens only on the path that runs the body.
                actualModifier = companion;
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, actualModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // iconRes's slot 0 goes to painterResource as its changed value.
            Painter icon = Painters.painterResource(iconRes, composer, dirtyAll & 0xe);
            long color = PlayerColors.SECONDARY_TEXT;
            IconView.icon(icon, null, Sizes.size(companion, 14.0F), color, composer, 3512);
            Spacers.spacer(composer, Sizes.width(companion, 4.0F));
            // text's slot 1 shifted down 3 becomes the text call's slot 0.
            TextViews.text(text, null, color, PlayerTextSizes.ICON_LABEL, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                    dirtyAll >> 3 & 0xe | 0x6180, 24960, 241642);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconLabelRestart(iconRes, text, actualModifier, changed, defaults);
        }
    }

    /**
     * Full-width line, 1 tall, in PlayerColors.DIVIDER.
     */
    public static final void divider(int changed, UiComposer composer) {
        composer.startRestartGroup(-1773146);
        // The test is only changed != 0, since divider has no argument of its own to compare.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            BoxLayouts.box(Backgrounds.background(Sizes.height(Sizes.fillWidth(Modifier.Companion, 1.0F), 1.0F), PlayerColors.DIVIDER, RectangleShapeKt.getRectangleShape()), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DividerRestart(changed, 14);
        }
    }

    /**
     * Centered column: a circular progress indicator plus the loading text while loading, the empty text
     * otherwise.
     */
    public static final void emptyState(boolean loading, UiComposer composer, int changed) {
        composer.startRestartGroup(357743909);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(loading) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // One slot, so (dirty & 3) != 2 is the whole test.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier fill = Sizes.fillSize;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, fill);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, boxKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxMaterialized);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Items 16 apart and centered horizontally inside a box that fills and centers.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(16.0F), centerHorizontally, composer, 54);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, columnMaterialized);
            if (loading) {
                composer.startReplaceGroup(1217831513);
                // Indicator in PlayerColors.ACCENT above the text.
                ProgressIndicators.circular(null, PlayerColors.ACCENT, 0.0F, 0L, 0, 0.0F, composer, 48);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1217900705);
                composer.endGroup(false);
            }
            TextViews.text(StringResources.string(loading ? R.string.player_panel_loading : R.string.player_panel_empty, composer), null,
                    PlayerColors.SECONDARY_TEXT, PlayerTextSizes.LABEL, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24960, 24576,
                    245738);
            // Close the column, then the filling box.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EmptyStateRestart(changed, loading);
        }
    }

    /**
     * Header row, 72 tall with 24 padding, holding the bold title in PlayerTextSizes.SECTION_TITLE.
     */
    public static final void sectionHeader(int titleRes, UiComposer composer, int changed) {
        composer.startRestartGroup(507730048);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(titleRes) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // One slot, the same test as emptyState.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // 72 tall across the full width with 24 of horizontal padding; the settings panel
            // header uses the same numbers.
            Modifier rowModifier = Paddings.padding(Sizes.height(Sizes.fillWidth(Modifier.Companion, 1.0F), 72.0F), 24.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            TextViews.text(StringResources.string(titleRes, composer), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.SECTION_TITLE, FontWeight.Companion.getMedium(), 0L, null, 0L, 2, false, 1,
                    0, null, composer, 1597824, 24960, 241578);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionHeaderRestart(titleRes, changed);
        }
    }

    /**
     * Collapsed-state overlay: an optional clock at Alignment.Companion.getTopEnd() and an optional chapter strip at Alignment.Companion.getBottomCenter().
     * The box scope BoxLayouts.boxScope fills slot 0 of dirty.
     */
    public static final void collapsedOverlay(LongState position, MutableLongState duration, List segments, boolean showClock, String clockText,
            boolean showChapters, UiComposer composer, int changed) {
        BoxScope boxScope = BoxLayouts.boxScope;
        composer.startRestartGroup(-1944194818);
        int dirty;
        if ((changed & 6) == 0) {
            // boxScope takes slot 0 as if it were an argument, though it is always
            // BoxLayouts.boxScope.
            dirty = (composer.changed(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(position) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(duration) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(segments) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showClock) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(clockText) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(showChapters) ? 1048576 : 524288;
        }
        // Seven slots, the same test as progressBar.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            if (showClock) {
                composer.startReplaceGroup(-1873593684);
                // clockText's slot (bits 16-18) shifts down 15 to bits 1-3.
                ClockLabelKt.ClockLabel(clockText, Paddings.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd()), 0.0F, 4.0F, 10.0F, 0.0F, 9), composer.composer, dirty >> 15 & 0xe, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1873355356);
                composer.endGroup(false);
            }
            if (showChapters) {
                composer.startReplaceGroup(-1873321256);
                // chapterStrip's changed flags are those of position, duration and
                // segments; their slots shift down 3 (0x3fe).
                chapterStrip(position, duration, segments, boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), composer, dirty >> 3 & 0x3fe);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1873125212);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CollapsedOverlayRestart(position, duration, segments, showClock, clockText, showChapters, changed);
        }
    }

    /**
     * Side panel, 350 wide and full height, whose title and rows depend on panel's ordinal:
     * SettingsRowsContent builds the rows from playInfo, danmakuSettings, qualitySuffix, speed and
     * focusIndex, with onSelect and onValueChange as its callbacks. A scroll effect keyed on
     * panel, focusIndex and an item count derived from the ordinal gets the list state and
     * settings. Only PanelType.Main shows a trailing settings icon in the header.
     */
    public static final void settingsPanel(PanelType panel, int focusIndex, PlayInfo playInfo, String qualitySuffix,
            float speed, DanmakuSettings danmakuSettings, Function1 onSelect, Function2 onValueChange, Modifier modifier, UiComposer composer,
            int changed) {
        composer.startRestartGroup(901036572);
        int dirty;
        if ((changed & 6) == 0) {
            // panel is compared by ordinal, so the same entry always counts as unchanged.
            dirty = (composer.changed(panel.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(focusIndex) ? 32 : 16;
        }
        // playInfo is compared by instance on every run, whatever the caller set in changed.
        dirty |= composer.changedInstance(playInfo) ? 256 : 128;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(qualitySuffix) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(speed) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(danmakuSettings) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 8388608 : 4194304;
        }
        // modifier too is compared on every run.
        dirty |= composer.changed(modifier) ? 67108864 : 33554432;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            RoundedCornerShape shape = Shapes.sidePanel();
            LazyListState listState = ListStates.rememberLazyListState(0, composer, 3);
            AppSettings settings = (AppSettings) composer.consume(LocalSettings.local);
            int itemCount;
            // Item count for the scroll effect only: 0 for ordinals 0 and 5 to 8, 3 for ordinal 1,
            // the quality count but at least 1 for ordinal 2, 7 for ordinal 3, and the six speeds
            // for ordinal 4.
            switch (panel.ordinal()) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    itemCount = 0;
                    break;
                case 1:
                    itemCount = 3;
                    break;
                case 2:
                    itemCount = playInfo.getQualities().size();
                    // A playInfo with no qualities still counts one row.
                    if (itemCount < 1) {
                        itemCount = 1;
                    }
                    break;
                case 3:
                    itemCount = 7;
                    break;
                case 4:
                    itemCount = PlayerUiKt.playbackSpeeds.size();
                    break;
                default:
                    Errors.noWhenBranchMatched();
                    return;
            }
            Integer focusKey = focusIndex;
            Integer countKey = itemCount;
            boolean countChanged = composer.changed(itemCount);
            // focusIndex's slot 1 reads 32 when its value changed.
            int focusBits = dirty & 0x70;
            // The SettingsScrollEffect scroll block is rebuilt when the count, focusIndex, settings or list state
            // report a change. panel, focusKey and countKey go to tm.p with it, so a change of
            // panel is part of its keys too.
            boolean invalid = countChanged | focusBits == 32 | composer.changed(settings) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || scrollEffect == empty) {
                scrollEffect = new SettingsScrollEffect(itemCount, focusIndex, settings, listState, null);
                composer.updateRememberedValue(scrollEffect);
            }
            Function2 effect = (Function2) scrollEffect;
            // panel's slot flag is kept for the row rebuild check further down.
            int panelBits = dirty & 0xe;
            // panel itself is the first key, followed by focusKey and countKey.
            Effects.launchedEffect(panel, focusKey, countKey, effect, composer);
            Modifier panelModifier = roundedBackground(ClipKt.clip(Sizes.width(modifier, 350.0F).then(Sizes.fillHeight), shape), shape, false,
                    PlayerColors.PANEL_SURFACE, composer, 3456);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, panelModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, columnPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, columnKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, columnMaterialized);
            Modifier.Companion companion = Modifier.Companion;
            // 72 tall across the full width with 24 of horizontal padding, the same header shape
            // as sectionHeader.
            Modifier headerModifier = Paddings.padding(Sizes.height(Sizes.fillWidth(companion, 1.0F), 72.0F), 24.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy headerPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long headerKeyHash = composer.compoundKeyHash;
            int headerKey = (int) (headerKeyHash ^ headerKeyHash >>> 32);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
            Modifier headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, headerPolicy);
            Updaters.set(setLocalMap, composer, headerLocals);
            Updaters.setKeyHash(headerKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, headerMaterialized);
            int ordinal = panel.ordinal();
            int titleRes = R.string.player_settings_title;
            // Ordinals 0 and 1 keep player_settings_title; 5 to 8 reuse the list panels' titles.
            switch (ordinal) {
                case 0:
                case 1:
                    break;
                case 2:
                    titleRes = R.string.player_settings_quality;
                    break;
                case 3:
                    titleRes = R.string.player_settings_danmaku;
                    break;
                case 4:
                    titleRes = R.string.player_settings_speed;
                    break;
                case 5:
                    titleRes = R.string.player_panel_episodes;
                    break;
                case 6:
                    titleRes = R.string.player_panel_up_videos;
                    break;
                case 7:
                    titleRes = R.string.player_panel_related_videos;
                    break;
                case 8:
                    titleRes = R.string.player_panel_comments;
                    break;
                default:
                    Errors.noWhenBranchMatched();
                    return;
            }
            TextViews.text(StringResources.string(titleRes, composer), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.SECTION_TITLE, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 1,
                    0, null, composer, 1597824, 24576, 245674);
            // A weight-1 spacer pushes the optional icon to the end of the header.
            Spacers.spacer(composer, Weights.weight(1.0F, true));
            boolean falseValue;
            // Only PanelType.Main shows the settings icon; both branches open a group so the
            // pairing holds.
            if (panel == PanelType.Main) {
                composer.startReplaceGroup(-249602822);
                falseValue = false;
                Painter icon = Painters.painterResource(R.drawable.ic_nav_settings, composer, 0);
                long iconColor = PlayerColors.TERTIARY_TEXT;
                IconView.icon(icon, null, Sizes.size(companion, 24.0F), iconColor, composer, 3512);
                composer.endGroup(false);
            } else {
                falseValue = false;
                composer.startReplaceGroup(-249373856);
                composer.endGroup(false);
            }
            // Closes the header row.
            composer.endGroup(true);
            // The same 1-tall PlayerColors.DIVIDER line divider draws, emitted inline here.
            BoxLayouts.box(Backgrounds.background(Sizes.height(Sizes.fillWidth(companion, 1.0F), 1.0F), PlayerColors.DIVIDER, RectangleShapeKt.getRectangleShape()), composer, 6);
            Modifier fill = Sizes.fillSize;
            // Rows rebuild when panel (slot 0), playInfo, qualitySuffix (slot 3), focusIndex (slot
            // 1), onSelect (slot 6), danmakuSettings (slot 5), speed (slot 4) or onValueChange
            // (slot 7) report a change.
            boolean itemsInvalid = panelBits == 4 | composer.changedInstance(playInfo) | (dirty & 0x1c00) == 2048 | focusBits == 32
                    | (0x380000 & dirty) == 1048576 | (0x70000 & dirty) == 131072 | (0xe000 & dirty) == 16384
                    | ((dirty & 0x1c00000) == 8388608 ? true : falseValue);
            Object content = composer.rememberedValue();
            if (itemsInvalid || content == empty) {
                SettingsRowsContent items = new SettingsRowsContent(panel, playInfo, danmakuSettings, qualitySuffix, focusIndex, onSelect, speed,
                        onValueChange);
                composer.updateRememberedValue(items);
                content = items;
            }
            // The rows list uses the same listState the scroll effect was given.
            LazyLists.column(fill, listState, null, null, null, null, false, null, (Function1) content, composer, 6, 508);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsPanelRestart(panel, focusIndex, playInfo, qualitySuffix, speed, danmakuSettings, onSelect,
                    onValueChange, modifier, changed);
        }
    }

    /**
     * Top-level overlay children for the player box, emitted in this order: a seek preview while
     * seekPosition is set, or else a spinner while showLoading; then, when panel is not
     * PanelType.None, an optional full-size dismiss layer and the panel for panel's ordinal
     * aligned to the center end; last, the unfollow dialog centered when showUnfollowDialog is
     * set. Change flags come in from changed and changed1 and are rebuilt in four ints, dirty to
     * dirty3, before being shifted into each callee's slots.
     */
    public static final void playerOverlay(PlayerVideo video, PlayInfo playInfo, PlaylistInfo season, List videos,
            boolean videosLoading, List comments, boolean commentsLoading, String sortOrder, boolean followed,
            boolean followLoading, boolean showLoading, boolean previewEnabled, VideoshotData previewIndex,
            Map previewFrames, String qualitySuffix, boolean showUnfollowDialog, boolean unfollowConfirmFocused,
            PanelType panel, int focusIndex, float speed, DanmakuSettings danmakuSettings, MutableLongState duration, Long seekPosition,
            Long seekDelta, Function0 onDismissPanel, Function1 onSelect, Function2 onValueChange, Function1 onEpisodeClick, Function1 onVideoClick,
            Function0 onSortClick, Function0 onFollowClick, Function0 onUnfollowCancel, Function0 onUnfollowConfirm, UiComposer composer,
            int changed, int changed1) {
        Alignment center = Alignment.Companion.getCenter();
        BoxScope boxScope = BoxLayouts.boxScope;
        Alignment panelAlignment = Alignment.Companion.getCenterEnd();
        composer.startRestartGroup(1567576646);
        // Slot 0 of dirty is left as changed passes it; video starts at slot 1, and every argument
        // in dirty is compared on every run.
        int dirty = changed | (composer.changed(video) ? 32 : 16);
        dirty |= composer.changedInstance(playInfo) ? 256 : 128;
        dirty |= composer.changedInstance(season) ? 2048 : 1024;
        dirty |= composer.changedInstance(videos) ? 16384 : 8192;
        dirty |= composer.changed(videosLoading) ? 131072 : 65536;
        dirty |= composer.changedInstance(comments) ? 1048576 : 524288;
        dirty |= composer.changed(commentsLoading) ? 8388608 : 4194304;
        dirty |= composer.changed(sortOrder) ? 67108864 : 33554432;
        dirty |= composer.changed(followed) ? 536870912 : 268435456;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(followLoading) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(showLoading) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(previewEnabled) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(previewIndex) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(previewFrames) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changed(qualitySuffix) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changed(showUnfollowDialog) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changed(unfollowConfirmFocused) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changed(panel.ordinal()) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed1) == 0) {
            dirty1 |= composer.changed(focusIndex) ? 536870912 : 268435456;
        }
        // dirty2 starts at 0x180, presetting slot 2 for duration, which is never compared here.
        int dirty2 = 0x180 | (composer.changed(speed) ? 4 : 2) | (composer.changed(danmakuSettings) ? 32 : 16)
                | (composer.changed(seekPosition) ? 2048 : 1024) | (composer.changed(seekDelta) ? 16384 : 8192)
                | (composer.changedInstance(onDismissPanel) ? 131072 : 65536) | (composer.changedInstance(onSelect) ? 1048576 : 524288)
                | (composer.changedInstance(onValueChange) ? 8388608 : 4194304) | (composer.changedInstance(onEpisodeClick) ? 67108864 : 33554432)
                | (composer.changedInstance(onVideoClick) ? 536870912 : 268435456);
        // dirty3 holds the last four callbacks in slots 0 to 3 and is recomputed on every run.
        int dirty3 = (!composer.changedInstance(onSortClick) ? 2 : 4) | (composer.changedInstance(onFollowClick) ? 32 : 16)
                | (composer.changedInstance(onUnfollowCancel) ? 256 : 128) | (composer.changedInstance(onUnfollowConfirm) ? 2048 : 1024);
        // Three full ints of ten slots each plus four slots in dirty3; any one failing its pattern
        // lets the body run.
        if (composer.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x493) != 1170)) {
            if (seekPosition != null) {
                composer.startReplaceGroup(497652024);
                long position = seekPosition;
                // duration's current value is read during composition, so a change to it reaches
                // the preview through this read.
                long durationValue = ((Number) duration.getValue()).longValue();
                // previewEnabled false passes a null index, and seekPreview then shows its card.
                VideoshotData activeIndex = !previewEnabled ? null : previewIndex;
                seekPreview(position, durationValue, seekDelta, activeIndex, previewFrames, boxScope.align(Modifier.Companion, center), composer,
                        dirty2 >> 9 & 0xe | dirty2 >> 6 & 0x380 | dirty1 & 0xe000);
                composer.endGroup(false);
            } else if (showLoading) {
                composer.startReplaceGroup(497991536);
                loadingSpinner(boxScope.align(Modifier.Companion, center), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(498064572);
                composer.endGroup(false);
            }
            if (panel != PanelType.None) {
                composer.startReplaceGroup(498180481);
                // The dismiss layer exists only when onDismissPanel is non-null, and it is emitted
                // before the panel. Its MutableInteractionSource is created once and kept.
                if (onDismissPanel != null) {
                    composer.startReplaceGroup(498146908);
                    Modifier fill = Sizes.fillSize;
                    Object interactionSource = composer.rememberedValue();
                    // The interaction source is created on the first run in this group and reused
                    // after that.
                    if (interactionSource == Composer.Companion.getEmpty()) {
                        interactionSource = InteractionSourceKt.MutableInteractionSource();
                        composer.updateRememberedValue(interactionSource);
                    }
                    // The full-size clickable box is emitted before the panel, and clicks on it
                    // call onDismissPanel.
                    BoxLayouts.box(Clickables.clickable(fill, (MutableInteractionSource) interactionSource, onDismissPanel), composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(498392924);
                    composer.endGroup(false);
                }
                // Panel chosen by ordinal: 1 to 4 use settingsPanel, 5 episodesPanel, 6 and 7
                // videoListPanel, 8 commentsPanel, and 0 emits only an empty group.
                switch (panel.ordinal()) {
                    case 0:
                        composer.startReplaceGroup(-1092233526);
                        composer.endGroup(false);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        {
                            composer.startReplaceGroup(-1092296881);
                            Modifier panelModifier = boxScope.align(Modifier.Companion, panelAlignment);
                            int shifted = dirty2 << 12;
                            // panel and focusIndex from dirty1 slots 8 and 9 down 24 to slots 0
                            // and 1, playInfo stays in slot 2, qualitySuffix from dirty1 slot 5
                            // down 6 to slot 3, speed and danmakuSettings shift up 12 into slots 4
                            // and 5, and onSelect and onValueChange keep slots 6 and 7.
                            settingsPanel(panel, focusIndex, playInfo, qualitySuffix, speed, danmakuSettings, onSelect,
                                    onValueChange, panelModifier, composer,
                                    dirty1 >> 24 & 0x7e | dirty & 0x380 | dirty1 >> 6 & 0x1c00 | shifted & 0xe000
                                    | shifted & 0x70000 | dirty2 & 0x380000 | dirty2 & 0x1c00000);
                            composer.endGroup(false);
                            break;
                        }
                    case 5:
                        {
                            composer.startReplaceGroup(-1092283459);
                            List episodes;
                            if (season != null) {
                                episodes = season.getPages();
                            } else {
                                episodes = null;
                            }
                            // A null season or episode list falls back to CollectionsKt.emptyList(); video.getCid() is passed
                            // as the current id.
                            episodesPanel(episodes == null ? CollectionsKt.emptyList() : episodes, video.getCid(), focusIndex, onEpisodeClick,
                                    boxScope.align(Modifier.Companion, panelAlignment), composer,
                                    dirty1 >> 21 & 0x380 | dirty2 >> 15 & 0x1c00);
                            composer.endGroup(false);
                            break;
                        }
                    case 6:
                        {
                            composer.startReplaceGroup(-1092274271);
                            Modifier panelModifier = boxScope.align(Modifier.Companion, panelAlignment);
                            int shifted = dirty >> 6;
                            // video keeps slot 1, 0x30000 presets the constant showUpHeader's slot
                            // 5, videos and videosLoading move down 6 to slots 2 and 3, focusIndex
                            // comes from dirty1 down 15 to slot 4, sortOrder and followed move
                            // down 6 to slots 6 and 7, followLoading moves up 24 from dirty1 slot
                            // 0 to slot 8, and onVideoClick keeps slot 9. dirty3 & 0x7e supplies
                            // onSortClick and onFollowClick in dirty1 slots 0 and 1.
                            videoListPanel(R.string.player_panel_up_videos, video, videos, videosLoading, focusIndex,
                                    true, sortOrder, followed, followLoading, onVideoClick, onSortClick, onFollowClick,
                                    panelModifier, composer,
                                    dirty & 0x70 | 0x30000 | shifted & 0x380 | shifted & 0x1c00 | dirty1 >> 15 & 0xe000
                                    | shifted & 0x380000 | shifted & 0x1c00000 | dirty1 << 24 & 0xe000000
                                    | dirty2 & 0x70000000,
                                    dirty3 & 0x7e, 0);
                            composer.endGroup(false);
                            break;
                        }
                    case 7:
                        {
                            composer.startReplaceGroup(-1092255943);
                            Modifier panelModifier = boxScope.align(Modifier.Companion, panelAlignment);
                            int shifted = dirty >> 6;
                            // The related list has no header, so both header callbacks are null
                            // and defaults 3072, that is 0x400 plus 0x800, marks both as not
                            // supplied.
                            videoListPanel(R.string.player_panel_related_videos, video, videos, videosLoading,
                                    focusIndex, false, sortOrder, followed, followLoading, onVideoClick, null, null,
                                    panelModifier, composer,
                                    dirty & 0x70 | 0x30000 | shifted & 0x380 | shifted & 0x1c00 | dirty1 >> 15 & 0xe000
                                    | shifted & 0x380000 | shifted & 0x1c00000 | dirty1 << 24 & 0xe000000
                                    | dirty2 & 0x70000000, 0,
                                    3072);
                            composer.endGroup(false);
                            break;
                        }
                    case 8:
                        composer.startReplaceGroup(-1092240284);
                        // comments and commentsLoading from slots 6 and 7 down 18 to slots 0 and
                        // 1, and focusIndex from dirty1 slot 9 down 21 to slot 2.
                        commentsPanel(comments, commentsLoading, focusIndex, boxScope.align(Modifier.Companion, panelAlignment), composer,
                                dirty >> 18 & 0x7e | dirty1 >> 21 & 0x380);
                        composer.endGroup(false);
                        break;
                    default:
                        composer.startReplaceGroup(-1092299178);
                        composer.endGroup(false);
                        Errors.noWhenBranchMatched();
                        return;
                }
                // Closes the replace group opened for the open-panel branch.
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(500512828);
                composer.endGroup(false);
            }
            if (showUnfollowDialog) {
                composer.startReplaceGroup(500548261);
                Modifier dialogModifier = boxScope.align(Modifier.Companion, center);
                int shifted = dirty3 >> 3;
                // unfollowConfirmFocused from dirty1 slot 7 down 21 to slot 0, and
                // onUnfollowCancel and onUnfollowConfirm from dirty3 slots 2 and 3 down 3 to slots
                // 1 and 2.
                unfollowConfirmDialog(unfollowConfirmFocused, onUnfollowCancel, onUnfollowConfirm, dialogModifier,
                        composer, dirty1 >> 21 & 0xe | shifted & 0x70 | shifted & 0x380);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(500754876);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PlayerOverlayRestart(video, playInfo, season, videos, videosLoading, comments, commentsLoading, sortOrder,
                    followed, followLoading, showLoading, previewEnabled, previewIndex, previewFrames, qualitySuffix,
                    showUnfollowDialog, unfollowConfirmFocused, panel, focusIndex, speed, danmakuSettings, duration,
                    seekPosition, seekDelta, onDismissPanel, onSelect, onValueChange, onEpisodeClick, onVideoClick,
                    onSortClick, onFollowClick, onUnfollowCancel, onUnfollowConfirm, changed, changed1);
        }
    }

    /**
     * One row: the online status (only when onlineCount is not blank), the danmaku status, and
     * playInfo.f.b with qualitySuffix appended through appendSuffix.
     */
    public static final void statsRow(PlayerVideo video, PlayInfo playInfo, DanmakuSettings danmakuSettings, String onlineCount,
            String qualitySuffix, UiComposer composer, int changed) {
        // The count shown comes from video.r, read before the dirty checks.
        int danmakuCount = video.getDanmaku();
        composer.startRestartGroup(558072876);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(video) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(playInfo) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(danmakuSettings) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(onlineCount) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(qualitySuffix) ? 16384 : 8192;
        }
        // Five slots, the same test as dialogButton.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Items 16 apart, centered vertically.
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(16.0F), Alignment.Companion.getCenterVertically(), composer, 54);
            long keyHash = composer.compoundKeyHash;
            // The halves are XORed in the other order here, which gives the same result.
            int compositeKey = (int) (keyHash >>> 32 ^ keyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            if (!StringsKt.isBlank(onlineCount)) {
                composer.startReplaceGroup(1455820832);
                TextViews.text(StringResources.formatted(R.string.player_online_status, new Object[]{onlineCount}, composer), null, PlayerColors.SECONDARY_TEXT,
                        PlayerTextSizes.LABEL, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24960, 24576, 245738);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1456030330);
                composer.endGroup(false);
            }
            String danmakuText;
            // With danmakuSettings.a off, the off text is shown whatever the count. With it on, a positive
            // count shows the formatted count, and zero shows the plain on text.
            if (!danmakuSettings.getDanmakuEnabled()) {
                // StringResources.groupString wraps the lookup in its own group key, like the
                // other plain-string branches.
                danmakuText = StringResources.groupString(composer, -230123853, R.string.player_danmaku_off, composer, false);
            } else if (danmakuCount > 0) {
                composer.startReplaceGroup(-230121276);
                // The count goes through formatCount before filling the danmaku count string, so
                // 25000 becomes the wan form.
                danmakuText = StringResources.formatted(R.string.player_danmaku_count_status,
                        new Object[]{formatCount(danmakuCount, composer)}, composer);
                composer.endGroup(false);
            } else {
                danmakuText = StringResources.groupString(composer, -230116910, R.string.player_danmaku_on, composer, false);
            }
            // The danmaku text is dimmed to PlayerColors.TERTIARY_TEXT when off.
            long danmakuColor = danmakuSettings.getDanmakuEnabled() ? PlayerColors.SECONDARY_TEXT : PlayerColors.TERTIARY_TEXT;
            long fontSize = PlayerTextSizes.LABEL;
            TextViews.text(danmakuText, null, danmakuColor, fontSize, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576,
                    24576, 245738);
            // Quality label with the suffix in brackets: label "1080P" and suffix "HDR" give
            // "1080P(HDR)"; a blank suffix leaves the label alone.
            TextViews.text(appendSuffix(playInfo.getQuality().getLabel(), qualitySuffix), null, PlayerColors.SECONDARY_TEXT, fontSize, null, 0L, null, 0L, 0, false, 1,
                    0, null, composer, 24960, 24576, 245738);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatsRowRestart(video, playInfo, danmakuSettings, onlineCount, qualitySuffix, changed);
        }
    }

    /**
     * One text, "position / duration", in PlayerColors.PRIMARY_TEXT at the POSITION size;
     * seekPosition replaces the live position while it is non-null.
     */
    public static final void positionText(LongState position, MutableLongState duration, Long seekPosition, UiComposer composer, int changed) {
        composer.startRestartGroup(-1915697037);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(position) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(duration) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(seekPosition) ? 256 : 128;
        }
        // Three slots, the same test as iconStatRow.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The state values are read during composition; seekPosition 90000 with duration
            // 600000 gives "01:30 / 10:00".
            TextViews.text(formatTime(seekPosition != null ? seekPosition.longValue()
                    : ((Number) position.getValue()).longValue()) + " / "
                    + formatTime(((Number) duration.getValue()).longValue()), null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.POSITION,
                    FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TimeTextRestart(position, duration, seekPosition, changed, 1);
        }
    }

    /**
     * Header box, 132 tall with a PlayerColors.SCRIM to PlayerColors.GRADIENT_START gradient: the title, a meta row
     * (uploader, date, views) and an optional clock at Alignment.Companion.getTopEnd().
     */
    public static final void titleHeader(PlayerVideo video, String title, boolean showClock, String clockText,
            Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-1287461397);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(video) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(showClock) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(clockText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // Five slots, the same test as dialogButton.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // A title that is blank falls back to video.getTitle().
            String displayTitle = LabelText.resolve(StringsKt.isBlank(title) ? video.getTitle() : title, composer);
            String upName = video.getOwnerName();
            int viewCount = video.getViews();
            String name = LabelText.resolve(upName, composer);
            // 132 tall across the full width of the caller's modifier.
            Modifier sized = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 132.0F);
            long gradientStart = PlayerColors.SCRIM;
            Color startColor = Colors.box(gradientStart);
            long gradientEnd = PlayerColors.GRADIENT_START;
            Modifier boxModifier = Backgrounds.background(sized, Brushes.verticalGradient(CollectionsKt.listOf(new Color[]{startColor, Colors.box(gradientEnd)})));
            Alignment topAlignment = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(topAlignment, false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, boxKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxMaterialized);
            BoxScope boxScope = BoxLayouts.boxScope;
            // The column is padded 40 at the start and 20 at the top; the end padding grows from
            // 40 to 150 when the clock is shown at the top end of the same box.
            Modifier columnModifier = Paddings.padding(Sizes.fillWidth(boxScope.align(Modifier.Companion, topAlignment), 1.0F), 40.0F, 20.0F,
                    showClock ? 150.0F : 40.0F, 0.0F, 8);
            // 8 between the title and the meta row.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(8.0F), Alignment.Companion.getStart(), composer, 6);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, columnMaterialized);
            TextViews.text(displayTitle, null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.HEADER_TITLE, FontWeight.Companion.getMedium(), 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 1597824, 24960, 241578);
            // formatPubDate opens and closes its own replace group, so it is called here, outside
            // any branch.
            String pubDate = formatPubDate(video, composer);
            Modifier metaModifier = Sizes.fillWidth(Modifier.Companion, 1.0F);
            // Meta labels 12 apart, centered vertically.
            MeasurePolicy metaPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(12.0F), Alignment.Companion.getCenterVertically(), composer, 54);
            long metaKeyHash = composer.compoundKeyHash;
            int metaKey = (int) (metaKeyHash ^ metaKeyHash >>> 32);
            CompositionLocalMap metaLocals = composer.currentCompositionLocalMap();
            Modifier metaMaterialized = ModifierMaterializer.materialize(composer, metaModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, metaPolicy);
            Updaters.set(setLocalMap, composer, metaLocals);
            Updaters.setKeyHash(metaKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, metaMaterialized);
            if (!StringsKt.isBlank(name)) {
                composer.startReplaceGroup(400897181);
                // The name label takes weight 1 with fill false; the other labels keep their
                // natural width.
                iconLabel(R.drawable.ic_nav_account, name, Weights.weight(1.0F, false), composer, 0, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(401075927);
                composer.endGroup(false);
            }
            if (pubDate != null) {
                composer.startReplaceGroup(401111143);
                iconLabel(R.drawable.ic_player_calendar,
                        StringResources.formatted(R.string.player_meta_pubdate, new Object[]{pubDate}, composer), null, composer, 0, 4);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(401280279);
                composer.endGroup(false);
            }
            if (viewCount > 0) {
                composer.startReplaceGroup(401322656);
                // The view count goes through formatCount before filling player_meta_view_count.
                iconLabel(R.drawable.ic_video_play_count, StringResources.formatted(R.string.player_meta_view_count,
                        new Object[]{formatCount(viewCount, composer)}, composer), null, composer, 0, 4);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(401529271);
                composer.endGroup(false);
            }
            // Close the meta row, then the text column.
            composer.endGroup(true);
            composer.endGroup(true);
            if (showClock) {
                composer.startReplaceGroup(-548611707);
                // clockText's slot 3 shifted down 9 becomes ClockLabel's slot 0.
                ClockLabelKt.ClockLabel(clockText, Paddings.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd()), 0.0F, 4.0F, 10.0F, 0.0F, 9), composer.composer, dirty >> 9 & 0xe, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-548354159);
                composer.endGroup(false);
            }
            // Closes the header box.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TitleHeaderRestart(video, title, showClock, clockText, modifier, changed);
        }
    }

    /**
     * Bottom bar: seek bar, time and five ControlTab buttons. onSeekStart, onSeek,
     * onSeekPreview and onSeekEnd are seekBar's callbacks of the same names, passed on
     * in that order, and onTabClick receives the tab click together with the tab.
     */
    public static final void navigationRail(PanelType panelType, LongState currentPosition, MutableLongState durationMs,
            LongState bufferedPosition, List chapters, Long seekPosition, Function0 onSeekStart, Function1 onSeek,
            Function1 onSeekPreview, Function0 onSeekEnd, Function1 onTabClick, Modifier modifier, UiComposer composer, int changed,
            int changed1) {
        composer.startRestartGroup(717080937);
        int dirty;
        if ((changed & 6) == 0) {
            // panelType is compared by ordinal, so the same entry always counts as unchanged.
            dirty = (composer.changed(panelType.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(currentPosition) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(durationMs) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(bufferedPosition) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(chapters) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(seekPosition) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onSeekStart) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onSeek) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onSeekPreview) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onSeekEnd) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onTabClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(modifier) ? 32 : 16;
        }
        // Ten slots in dirty plus two in dirty1; 0x13 checks bit 0 and the low bits of dirty1's
        // slots 0 and 1.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            Modifier sized = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 196.0F);
            long gradientStart = PlayerColors.GRADIENT_START;
            Color startColor = Colors.box(gradientStart);
            long gradientEnd = PlayerColors.SCRIM;
            // 196 tall gradient from PlayerColors.GRADIENT_START to PlayerColors.SCRIM with 16 of
            // bottom padding; content sits at the bottom center.
            Modifier boxModifier = Paddings.padding(Backgrounds.background(sized, Brushes.verticalGradient(CollectionsKt.listOf(new Color[]{startColor, Colors.box(gradientEnd)}))), 0.0F, 0.0F,
                    0.0F, 16.0F, 2);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getBottomCenter(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, boxKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxMaterialized);
            RoundedCornerShape shape = Shapes.rounded(12.0F);
            Modifier.Companion companion = Modifier.Companion;
            // 76-tall bar on an unselected tintedBackground with radius 12, then 22 of horizontal
            // padding.
            Modifier barModifier = Paddings.padding(tintedBackground(Sizes.height(Sizes.fillWidth(companion, 1.0F), 76.0F), shape, false, composer, 390),
                    22.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The seek bar, time and tab group sit 12 apart.
            MeasurePolicy barPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(12.0F), centerVertically, composer, 54);
            long barKeyHash = composer.compoundKeyHash;
            int barKey = (int) (barKeyHash ^ barKeyHash >>> 32);
            CompositionLocalMap barLocals = composer.currentCompositionLocalMap();
            Modifier barMaterialized = ModifierMaterializer.materialize(composer, barModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, barPolicy);
            Updaters.set(setLocalMap, composer, barLocals);
            Updaters.setKeyHash(barKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, barMaterialized);
            Modifier weight = Weights.weight(1.0F, true);
            int shifted = dirty >> 3;
            // seekBar takes slots 1 to 9 shifted down 3 into slots 0 to 8, which matches its
            // argument order; modifier is left for seekBar to compare.
            seekBar(currentPosition, durationMs, bufferedPosition, chapters, seekPosition, onSeekStart, onSeek,
                    onSeekPreview, onSeekEnd, weight, composer, shifted & 0xffffffe);
            // currentPosition and durationMs from the shifted slots 0 and 1, and seekPosition from
            // slot 5 down 9 to slot 2.
            timeDisplay(currentPosition, durationMs, seekPosition, composer, shifted & 0x7e | dirty >> 9 & 0x380);
            // Tabs 8 apart, as the bar's last child.
            MeasurePolicy tabsPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(8.0F), centerVertically, composer, 54);
            long tabsKeyHash = composer.compoundKeyHash;
            int tabsKey = (int) (tabsKeyHash ^ tabsKeyHash >>> 32);
            CompositionLocalMap tabsLocals = composer.currentCompositionLocalMap();
            Modifier tabsMaterialized = ModifierMaterializer.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, tabsPolicy);
            Updaters.set(setLocalMap, composer, tabsLocals);
            Updaters.setKeyHash(tabsKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, tabsMaterialized);
            composer.startReplaceGroup(-760113643);
            EnumEntries entries = ControlTab.getEntries();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                ControlTab tab = (ControlTab) iterator.next();
                int ordinal = tab.ordinal();
                int iconRes;
                // ControlTab.getEntries() must hold only ordinals 0-4; any other reaches Errors.noWhenBranchMatched() and returns
                // from navigationRail.
                if (ordinal == 0) {
                    iconRes = R.drawable.ic_player_playlist;
                } else if (ordinal == 1) {
                    iconRes = R.drawable.ic_nav_account;
                } else if (ordinal == 2) {
                    iconRes = R.drawable.ic_player_related;
                } else if (ordinal == 3) {
                    iconRes = R.drawable.ic_player_subtitles;
                } else if (ordinal == 4) {
                    iconRes = R.drawable.ic_nav_settings;
                } else {
                    Errors.noWhenBranchMatched();
                    return;
                }
                int labelOrdinal = tab.ordinal();
                int labelRes;
                if (labelOrdinal == 0) {
                    labelRes = R.string.player_control_episodes;
                } else if (labelOrdinal == 1) {
                    labelRes = R.string.player_control_up;
                } else if (labelOrdinal == 2) {
                    labelRes = R.string.player_control_related;
                } else if (labelOrdinal == 3) {
                    labelRes = R.string.player_control_comments;
                } else if (labelOrdinal == 4) {
                    labelRes = R.string.player_control_settings;
                } else {
                    Errors.noWhenBranchMatched();
                    return;
                }
                String label = StringResources.string(labelRes, composer);
                // Tab to panel mapping: the settings tab counts as selected for PanelType.Main,
                // Quality, Danmaku and Speed alike.
                int selectedOrdinal = tab.ordinal();
                boolean selected;
                if (selectedOrdinal == 0) {
                    selected = panelType == PanelType.Episodes;
                } else if (selectedOrdinal == 1) {
                    selected = panelType == PanelType.UpVideos;
                } else if (selectedOrdinal == 2) {
                    selected = panelType == PanelType.RelatedVideos;
                } else if (selectedOrdinal == 3) {
                    selected = panelType == PanelType.Comments;
                } else if (selectedOrdinal == 4) {
                    selected = panelType == PanelType.Main || panelType == PanelType.Quality
                            || panelType == PanelType.Danmaku || panelType == PanelType.Speed;
                } else {
                    Errors.noWhenBranchMatched();
                    return;
                }
                // One ValueClickAction click object per tab, rebuilt when onTabClick reports a change or
                // the check on the ordinal returns true.
                boolean invalid = (dirty1 & 0xe) == 4 | composer.changed(tab.ordinal());
                Object cachedClick = composer.rememberedValue();
                if (invalid || cachedClick == Composer.Companion.getEmpty()) {
                    cachedClick = new ValueClickAction(14, onTabClick, tab);
                    composer.updateRememberedValue(cachedClick);
                }
                // defaults 48, that is 0x10 plus 0x20, makes menuItem use 46 and 24, so the two
                // 0.0F values are not used.
                menuItem(iconRes, label, selected, (Function0) cachedClick, 0.0F, 0.0F, composer, 0, 48);
            }
            // Close the tab loop's group, then the tab row, the bar and the outer box.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new NavigationRailRestart(panelType, currentPosition, durationMs, bufferedPosition, chapters, seekPosition, onSeekStart,
                    onSeek, onSeekPreview, onSeekEnd, onTabClick, modifier, changed, changed1);
        }
    }

    /**
     * Round tinted button holding an icon. Bit 0x10 of defaults means size was not supplied (46
     * used) and 0x20 means iconSize was not supplied (24 used). The icon is PlayerColors.ACCENT when
     * selected.
     */
    public static final void menuItem(int iconRes, String label, boolean selected, Function0 onClick, float size,
            float iconSize, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-517370715);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(iconRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        int sizeDefault = defaults & 0x10;
        if (sizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(size) ? 16384 : 8192;
        }
        int iconSizeDefault = defaults & 0x20;
        if (iconSizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(iconSize) ? 131072 : 65536;
        }
        // Six slots, the same test as seekPreview.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (sizeDefault != 0) {
                size = 46.0F;
            }
            if (iconSizeDefault != 0) {
                iconSize = 24.0F;
            }
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            Modifier.Companion companion = Modifier.Companion;
            // Unlike withClickable, Clickables.clickable is applied even when onClick is null.
            Modifier buttonModifier = Clickables.clickable(tintedBackground(Sizes.size(companion, size), circle, selected, composer,
                    dirty & 0x380), false, null, onClick, 15);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, buttonModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            Painter icon = Painters.painterResource(iconRes, composer, dirty & 0xe);
            long iconColor = selected ? PlayerColors.ACCENT : PlayerColors.PRIMARY_TEXT;
            // label becomes the icon's description in slot 1.
            IconView.icon(icon, label, Sizes.size(companion, iconSize), iconColor, composer, 8 | dirty & 0x70);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new MenuItemRestart(iconRes, label, selected, onClick, size, iconSize, changed, defaults);
        }
    }

    /**
     * Header bar and navigation rail, drawn only when expanded and no panel is open. In any other
     * state it returns before drawing anything and stores a ControlsOverlayRestart with variant 0.
     */
    public static final void controlsOverlay(PlayerVideo video, PlayInfo playInfo, boolean expanded, PanelType panel,
            LongState position, MutableLongState duration, LongState bufferedPosition, List segments, Long seekPosition, boolean showClock,
            String clockText, Function0 onBack, Function0 onSeekStart, Function1 onSeek, Function1 onSeekPreview, Function0 onSeekEnd,
            Function1 onTabClick, Modifier modifier, UiComposer composer, int changed, int changed1) {
        BoxScope boxScope = BoxLayouts.boxScope;
        composer.startRestartGroup(842389049);
        // Slot 0 comes from changed unchecked, and position, duration and bufferedPosition (slots
        // 5 to 7) are never compared here either, so their bits stay as the caller passed them.
        int dirty = changed | (composer.changed(video) ? 32 : 16);
        dirty |= composer.changedInstance(playInfo) ? 256 : 128;
        dirty |= composer.changed(expanded) ? 2048 : 1024;
        dirty |= composer.changed(panel.ordinal()) ? 16384 : 8192;
        dirty |= composer.changedInstance(segments) ? 67108864 : 33554432;
        dirty |= composer.changed(seekPosition) ? 536870912 : 268435456;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(showClock) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(clockText) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onSeekStart) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onSeek) ? 16384 : 8192;
        }
        if ((0x30000 & changed1) == 0) {
            dirty1 |= composer.changedInstance(onSeekPreview) ? 131072 : 65536;
        }
        if ((0x180000 & changed1) == 0) {
            dirty1 |= composer.changedInstance(onSeekEnd) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changedInstance(onTabClick) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changed(modifier) ? 67108864 : 33554432;
        }
        ControlsOverlayRestart restart;
        RestartScope scope;
        // 0x12492491 leaves out slot 0's low bit as well as checking bit 0, and 306783376 is the
        // same pattern without bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492491) != 306783376 || (dirty1 & 0x2492493) != 38347922)) {
            // Collapsed, or with any panel open, nothing is drawn.
            if (!expanded || panel != PanelType.None) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ControlsOverlayRestart(video, playInfo, expanded, panel, position, duration, bufferedPosition, segments,
                            seekPosition, showClock, clockText, onBack, onSeekStart, onSeek, onSeekPreview, onSeekEnd,
                            onTabClick, modifier, changed, changed1, 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            // The header title comes from playInfo, not from video.
            String title = playInfo.getTitle();
            Modifier headerModifier = boxScope.align(Modifier.Companion, Alignment.Companion.getTopCenter());
            int shifted = dirty1 << 6;
            // video's slot moves from bits 4-6 down 3 to slot 0; showClock, clockText and onBack
            // move from dirty1 up 6 into slots 2-4.
            headerBar(video, title, showClock, clockText, onBack, headerModifier, composer,
                    dirty >> 3 & 0xe | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000);
            Modifier railModifier = boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter());
            int shifted1 = dirty1 << 9;
            // panel through seekPosition (slots 4 to 9) shift down 12 into slots 0 to 5, and
            // onSeekStart, onSeek, onSeekPreview and onSeekEnd move from dirty1 slots 3 to 6 up 9
            // into slots 6 to 9; onTabClick from dirty1 slot 7 down 21 becomes changed1's slot 0.
            navigationRail(panel, position, duration, bufferedPosition, segments, seekPosition, onSeekStart, onSeek,
                    onSeekPreview, onSeekEnd, onTabClick, railModifier, composer,
                    dirty >> 12 & 0x7fffe | 0x380000 & shifted1 | 0x1c00000 & shifted1 | 0xe000000 & shifted1
                    | shifted1 & 0x70000000,
                    dirty1 >> 21 & 0xe);
            // Closes the box opened for the header and rail.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ControlsOverlayRestart(video, playInfo, expanded, panel, position, duration, bufferedPosition, segments,
                seekPosition, showClock, clockText, onBack, onSeekStart, onSeek, onSeekPreview, onSeekEnd, onTabClick,
                modifier, changed, changed1, 1);
        scope.block = restart;
    }

    /**
     * Full-width seek bar, 34 tall, with pointer input from a SeekDragHandler handler and drawing from a SeekBarDraw
     * block.
     */
    public static final void seekBar(LongState position, MutableLongState duration, LongState bufferedPosition, List segments,
            Long seekPosition, Function0 onSeekStart, Function1 onSeek, Function1 onSeekPreview, Function0 onSeekEnd, Modifier modifier,
            UiComposer composer, int changed) {
        composer.startRestartGroup(-1408234831);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(position) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(duration) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(bufferedPosition) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(segments) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(seekPosition) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onSeekStart) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onSeek) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onSeekPreview) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onSeekEnd) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(modifier) ? 536870912 : 268435456;
        }
        boolean trueValue = true;
        // Ten slots, the same first test as navigationRail.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            // Two remembered states local to the bar: a dragging flag that starts false and a drag
            // position that starts at 0. Both go to the handler and to the draw block, so they are
            // the shared link between input and drawing.
            Object cachedDragging = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedDragging == empty) {
                cachedDragging = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedDragging);
            }
            MutableState dragging = (MutableState) cachedDragging;
            Object cachedDragPosition = composer.rememberedValue();
            if (cachedDragPosition == empty) {
                cachedDragPosition = SnapshotLongStateKt.mutableLongStateOf(0L);
                composer.updateRememberedValue(cachedDragPosition);
            }
            MutableLongState dragPosition = (MutableLongState) cachedDragPosition;
            // 34 tall across the full width of the caller's modifier.
            Modifier barModifier = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 34.0F);
            // duration's current value is read during composition.
            Object durationValue = duration.getValue();
            int durationBits = dirty & 0x70;
            // The handler is rebuilt when duration or any of the four seek callbacks reports a
            // change; position, bufferedPosition, segments and seekPosition do not rebuild it.
            int handlerInvalid = (durationBits == 32 ? 1 : 0) | ((dirty & 0x70000) == 131072 ? 1 : 0)
                    | ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((0x1c00000 & dirty) == 8388608 ? 1 : 0)
                    | ((0xe000000 & dirty) == 67108864 ? 1 : 0);
            Object cachedHandler = composer.rememberedValue();
            if (handlerInvalid != 0 || cachedHandler == empty) {
                SeekDragHandler created = new SeekDragHandler(duration, onSeekStart, onSeek, dragging, dragPosition, onSeekPreview, onSeekEnd);
                composer.updateRememberedValue(created);
                cachedHandler = created;
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            // durationValue is read on this run and handed to pointerInput together with the handler.
            Modifier inputModifier = SuspendingPointerInputFilterKt.pointerInput(barModifier, durationValue, handler);
            // The draw block is rebuilt when duration, bufferedPosition, seekPosition or position
            // report a change or segments is a new instance; the callbacks do not rebuild it.
            boolean drawInvalid = durationBits == 32 | (dirty & 0x380) == 256 | (0xe000 & dirty) == 16384
                    | ((dirty & 0xe) != 4 ? false : trueValue) | composer.changedInstance(segments);
            Object drawBlock = composer.rememberedValue();
            if (drawInvalid || drawBlock == empty) {
                SeekBarDraw draw = new SeekBarDraw(duration, bufferedPosition, seekPosition, position, segments, dragging, dragPosition);
                composer.updateRememberedValue(draw);
                drawBlock = draw;
            }
            // pointerInput comes before the canvas, so drags over the bar's area reach the
            // handler.
            Canvases.canvas(inputModifier, (Function1) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SeekBarRestart(position, duration, bufferedPosition, segments, seekPosition, onSeekStart, onSeek,
                    onSeekPreview, onSeekEnd, modifier, changed);
        }
    }

    /**
     * The position is drawn in PlayerColors.ACCENT and " / duration" in PlayerColors.TERTIARY_TEXT. seekPosition
     * replaces the live position while non-null.
     */
    public static final void timeDisplay(LongState currentPosition, MutableLongState durationMs, Long seekPosition, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-727754638);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(currentPosition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(durationMs) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(seekPosition) ? 256 : 128;
        }
        // Three slots, the same test as iconStatRow.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
            Integer keyValue = compositeKey;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, keyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, materialized);
            String positionText = formatTime(seekPosition != null ? seekPosition.longValue()
                    : ((Number) currentPosition.getValue()).longValue());
            long positionColor = PlayerColors.ACCENT;
            long fontSize = PlayerTextSizes.POSITION;
            FontWeight weight = FontWeight.Companion.getMedium();
            TextViews.text(positionText, null, positionColor, fontSize, weight, 0L, null, 0L, 0, false, 1, 0, null, composer,
                    1597824, 24576, 245674);
            // " / " joined to the formatted duration, so 600000 gives " / 10:00".
            TextViews.text(" / ".concat(formatTime(((Number) durationMs.getValue()).longValue())), null, PlayerColors.TERTIARY_TEXT, fontSize,
                    weight, 0L, null, 0L, 0, false, 1, 0, null, composer, 1597824, 24576, 245674);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TimeTextRestart(currentPosition, durationMs, seekPosition, changed, 0);
        }
    }

    /**
     * Top header, 176 tall: a back button (52 size, 28 icon), the title, meta labels, and
     * clockText as a clock when showClock is set.
     */
    public static final void headerBar(PlayerVideo video, String title, boolean showClock, String clockText,
            Function0 onBack, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-614175842);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(video) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(showClock) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(clockText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        // Six slots, the same test as seekPreview.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // A title that is blank falls back to video.k.
            String displayTitle = LabelText.resolve(StringsKt.isBlank(title) ? video.getTitle() : title, composer);
            String upName = video.getOwnerName();
            int viewCount = video.getViews();
            String name = LabelText.resolve(upName, composer);
            // 176 tall, the gradient running from PlayerColors.SCRIM to
            // PlayerColors.GRADIENT_START.
            Modifier sized = Sizes.height(Sizes.fillWidth(modifier, 1.0F), 176.0F);
            long gradientStart = PlayerColors.SCRIM;
            Color startColor = Colors.box(gradientStart);
            long gradientEnd = PlayerColors.GRADIENT_START;
            Modifier boxModifier = Backgrounds.background(sized, Brushes.verticalGradient(CollectionsKt.listOf(new Color[]{startColor, Colors.box(gradientEnd)})));
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
            long boxKeyHash = composer.compoundKeyHash;
            int boxKey = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setPolicy, composer, boxPolicy);
            Function2 setLocalMap = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocalMap, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKey, composer, boxKeyValue);
            Function1 setKeyOp = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, setKeyOp);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxMaterialized);
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = Paddings.padding(Sizes.fillWidth(companion, 1.0F), 24.0F, 28.0F, 24.0F, 0.0F, 8);
            Alignment.Vertical topAlignment = Alignment.Companion.getTop();
            // Back button, text column and clock 8 apart, top-aligned.
            MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(8.0F), topAlignment, composer, 54);
            long rowKeyHash = composer.compoundKeyHash;
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, rowLocals);
            Updaters.setKeyHash(rowKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, rowMaterialized);
            // 0x36180 presets 6 in the selected, size and iconSize slots. onBack's slot moves
            // from bits 13-15 down 3 to bits 10-12.
            menuItem(R.drawable.ic_player_chevron_left, StringResources.string(R.string.player_control_back, composer), false, onBack,
                    52.0F, 28.0F, composer, dirty >> 3 & 0x1c00 | 0x36180, 0);
            Modifier columnModifier = Weights.weight(1.0F, true);
            // 8 between the title and the meta row.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(8.0F), Alignment.Companion.getStart(), composer, 6);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Updaters.setKeyHash(columnKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, columnMaterialized);
            TextViews.text(displayTitle, null, PlayerColors.PRIMARY_TEXT, PlayerTextSizes.HEADER_TITLE, FontWeight.Companion.getMedium(), 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 1597824, 24960, 241578);
            Modifier metaModifier = Sizes.fillWidth(companion, 1.0F);
            MeasurePolicy metaPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(12.0F), Alignment.Companion.getCenterVertically(), composer, 54);
            long metaKeyHash = composer.compoundKeyHash;
            int metaKey = (int) (metaKeyHash ^ metaKeyHash >>> 32);
            CompositionLocalMap metaLocals = composer.currentCompositionLocalMap();
            Modifier metaMaterialized = ModifierMaterializer.materialize(composer, metaModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, metaPolicy);
            Updaters.set(setLocalMap, composer, metaLocals);
            Updaters.setKeyHash(metaKey, composer, setKey, composer, setKeyOp);
            Updaters.set(setModifier, composer, metaMaterialized);
            if (!StringsKt.isBlank(name)) {
                composer.startReplaceGroup(-1568849182);
                iconLabel(R.drawable.ic_nav_account, name, Weights.weight(1.0F, false), composer, 0, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1568658904);
                composer.endGroup(false);
            }
            // formatPubDate returns null for a missing date, which skips the date label.
            String pubDate = formatPubDate(video, composer);
            if (pubDate == null) {
                composer.startReplaceGroup(-1568616962);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1568616961);
                iconLabel(R.drawable.ic_player_calendar,
                        StringResources.formatted(R.string.player_meta_pubdate, new Object[]{pubDate}, composer), null, composer, 0, 4);
                composer.endGroup(false);
            }
            if (viewCount > 0) {
                composer.startReplaceGroup(-1568379129);
                iconLabel(R.drawable.ic_video_play_count, StringResources.formatted(R.string.player_meta_view_count,
                        new Object[]{formatCount(viewCount, composer)}, composer), null, composer, 0, 4);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1568162904);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
            if (showClock) {
                composer.startReplaceGroup(1572435257);
                // The clock has no modifier here (defaults 2) and is the row's last child;
                // clockText's slot 3 shifted down 9 becomes its slot 0.
                ClockLabelKt.ClockLabel(clockText, null, composer.composer, dirty >> 9 & 0xe, 2);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1572486190);
                composer.endGroup(false);
            }
            // Close the header row, then the header box.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HeaderBarRestart(video, title, showClock, clockText, onBack, modifier, changed);
        }
    }

    /**
     * Expanded: titleHeader at Alignment.Companion.getTopCenter() and sidePanel at Alignment.Companion.getBottomCenter(). Collapsed: collapsedOverlay only.
     */
    public static final void playerLayout(PlayerVideo video, PlayInfo playInfo, String onlineCount, String qualitySuffix,
            boolean expanded, MenuTab tab, boolean seekRowActive, DanmakuSettings danmakuSettings, LongState currentPosition,
            MutableLongState durationMs, LongState bufferedPosition, List chapters, Long seekPosition, boolean showClock, String clockText,
            boolean showChapters, UiComposer composer, int changed, int changed1) {
        BoxScope boxScope = BoxLayouts.boxScope;
        composer.startRestartGroup(-465254449);
        // Slot 0 comes from changed unchecked; video starts at slot 1 and currentPosition (slot 9)
        // is never compared.
        int dirty = changed | (composer.changed(video) ? 32 : 16);
        dirty |= composer.changedInstance(playInfo) ? 256 : 128;
        dirty |= composer.changed(onlineCount) ? 2048 : 1024;
        dirty |= composer.changed(qualitySuffix) ? 16384 : 8192;
        dirty |= composer.changed(expanded) ? 131072 : 65536;
        dirty |= composer.changed(tab.ordinal()) ? 1048576 : 524288;
        dirty |= composer.changed(seekRowActive) ? 8388608 : 4194304;
        dirty |= composer.changed(danmakuSettings) ? 67108864 : 33554432;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(durationMs) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(bufferedPosition) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(chapters) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(seekPosition) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changed(showClock) ? 16384 : 8192;
        }
        if ((0x30000 & changed1) == 0) {
            dirty1 |= composer.changed(clockText) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changed(showChapters) ? 1048576 : 524288;
        }
        // Ten slots in dirty and seven in dirty1, the latter tested with 0x92493.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x92493) != 599186)) {
            if (expanded) {
                composer.startReplaceGroup(-535276955);
                String title = playInfo.getTitle();
                Modifier headerModifier = boxScope.align(Modifier.Companion, Alignment.Companion.getTopCenter());
                int shifted = dirty >> 3;
                int shifted1 = dirty1 >> 6;
                // clockText from dirty1 becomes titleHeader's clockText slot (bits 10-12).
                titleHeader(video, title, showClock, clockText, headerModifier, composer,
                        shifted1 & 0x1c00 | (shifted & 0xe | shifted1 & 0x380));
                Modifier panelModifier = boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter());
                int shifted2 = dirty >> 12;
                int shifted3 = dirty1 << 15;
                // video and playInfo move down 3 into slots 0 and 1, tab and seekRowActive down 12
                // into slots 2 and 3, 0x6000 presets currentPosition's slot 4, durationMs,
                // bufferedPosition, chapters and seekPosition move up 15 from dirty1 into slots 5
                // to 8, and danmakuSettings moves up 3 into slot 9. changed1 gets onlineCount and
                // qualitySuffix shifted down 9.
                sidePanel(video, playInfo, tab, seekRowActive, currentPosition, durationMs, bufferedPosition, chapters,
                        seekPosition, danmakuSettings, onlineCount, qualitySuffix, panelModifier, composer,
                        shifted & 0x7e | shifted2 & 0x380 | shifted2 & 0x1c00 | 0x6000 | shifted3 & 0x70000
                        | shifted3 & 0x380000 | 0x1c00000 & shifted3 | shifted3 & 0xe000000
                        | dirty << 3 & 0x70000000,
                        dirty >> 9 & 0x7e);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-534542069);
                // 0x36 presets slots 0 and 1, the box scope and position, with 6; durationMs moves
                // up 6 to slot 2, chapters up 3 to slot 3, and showClock, clockText and
                // showChapters keep slots 4 to 6.
                collapsedOverlay(currentPosition, durationMs, chapters, showClock, clockText, showChapters, composer,
                        dirty1 << 6 & 0x380 | 0x36 | dirty1 << 3 & 0x1c00 | dirty1 & 0xe000 | dirty1 & 0x70000
                        | dirty1 & 0x380000);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PlayerLayoutRestart(video, playInfo, onlineCount, qualitySuffix, expanded, tab, seekRowActive, danmakuSettings,
                    currentPosition, durationMs, bufferedPosition, chapters, seekPosition, showClock, clockText,
                    showChapters, changed, changed1);
        }
    }
}
