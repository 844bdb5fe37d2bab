/*
 * Builds a CursorAnchorInfo snapshot of a text field's editing state and hands it to the input
 * method. The caller fills the public fields with the text value, offset mapping, layout, visible
 * and editor bounds and the include flags. sendCursorAnchorInfo then reads them, composes the
 * screen matrix and fills one reused builder with whichever sections the flags and API level
 * allow. Nothing is sent, and pendingUpdate stays as it was, unless the input method manager
 * reports the view as active.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class CursorAnchorController {
    public final TextInputHost inputHost;
    public final InputMethodManagerImpl inputMethodManager;
    public final Object lock = new Object();
    public TextFieldValue textFieldValue;
    public OffsetMapping offsetMapping;
    public TextLayoutResult layoutResult;
    public Rect visibleBounds;
    public Rect editorBounds;
    /**
     * Receives the boxed matrixValues before localToScreen is applied to them, so whatever it
     * writes is what the screen mapping starts from.
     */
    public Function1 transformCallback = DefaultHandlers.NO_OP;
    /**
     * Reused for every send and reset at the start of each one, so nothing from the previous
     * snapshot carries over.
     */
    public final CursorAnchorInfo.Builder anchorInfoBuilder = new CursorAnchorInfo.Builder();
    /**
     * Cleared only at the end of a completed send; a call made while the input method is inactive
     * leaves it set.
     */
    public boolean pendingUpdate;
    /**
     * These four flags each gate one section of the snapshot: insertion marker, composing
     * character boxes, editor bounds (API 33+) and visible line bounds (API 34+).
     */
    public boolean includeInsertionMarker;
    public boolean includeCharacterBounds;
    public boolean includeEditorBounds;
    public boolean includeVisibleLines;
    public boolean hasSelection;
    /**
     * Starts as identity but is not reset by sendCursorAnchorInfo between sends, so the callback
     * and localToScreen act on whatever it last held.
     */
    public final float[] matrixValues = MatrixValues.createIdentity();
    public final Matrix transformMatrix = new Matrix();

    public CursorAnchorController(TextInputHost inputHost, InputMethodManagerImpl inputMethodManager) {
        this.inputHost = inputHost;
        this.inputMethodManager = inputMethodManager;
    }

    public final void sendCursorAnchorInfo() {
        InputMethodManagerImpl manager = this.inputMethodManager;
        Lazy<InputMethodManager> managerLazy = (Lazy) manager.imm;
        InputMethodManager inputMethodManager = managerLazy.getValue();
        View view = (View) manager.view;
        // Skips all work when the input method is not active for this view.
        if (inputMethodManager.isActive(view)) {
            float[] values = this.matrixValues;
            this.transformCallback.invoke(MatrixValues.box(values));
            this.inputHost.localToScreen(values);
            Matrix matrix = this.transformMatrix;
            // The callback, then localToScreen, then the copy into the Matrix: the builder
            // receives the combined result.
            MatrixValues.setFrom(matrix, values);
            TextFieldValue value = this.textFieldValue;
            // Each getClass call is a null check: textFieldValue, offsetMapping, layoutResult,
            // visibleBounds and editorBounds must all be set before a send, or it throws
            // NullPointerException.
            value.getClass();
            long selection = TextFieldValues.selection(value);
            OffsetMapping mapping = this.offsetMapping;
            mapping.getClass();
            TextLayoutResult layout = this.layoutResult;
            layout.getClass();
            MultiParagraph paragraphs = layout.getMultiParagraph();
            Rect visibleBounds = this.visibleBounds;
            visibleBounds.getClass();
            // The visible top and bottom are kept for the character-box overlap tests and the
            // visible-line range below.
            float bottom = visibleBounds.getBottom();
            float top = visibleBounds.getTop();
            Rect editorRect = this.editorBounds;
            editorRect.getClass();
            boolean insertionMarker = this.includeInsertionMarker;
            boolean characterBounds = this.includeCharacterBounds;
            boolean editorBoundsEnabled = this.includeEditorBounds;
            boolean visibleLines = this.includeVisibleLines;
            CursorAnchorInfo.Builder builder = this.anchorInfoBuilder;
            builder.reset();
            builder.setMatrix(matrix);
            TextRangeValue composition = TextFieldValues.composition(value);
            // Taking min and max orders the range even when the selection runs backward.
            int selectionStart = TextRangeValue.getMin(selection);
            int selectionEnd = TextRangeValue.getMax(selection);
            builder.setSelectionRange(selectionStart, selectionEnd);
            ResolvedTextDirection rtl = ResolvedTextDirection.Rtl;
            // Flag bits: 1 = has visible region, 2 = has invisible region, 4 = right-to-left
            if (insertionMarker && selectionStart >= 0) {
                // Selection and composition offsets refer to the original text while the layout
                // uses transformed offsets, so each offset is mapped before any layout query.
                int transformedSelectionStart = mapping.originalToTransformed(selectionStart);
                Rect cursor = layout.getCursorRect(transformedSelectionStart);
                // The cursor's left edge is clamped between 0 and the high 32 bits of
                // TextLayouts.size; a cursor left of -2 is reported at 0.
                float x = RangesKt.coerceIn(cursor.getLeft(), 0.0f, (int) (TextLayouts.size(layout) >> 32));
                boolean topVisible = RectChecks.containsInclusive(visibleBounds, x, cursor.getTop());
                boolean bottomVisible = RectChecks.containsInclusive(visibleBounds, x, cursor.getBottom());
                boolean isRtl = layout.getParagraphDirection(transformedSelectionStart) == rtl;
                // Both ends visible gives 1, one end visible gives 1|2 = 3, neither gives 2; RTL
                // adds 4.
                int flags = (topVisible || bottomVisible) ? 1 : 0;
                if (!topVisible || !bottomVisible) {
                    flags |= 2;
                }
                if (isRtl) {
                    flags |= 4;
                }
                builder.setInsertionMarkerLocation(x, cursor.getTop(), cursor.getBottom(), cursor.getBottom(), flags);
            }
            if (characterBounds) {
                // Without a composition both ends are -1, so the guard below skips this section;
                // an empty composition (start equal to end) is skipped too.
                int composingStart = composition != null ? TextRangeValue.getMin(composition.packedValue) : -1;
                int composingEnd = composition != null ? TextRangeValue.getMax(composition.packedValue) : -1;
                if (composingStart >= 0 && composingStart < composingEnd) {
                    builder.setComposingText(composingStart, value.getText().subSequence(composingStart, composingEnd));
                    int transformedStart = mapping.originalToTransformed(composingStart);
                    int transformedEnd = mapping.originalToTransformed(composingEnd);
                    // Four floats per transformed character: left, top, right, bottom. A
                    // composition of 3..7 gives 16 floats, and character 5 starts at index 8.
                    float[] boxes = new float[(transformedEnd - transformedStart) * 4];
                    // Boxes are fetched once for the whole transformed range and then indexed per
                    // original offset.
                    TextLayouts.fillBoundingBoxes(paragraphs, TextRangeValue.pack(transformedStart, transformedEnd), boxes);
                    for (int offset = composingStart; offset < composingEnd; offset++) {
                        int transformedOffset = mapping.originalToTransformed(offset);
                        // Each original offset is mapped on its own, and its box is found from its
                        // distance to transformedStart.
                        int base = (transformedOffset - transformedStart) * 4;
                        float boxLeft = boxes[base];
                        float boxTop = boxes[base + 1];
                        float boxRight = boxes[base + 2];
                        float boxBottom = boxes[base + 3];
                        // Flag 1 survives only when the box strictly overlaps the visible bounds
                        // on both axes; any failed test clears it. A box spanning 10..20 against a
                        // visible left edge of 20 fails the first test and gets 0.
                        int flags = visibleBounds.getLeft() < boxRight ? 1 : 0;
                        if (!(boxLeft < visibleBounds.getRight())) {
                            flags = 0;
                        }
                        if (!(top < boxBottom)) {
                            flags = 0;
                        }
                        if (!(boxTop < bottom)) {
                            flags = 0;
                        }
                        // Flag 2 is set when either the top-left or the bottom-right corner lies
                        // outside the visible bounds, so a partly clipped box gets 1|2.
                        if (!RectChecks.containsInclusive(visibleBounds, boxLeft, boxTop) || !RectChecks.containsInclusive(visibleBounds, boxRight, boxBottom)) {
                            flags |= 2;
                        }
                        if (layout.getParagraphDirection(transformedOffset) == rtl) {
                            flags |= 4;
                        }
                        builder.addCharacterBounds(offset, boxLeft, boxTop, boxRight, boxBottom, flags);
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= 33 && editorBoundsEnabled) {
                // The same editor rectangle is given as both the editor bounds and the handwriting
                // bounds.
                builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(RectHelper_androidKt.toAndroidRectF(editorRect)).setHandwritingBounds(RectHelper_androidKt.toAndroidRectF(editorRect)).build());
            }
            // Visible line bounds are skipped when the visible bounds are empty.
            if (Build.VERSION.SDK_INT >= 34 && visibleLines && !visibleBounds.isEmpty()) {
                int lastLineIndex = paragraphs.getLineCount() - 1;
                // With no lines the last index would be -1; holding it at 0 keeps the coerceIn
                // ranges below non-empty, since coerceIn throws when max is below min.
                if (lastLineIndex < 0) {
                    lastLineIndex = 0;
                }
                int firstLine = RangesKt.coerceIn(paragraphs.getLineForVerticalPosition(top), 0, lastLineIndex);
                int lastLine = RangesKt.coerceIn(paragraphs.getLineForVerticalPosition(bottom), 0, lastLineIndex);
                if (firstLine <= lastLine) {
                    while (true) {
                        builder.addVisibleLineBounds(layout.getLineLeft(firstLine), paragraphs.getLineTop(firstLine), layout.getLineRight(firstLine), paragraphs.getLineBottom(firstLine));
                        if (firstLine == lastLine) {
                            break;
                        } else {
                            firstLine++;
                        }
                    }
                }
            }
            CursorAnchorInfo info = builder.build();
            managerLazy.getValue().updateCursorAnchorInfo(view, info);
            this.pendingUpdate = false;
        }
    }
}
