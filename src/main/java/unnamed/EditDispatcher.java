/*
 * Bundles many unrelated one-argument callbacks into a single Function1, with the branch fixed by
 * the kind integer set at construction. Each constructor stores three untyped references in first,
 * second and third. On every call, invoke switches on kind and casts those slots, and its
 * argument, to the types that branch needs. The branches cover text-field value sync, press
 * tracking, nested scrolling during an animation, text-field drawing, danmaku view setup,
 * context-menu building, disposable effects, pointer selection, grid paging and node rewriting.
 * Kind 15 hands its long keyboard-command switch to applyCommand. The instance keeps no mutable
 * state of its own: every change is written into the objects it references.
 */
package unnamed;

import androidx.compose.runtime.LongState;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import android.app.Activity;
import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.textclassifier.TextClassification;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope_androidKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.text.TextContextMenuItems;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * Implements Function1 with a raw Object argument and result. Most branches return Unit. Kinds 7,
 * 9 and 10 return an object that serves as the effect's disposer, and the default branch returns a
 * node.
 */
public final class EditDispatcher implements Function1 {
    /**
     * Branch selector read by invoke on every call; it is final, so one instance always runs the
     * same branch. Value 15 routes to applyCommand, and any value outside 0 to 16 runs the default
     * branch.
     */
    public final int kind;
    /**
     * Second slot, whose type depends on kind: an EditProcessor for kind 14, a Job for kind 2, and
     * the TextFieldKeyInput for kind 15.
     */
    public final Object second;
    /**
     * Third slot. For kinds 14 and 15 it is a Ref shared with the caller: an ObjectRef holding the
     * input session, or a BooleanRef for the consumed flag. Writes through it are therefore seen
     * outside this object.
     */
    public final Object third;
    /**
     * First slot. For kind 15 it is the KeyCommand whose ordinal picks the edit, and for kind 14
     * the callback that receives each new TextFieldValue.
     */
    public final Object first;

    /**
     * Builds the kind-14 edit callback, with processor in second, editHost in first and slot in
     * third, the same places case 14 casts them from. slot is read on each call, so a session
     * stored into it later is still picked up.
     */
    public EditDispatcher(EditProcessor processor, Function1 editHost, Ref.ObjectRef slot) {
        this.kind = 14;
        this.second = processor;
        this.first = editHost;
        this.third = slot;
    }

    /**
     * Applies one EditCommand, taken from first, to the given EditState. second is the
     * TextFieldKeyInput and third the consumed flag. Every handled command returns unit, whether or not
     * anything changed.
     */
    private final Object applyCommand(Object obj) {
        // The slots are cast without checks, so a kind-15 instance built with other types fails
        // here with ClassCastException.
        KeyCommand command = (KeyCommand) this.first;
        TextFieldKeyInput keyInput = (TextFieldKeyInput) this.second;
        Ref.BooleanRef consumed = (Ref.BooleanRef) this.third;
        EditState editState = (EditState) obj;
        // The enum ordinal selects the branch, so reordering the KeyCommand constants would change
        // which edit each command runs.
        int ordinal = command.ordinal();
        Unit unit = Unit.INSTANCE;
        // restored stays null unless undo or redo actually finds an entry, and only a non-null
        // value is passed to onValueChange.
        TextFieldValue restored = null;
        switch (ordinal) {
            case 0:
                // Horizontal, word, line-edge and document-edge moves all clear stickyX, so a
                // later vertical move starts without a value stored before this move. Cases 10,
                // 11, 13 and 14 leave stickyX as it is.
                editState.config.stickyX = null;
                // A collapsed selection moves the caret one step. Otherwise the range collapses,
                // to its start in LTR text and its end otherwise, with no further move.
                if (editState.text.getText().length() > 0) {
                    if (TextRangeValue.isCollapsed(editState.selection)) {
                        editState.moveLeft();
                        return unit;
                    }
                    boolean ltr = editState.isLtr();
                    long selection = editState.selection;
                    if (ltr) {
                        int startOffset = TextRangeValue.getMin(selection);
                        editState.setSelection(startOffset, startOffset);
                        return unit;
                    }
                    int endOffset = TextRangeValue.getMax(selection);
                    editState.setSelection(endOffset, endOffset);
                }
                break;
            case 1:
                editState.config.stickyX = null;
                // Mirror of case 0: a range collapses to its end in LTR and to its start
                // otherwise.
                if (editState.text.getText().length() > 0) {
                    if (TextRangeValue.isCollapsed(editState.selection)) {
                        editState.moveRight();
                        return unit;
                    }
                    boolean ltr = editState.isLtr();
                    long selection = editState.selection;
                    if (ltr) {
                        int endOffset = TextRangeValue.getMax(selection);
                        editState.setSelection(endOffset, endOffset);
                        return unit;
                    }
                    int startOffset = TextRangeValue.getMin(selection);
                    editState.setSelection(startOffset, startOffset);
                    return unit;
                }
                break;
            case 2: {
                TextPreparedSelectionState config = editState.config;
                config.stickyX = null;
                AnnotatedString text = editState.text;
                String str = text.getText();
                String str2 = text.getText();
                // Empty text skips the word search entirely: the selection is unchanged and only
                // the cleared stickyX remains.
                if (str.length() > 0) {
                    // LTR moves to the next word end, otherwise to the previous word start. A null result leaves
                    // the selection as it was.
                    if (editState.isLtr()) {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            // nextWordOffset yields a boxed Number or null. The caret lands at its
                            // intValue with start equal to end, so any earlier range is dropped
                            // rather than extended.
                            Number nextWord = editState.nextWordOffset();
                            if (nextWord != null) {
                                int intValue = nextWord.intValue();
                                editState.setSelection(intValue, intValue);
                                return unit;
                            }
                        }
                        break;
                    }
                    config.stickyX = null;
                    if (str2.length() > 0) {
                        Number previousWord = editState.previousWordOffset();
                        if (previousWord != null) {
                            int intValue = previousWord.intValue();
                            editState.setSelection(intValue, intValue);
                            return unit;
                        }
                    }
                }
                break;
            }
            case 3: {
                TextPreparedSelectionState config = editState.config;
                config.stickyX = null;
                AnnotatedString text = editState.text;
                String str = text.getText();
                String str2 = text.getText();
                if (str.length() > 0) {
                    // Reverse of case 2: LTR moves to the previous word start, otherwise to the next word end.
                    if (editState.isLtr()) {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            Number previousWord = editState.previousWordOffset();
                            if (previousWord != null) {
                                int intValue = previousWord.intValue();
                                editState.setSelection(intValue, intValue);
                                return unit;
                            }
                        }
                        break;
                    }
                    config.stickyX = null;
                    if (str2.length() > 0) {
                        Number nextWord = editState.nextWordOffset();
                        if (nextWord != null) {
                            int intValue = nextWord.intValue();
                            editState.setSelection(intValue, intValue);
                            return unit;
                        }
                    }
                }
                break;
            }
            // Cases 4 to 7 delegate wholly to EditState. This switch adds no empty-text check or
            // stickyX reset of its own for them.
            case 4:
                editState.moveCursorNextByParagraph();
                return unit;
            case 5:
                editState.moveCursorPrevByParagraph();
                return unit;
            case 6:
                editState.moveCursorToLineStart();
                return unit;
            case 7:
                editState.moveCursorToLineEnd();
                return unit;
            // Cases 8 and 9 pick the line edge by direction. In LTR text, case 8 goes to the line
            // start and case 9 to the line end; in other text the two swap.
            case 8:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    if (editState.isLtr()) {
                        editState.moveCursorToLineStart();
                        return unit;
                    }
                    editState.moveCursorToLineEnd();
                    return unit;
                }
                break;
            case 9:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    if (editState.isLtr()) {
                        editState.moveCursorToLineEnd();
                        return unit;
                    }
                    editState.moveCursorToLineStart();
                    return unit;
                }
                break;
            // lineOffset gets the current layout and a step of -1 here and 1 in case 11. Empty
            // text or a null lineLayout leaves the selection as it was.
            case 10:
                if (editState.text.getText().length() > 0) {
                    LineLayout lineLayout = editState.lineLayout;
                    if (lineLayout != null) {
                        int lineOffset = editState.lineOffset(lineLayout, -1);
                        editState.setSelection(lineOffset, lineOffset);
                        return unit;
                    }
                }
                break;
            case 11:
                if (editState.text.getText().length() > 0) {
                    LineLayout lineLayout = editState.lineLayout;
                    if (lineLayout != null) {
                        int lineOffset = editState.lineOffset(lineLayout, 1);
                        editState.setSelection(lineOffset, lineOffset);
                        return unit;
                    }
                }
                break;
            // Both cases do nothing and reach the shared return unit at the end of the switch.
            case 12:
            case 48:
                break;
            case 13:
                // Page moves need layoutResultProxy; without it they do nothing.
                if (editState.text.getText().length() > 0) {
                    TextLayoutResultProxy layoutResultProxy = editState.layoutResultProxy;
                    if (layoutResultProxy != null) {
                        // pageOffset uses the same sign scheme as lineOffset: -1 here and 1 in
                        // case 14.
                        int pageOffset = editState.pageOffset(layoutResultProxy, -1);
                        editState.setSelection(pageOffset, pageOffset);
                        return unit;
                    }
                }
                break;
            case 14:
                if (editState.text.getText().length() > 0) {
                    TextLayoutResultProxy layoutResultProxy = editState.layoutResultProxy;
                    if (layoutResultProxy != null) {
                        int pageOffset = editState.pageOffset(layoutResultProxy, 1);
                        editState.setSelection(pageOffset, pageOffset);
                        return unit;
                    }
                }
                break;
            // Cases 15 and 16 jump to the text's ends as a collapsed selection: offset 0 here, and
            // the text length there, e.g. 12 for a 12-character text.
            case 15:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    editState.setSelection(0, 0);
                    return unit;
                }
                break;
            case 16: {
                editState.config.stickyX = null;
                AnnotatedString text = editState.text;
                if (text.getText().length() > 0) {
                    int length = text.getText().length();
                    editState.setSelection(length, length);
                    return unit;
                }
                break;
            }
            // Clipboard commands go straight to the selection manager. copy gets false, and this
            // switch makes no empty-text or selection check first.
            case 17:
                keyInput.selectionManager.copy(false);
                return unit;
            case 18:
                keyInput.selectionManager.paste();
                return unit;
            case 19:
                keyInput.selectionManager.cut();
                return unit;
            case 20: {
                // Cases 20 to 25 map to CommandCode 5 through 10. A null list from deleteIfSelectedOr means
                // nothing is sent.
                List commands = editState.deleteIfSelectedOr(new CommandCode(5));
                if (commands != null) {
                    // The list returned by deleteIfSelectedOr is passed to dispatch as it stands,
                    // so a non-null empty list is still dispatched.
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 21: {
                List commands = editState.deleteIfSelectedOr(new CommandCode(6));
                if (commands != null) {
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 22: {
                List commands = editState.deleteIfSelectedOr(new CommandCode(7));
                if (commands != null) {
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 23: {
                List commands = editState.deleteIfSelectedOr(new CommandCode(8));
                if (commands != null) {
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 24: {
                List commands = editState.deleteIfSelectedOr(new CommandCode(9));
                if (commands != null) {
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 25: {
                List commands = editState.deleteIfSelectedOr(new CommandCode(10));
                if (commands != null) {
                    keyInput.dispatch(commands);
                    return unit;
                }
                break;
            }
            case 26: {
                editState.config.stickyX = null;
                AnnotatedString text = editState.text;
                if (text.getText().length() > 0) {
                    // With an empty text.getText() nothing is selected, but stickyX is still cleared.
                    editState.setSelection(0, text.getText().length());
                    return unit;
                }
                break;
            }
            // Cases 27 to 42 repeat earlier moves and then call selectMovement. selectMovement runs even when
            // the text is empty or a layout is missing. Unlike case 0, this always calls moveLeft,
            // whatever the selection.
            case 27:
                editState.moveLeft();
                editState.selectMovement();
                return unit;
            case 28:
                editState.moveRight();
                editState.selectMovement();
                return unit;
            case 29:
                if (editState.text.getText().length() > 0) {
                    LineLayout lineLayout = editState.lineLayout;
                    if (lineLayout != null) {
                        int lineOffset = editState.lineOffset(lineLayout, -1);
                        editState.setSelection(lineOffset, lineOffset);
                    }
                }
                // Unlike case 10, a missing layout does not end the case early: control falls
                // through so selectMovement still runs.
                editState.selectMovement();
                return unit;
            case 30:
                if (editState.text.getText().length() > 0) {
                    LineLayout lineLayout = editState.lineLayout;
                    if (lineLayout != null) {
                        int lineOffset = editState.lineOffset(lineLayout, 1);
                        editState.setSelection(lineOffset, lineOffset);
                    }
                }
                editState.selectMovement();
                return unit;
            case 31:
                if (editState.text.getText().length() > 0) {
                    TextLayoutResultProxy layoutResultProxy = editState.layoutResultProxy;
                    if (layoutResultProxy != null) {
                        int pageOffset = editState.pageOffset(layoutResultProxy, -1);
                        editState.setSelection(pageOffset, pageOffset);
                    }
                }
                editState.selectMovement();
                return unit;
            case 32:
                if (editState.text.getText().length() > 0) {
                    TextLayoutResultProxy layoutResultProxy = editState.layoutResultProxy;
                    if (layoutResultProxy != null) {
                        int pageOffset = editState.pageOffset(layoutResultProxy, 1);
                        editState.setSelection(pageOffset, pageOffset);
                    }
                }
                editState.selectMovement();
                return unit;
            case 33:
                // Cases 33 and 34 mirror 15 and 16, but they continue to selectMovement instead of
                // returning inside the if.
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    editState.setSelection(0, 0);
                }
                editState.selectMovement();
                return unit;
            case 34: {
                editState.config.stickyX = null;
                AnnotatedString text = editState.text;
                if (text.getText().length() > 0) {
                    int length = text.getText().length();
                    editState.setSelection(length, length);
                }
                editState.selectMovement();
                return unit;
            }
            // Same branches as case 3: LTR goes to the previous word start.
            case 35: {
                TextPreparedSelectionState config = editState.config;
                config.stickyX = null;
                AnnotatedString text = editState.text;
                String str = text.getText();
                String str2 = text.getText();
                if (str.length() > 0) {
                    if (editState.isLtr()) {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            Number previousWord = editState.previousWordOffset();
                            if (previousWord != null) {
                                int intValue = previousWord.intValue();
                                editState.setSelection(intValue, intValue);
                            }
                        }
                    } else {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            Number nextWord = editState.nextWordOffset();
                            if (nextWord != null) {
                                int intValue = nextWord.intValue();
                                editState.setSelection(intValue, intValue);
                            }
                        }
                    }
                }
                // selectMovement runs even when neither word offset was found and the selection
                // was not moved.
                editState.selectMovement();
                return unit;
            }
            // Same branches as case 2: LTR goes to the next word end.
            case 36: {
                TextPreparedSelectionState config = editState.config;
                config.stickyX = null;
                AnnotatedString text = editState.text;
                String str = text.getText();
                String str2 = text.getText();
                if (str.length() > 0) {
                    if (editState.isLtr()) {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            Number nextWord = editState.nextWordOffset();
                            if (nextWord != null) {
                                int intValue = nextWord.intValue();
                                editState.setSelection(intValue, intValue);
                            }
                        }
                    } else {
                        config.stickyX = null;
                        if (str2.length() > 0) {
                            Number previousWord = editState.previousWordOffset();
                            if (previousWord != null) {
                                int intValue = previousWord.intValue();
                                editState.setSelection(intValue, intValue);
                            }
                        }
                    }
                }
                editState.selectMovement();
                return unit;
            }
            // Cases 37 to 40 call the same EditState methods as cases 4 to 7, each followed by
            // selectMovement.
            case 37:
                editState.moveCursorNextByParagraph();
                editState.selectMovement();
                return unit;
            case 38:
                editState.moveCursorPrevByParagraph();
                editState.selectMovement();
                return unit;
            case 39:
                editState.moveCursorToLineStart();
                editState.selectMovement();
                return unit;
            case 40:
                editState.moveCursorToLineEnd();
                editState.selectMovement();
                return unit;
            case 41:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    if (editState.isLtr()) {
                        editState.moveCursorToLineStart();
                    } else {
                        editState.moveCursorToLineEnd();
                    }
                }
                editState.selectMovement();
                return unit;
            case 42:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    if (editState.isLtr()) {
                        editState.moveCursorToLineEnd();
                    } else {
                        editState.moveCursorToLineStart();
                    }
                }
                editState.selectMovement();
                return unit;
            case 43:
                editState.config.stickyX = null;
                if (editState.text.getText().length() > 0) {
                    long selection = editState.selection;
                    // collapse the selection onto its end
                    int end = (int) (selection & 0xffffffffL);
                    // The low 32 bits of the packed selection are taken as the end. For example, a
                    // low half of 9 gives 9..9, whether that end lies before or after the start.
                    editState.setSelection(end, end);
                    return unit;
                }
                break;
            case 44: {
                // A multi-line field gets a newline as text input. A single-line field instead
                // sets consumed.element from performImeAction(imeAction) on the field's state.
                if (!keyInput.singleLine) {
                    // A new cursor position of 1 places the caret right after the inserted
                    // newline.
                    keyInput.dispatch(CollectionsKt.listOf(new CommitTextCommand("\n", 1)));
                    return unit;
                }
                LegacyTextFieldState layoutState = keyInput.state;
                int imeAction = keyInput.imeAction;
                // consumed reports back to the caller whether the key was handled. It takes
                // performImeAction's result, so a false result leaves the key marked as not
                // handled.
                consumed.element = layoutState.performImeAction(imeAction);
                return unit;
            }
            case 45:
                // A tab is inserted only in multi-line fields. Single-line fields set
                // consumed.element to false.
                if (!keyInput.singleLine) {
                    keyInput.dispatch(CollectionsKt.listOf(new CommitTextCommand("\t", 1)));
                    return unit;
                }
                consumed.element = false;
                return unit;
            case 46: {
                // undo: record the current value, then step back one entry
                UndoManager history = keyInput.undoManager;
                if (history != null) {
                    // The current text and selection are recorded before stepping back, so the
                    // state being left is stored first. copy builds that value from originalValue
                    // with the text and selection replaced.
                    history.record(TextFieldValues.copy(editState.originalValue, editState.text, editState.selection));
                }
                UndoManager history2 = keyInput.undoManager;
                if (history2 != null) {
                    HistoryNode undoHead = history2.undoHead;
                    if (undoHead != null) {
                        // Undo needs the head and an entry after it. With a single entry, undoHead
                        // stays put, restored stays null and nothing is sent.
                        HistoryNode next = (HistoryNode) undoHead.next;
                        if (next != null) {
                            history2.undoHead = next;
                            // Popping takes the popped entry's text.getText() length off size, and redo
                            // below adds the same length back, so an undo followed by a redo
                            // leaves size where it was.
                            history2.size -= ((TextFieldValue) undoHead.value).getText().length();
                            TextFieldValue current = (TextFieldValue) undoHead.value;
                            HistoryNode redoHead = history2.redoHead;
                            // The popped head becomes a new redo node linked to the old redoHead,
                            // so repeated undos stack up for redo in reverse order.
                            history2.redoHead = new HistoryNode(redoHead, current);
                            restored = (TextFieldValue) next.value;
                        }
                    }
                    if (restored != null) {
                        // The restored value leaves only through onValueChange; this branch never
                        // writes it into editState.
                        keyInput.onValueChange.invoke(restored);
                        return unit;
                    }
                }
                break;
            }
            case 47: {
                // redo: move the newest redo entry back onto the undo stack
                UndoManager history = keyInput.undoManager;
                if (history != null) {
                    HistoryNode redoHead = history.redoHead;
                    if (redoHead != null) {
                        // Redo pops the newest redo entry and pushes that same TextFieldValue onto the
                        // undo stack. restored is the entry just pushed.
                        history.redoHead = (HistoryNode) redoHead.next;
                        TextFieldValue value = (TextFieldValue) redoHead.value;
                        HistoryNode undoHead = history.undoHead;
                        history.undoHead = new HistoryNode(undoHead, value);
                        int size = history.size;
                        history.size = value.getText().length() + size;
                        restored = (TextFieldValue) redoHead.value;
                    }
                    if (restored != null) {
                        keyInput.onValueChange.invoke(restored);
                        return unit;
                    }
                }
                break;
            }
            default:
                // Any KeyCommand ordinal without a case above throws here instead of returning.
                throw new NoWhenBranchMatchedException();
        }
        return unit;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.first;
                MutableState valueState = (MutableState) this.second;
                MutableState textState = (MutableState) this.third;
                TextFieldValue value = (TextFieldValue) obj;
                // valueState always takes the new value. The callback fires only when Intrinsics.areEqual(old
                // text, new text.getText()) is false, and textState is updated either way.
                valueState.setValue(value);
                // The comparison reads textState before it is overwritten. If setValue came first,
                // unchanged would always be true and the callback would never fire. For example,
                // with "ab" stored and a new value of "abc", the callback gets "abc"; a change to
                // the selection only leaves "ab" and skips it.
                boolean unchanged = Intrinsics.areEqual((String) textState.getValue(), value.getText());
                AnnotatedString text = value.getAnnotatedString();
                textState.setValue(text.getText());
                if (!unchanged) {
                    callback.invoke(text.getText());
                }
                return unit;
            }
            case 1: {
                Function1 callback = (Function1) this.first;
                Function0 listener = (Function0) this.third;
                MutableState activeState = (MutableState) this.second;
                PressState pressState = (PressState) obj;
                // getClass serves as a null check: a null argument throws NullPointerException
                // before any state is touched.
                pressState.getClass();
                boolean active;
                if (!pressState.isPressed() && !pressState.isFocused()) {
                    active = false;
                } else {
                    active = true;
                }
                // active is true when the state is pressed or focused. activeState and callback
                // change only on a transition, so going from pressed to focused stays active and
                // fires no second callback.
                if (((Boolean) activeState.getValue()).booleanValue() != active) {
                    activeState.setValue(active);
                    callback.invoke(active);
                }
                // listener runs on every update that reports pressed, not only on transitions, so
                // it can fire repeatedly while the press lasts.
                if (pressState.isPressed()) {
                    listener.invoke();
                }
                return unit;
            }
            case 2: {
                ScrollHost scrollHost = (ScrollHost) this.first;
                Job job = (Job) this.second;
                ScrollRef target = (ScrollRef) this.third;
                float floatValue = (Float) obj;
                // direction is -1 normally and 1 when scrollHost is reversed, so delta is the
                // incoming value with its sign flipped unless reversed.
                float direction = -1.0F;
                if (scrollHost.reversed) {
                    direction = 1.0F;
                }
                float delta = direction * floatValue;
                ScrollController scrollController = scrollHost.scrollController;
                // The delta becomes an offset on the controller's axis and is passed through
                // reverseOffset. That offset is then scrolled on the target controller with
                // nesting. The consumed offset is mapped back the same way and multiplied by
                // direction again, so it can be compared in the input's sign.
                long offset = scrollController.reverseOffset(scrollController.toOffset(delta));
                ScrollController targetController = target.controller;
                float consumed = scrollController.mainAxisComponent(scrollController.reverseOffset(
                        targetController.scrollWithNesting(targetController.scrollScope, offset, 1))) * direction;
                // For example, a step of 10 with only 4 consumed gives 4 < 10, so job is
                // cancelled. Consuming the full amount, or more, leaves the animation running.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                            + floatValue + ")";
                    CancellationException exception = new CancellationException(message);
                    // initCause can be called only once on a throwable, so passing null here fixes
                    // the cause as absent.
                    exception.initCause(null);
                    job.cancel(exception);
                }
                return unit;
            }
            case 3: {
                LegacyTextFieldState state = (LegacyTextFieldState) this.first;
                long selection = TextFieldValues.selection((TextFieldValue) this.second);
                OffsetMapping offsetMapping = (OffsetMapping) this.third;
                DrawScope drawScope = (DrawScope) obj;
                TextLayoutResultProxy currentLayout = state.currentLayout();
                if (currentLayout != null) {
                    Canvas canvas = drawScope.getDrawContext().getCanvas();
                    long selectionPreview = ((TextRangeValue) state.selectionPreviewHighlightRange.getValue()).packedValue;
                    long deletionPreview = ((TextRangeValue) state.deletionPreviewHighlightRange.getValue()).packedValue;
                    LineLayout lineLayout = currentLayout.lineLayout;
                    TextLayoutInfo textLayoutInfo = lineLayout.textLayout;
                    LayoutInfo layoutInfo = lineLayout.layoutInfo;
                    ColorPaint colorPaint = state.highlightPaint;
                    long selectionColor = state.selectionBackgroundColor;
                    // Highlight precedence is the state's selection preview, then its deletion
                    // preview, then this value's own selection. At most one range is drawn per
                    // call.
                    if (!TextRangeValue.isCollapsed(selectionPreview)) {
                        colorPaint.setColor(selectionColor);
                        // Offsets are mapped from original to transformed text before drawing the
                        // path. A range that maps to equal offsets draws nothing.
                        int startOffset = offsetMapping.originalToTransformed(TextRangeValue.getMin(selectionPreview));
                        int endOffset = offsetMapping.originalToTransformed(TextRangeValue.getMax(selectionPreview));
                        if (startOffset != endOffset) {
                            canvas.drawPath(lineLayout.drawSelectionPath(startOffset, endOffset), colorPaint);
                        }
                    } else if (!TextRangeValue.isCollapsed(deletionPreview)) {
                        long textColor = layoutInfo.textStyle.getColor();
                        androidx.compose.ui.graphics.Color color = Colors.box(textColor);
                        // A packed colour value of 16 is treated as no colour, so baseColor falls
                        // back to Colors.BLACK.
                        if (textColor == 16L) {
                            color = null;
                        }
                        long baseColor;
                        if (color != null) {
                            baseColor = Colors.value(color);
                        } else {
                            baseColor = Colors.BLACK;
                        }
                        // The deletion preview uses the base colour at one fifth of its own alpha:
                        // an alpha of 1.0 gives 0.2, and an alpha of 0.5 gives 0.1.
                        colorPaint.setColor(Colors.withAlpha(Colors.alpha(baseColor) * 0.2F, baseColor));
                        int startOffset = offsetMapping.originalToTransformed(TextRangeValue.getMin(deletionPreview));
                        int endOffset = offsetMapping.originalToTransformed(TextRangeValue.getMax(deletionPreview));
                        if (startOffset != endOffset) {
                            canvas.drawPath(lineLayout.drawSelectionPath(startOffset, endOffset), colorPaint);
                        }
                    } else if (!TextRangeValue.isCollapsed(selection)) {
                        colorPaint.setColor(selectionColor);
                        int startOffset = offsetMapping.originalToTransformed(TextRangeValue.getMin(selection));
                        int endOffset = offsetMapping.originalToTransformed(TextRangeValue.getMax(selection));
                        if (startOffset != endOffset) {
                            canvas.drawPath(lineLayout.drawSelectionPath(startOffset, endOffset), colorPaint);
                        }
                    }
                    long size = lineLayout.size;
                    TextLayoutInfo bounds = lineLayout.textLayout;
                    // clip to the layout size when the text overflows it
                    int clip;
                    // The layout width is the high 32 bits of size and the height the low 32 bits.
                    // Clipping is needed when either is below the text's measured size, or when
                    // the text overflowed, unless layoutInfo.overflow is 3. For example, a
                    // 100-wide layout holding 120-wide text is clipped.
                    if (((int) (size >> 32) < bounds.width || bounds.didOverflow
                            || (int) (size & 0xffffffffL) < bounds.height) && layoutInfo.overflow != 3) {
                        clip = 1;
                    } else {
                        clip = 0;
                    }
                    if (clip != 0) {
                        long clipSize = lineLayout.size;
                        // The rect runs from origin 0 to the layout size. Each int dimension is
                        // converted to float and repacked as float bits into one long, so width
                        // 100 and height 40 become 100.0f and 40.0f.
                        Rect clipRect = DrawScopes.rectOf(0L,
                                (long) Float.floatToRawIntBits((int) (clipSize >> 32)) << 32
                                | Float.floatToRawIntBits((int) (clipSize & 0xffffffffL)) & 0xffffffffL);
                        canvas.save();
                        DrawScopes.clipRect(canvas, clipRect);
                    }
                    // A missing decoration, shadow or stroke style is replaced with None, None or
                    // Fill respectively, so the paint calls never receive null for them.
                    TextDrawStyle drawStyle = layoutInfo.textStyle.drawStyle;
                    TextDecoration decoration = drawStyle.decoration;
                    FillStyle fill = drawStyle.fill;
                    TextDecoration decorationOrDefault = decoration == null ? TextDecoration.Companion.getNone() : decoration;
                    Shadow shadow = drawStyle.shadow;
                    Shadow shadowOrDefault = shadow == null ? Shadow.Companion.getNone() : shadow;
                    DrawStyle strokeStyle = drawStyle.strokeStyle;
                    DrawStyle strokeOrDefault = strokeStyle == null ? Fill.INSTANCE : strokeStyle;
                    try {
                        Brush brush = fill.getBrush();
                        NoFill none = NoFill.INSTANCE;
                        if (brush != null) {
                            // With a brush, the alpha passed is the fill's own, except for NoFill,
                            // which uses 1.0.
                            textLayoutInfo.paint(canvas, brush, fill != none ? fill.getAlpha() : 1.0F, shadowOrDefault,
                                    decorationOrDefault, strokeOrDefault);
                        } else {
                            // Without a brush, each paragraph is painted with a single colour, and
                            // canvas.translate gets that paragraph's height before the next one. NoFill
                            // falls back to Color.Black.
                            long fillColor;
                            if (fill != none) {
                                fillColor = fill.getColor();
                            } else {
                                fillColor = Colors.BLACK;
                            }
                            canvas.save();
                            ArrayList paragraphs = textLayoutInfo.paragraphs;
                            int count = paragraphs.size();
                            for (int index = 0; index < count; index++) {
                                LineFragment lineFragment = (LineFragment) paragraphs.get(index);
                                lineFragment.paragraph.paint(canvas, fillColor, shadowOrDefault, decorationOrDefault,
                                        strokeOrDefault);
                                canvas.translate(0.0F, lineFragment.paragraph.getHeight());
                            }
                            // This restore undoes the translates built up in the loop; for
                            // example, three paragraphs 20 high each leave the canvas shifted by
                            // 60 until this point.
                            canvas.restore();
                        }
                    } finally {
                        // This canvas.restore pairs with the canvas.save taken when clip is set. It sits in
                        // finally so it runs even if painting throws.
                        if (clip != 0) {
                            canvas.restore();
                        }
                    }
                }
                return unit;
            }
            case 4: {
                DanmakuConfigKey[] applied = (DanmakuConfigKey[]) this.first;
                DanmakuConfigKey config = (DanmakuConfigKey) this.third;
                MutableState detailState = (MutableState) this.second;
                DanmakuView detail = (DanmakuView) obj;
                // getClass works as a null check before detail is stored into detailState.
                detail.getClass();
                detailState.setValue(detail);
                // Reconfiguration runs only when Intrinsics.areEqual(applied[0], config) is false. applied[0] is
                // written last, so a throw part-way through keeps the old key and the next call
                // tries again.
                if (!Intrinsics.areEqual(applied[0], config)) {
                    RenderSettings settings = config.settings;
                    float fontSize = config.fontSizePx;
                    float viewportHeight = config.viewportHeightPx;
                    float playbackSpeed = config.playbackSpeed;
                    boolean lowSpecMode = config.lowSpecMode;
                    // Line height is 1.35 × fontSize with a floor of 32, and spacing is 0.32 ×
                    // fontSize with a floor of 6. fontSize 40 gives 54 and 12.8; fontSize 20 gives
                    // 27, raised to 32, and 6.4.
                    float lineHeight = 1.35F * fontSize;
                    if (lineHeight < 32.0F) {
                        lineHeight = 32.0F;
                    }
                    float lineSpacing = 0.32F * fontSize;
                    if (lineSpacing < 6.0F) {
                        lineSpacing = 6.0F;
                    }
                    // The area ratio is held between 0.25 and 1.0 before scaling, so a ratio of
                    // 0.1 on a 1000-pixel viewport gives 250, not 100.
                    float areaHeight = RangesKt.coerceIn(settings.getAreaRatio(), 0.25F, 1.0F) * viewportHeight;
                    // The area is made at least one line tall, then divided by line height plus
                    // spacing. With an area of 400 and fontSize 40 that is 400 / 66.8 ≈ 5.99,
                    // which then goes to roundToInt and to coerceIn with bounds 1 and 5 (low-spec) or 10.
                    int slots = RangesKt.coerceIn(MathKt.roundToInt((areaHeight < lineHeight ? lineHeight : areaHeight) / (lineHeight + lineSpacing)),
                            1, lowSpecMode ? 5 : 10);
                    // For example, 6 slots give 6 / 3 = 2, which stays 2 normally and becomes 1 in
                    // low-spec mode. One or two slots give 0, which is raised to 1.
                    int maxRate = RangesKt.coerceIn(slots / 3, 1, lowSpecMode ? 1 : 3);
                    // If coerceIn returns 5, the base time is (13 − 5) × 1000 = 8000 ms, which coerceIn
                    // then takes with bounds 6000 and 10000.
                    long activeTimeMs = RangesKt.coerceIn((13 - RangesKt.coerceIn(settings.getSpeedLevel(), 3, 7)) * 1000L, 6000L, 10000L);
                    // Playback speed is held between 0.5 and 2.0. It later divides the active
                    // time, so faster playback shortens the duration given to the timer block.
                    float scrollSpeed = RangesKt.coerceIn(playbackSpeed, 0.5F, 2.0F);
                    JColor cfgColor = detail.getController().config.color;
                    // An opacity of 0.5 gives roundToInt(127.5) = 128. The held range 0.1 to 1.0
                    // yields 26 to 255, and the result is also clamped to 0..255 before being
                    // stored as alpha.
                    int opacity = MathKt.roundToInt(RangesKt.coerceIn(settings.getOpacity(), 0.1F, 1.0F) * 255.0F);
                    cfgColor.getClass();
                    if (opacity < 0) {
                        opacity = 0;
                    } else if (opacity > 255) {
                        opacity = 255;
                    }
                    cfgColor.alpha = opacity;
                    // Each field write is followed by onChanged on that block's listener with its
                    // own integer code. The write comes first, so anything the listener reads
                    // already holds the new value.
                    cfgColor.listener.onChanged(1100);
                    JColor cfgColor2 = detail.getController().config.color;
                    // For example, speed 1.25 gives 125, and a speed held at 0.5 gives 50, which
                    // the floor leaves at 50.
                    int scrollSpeedPercent = MathKt.roundToInt(100.0F * scrollSpeed);
                    // Speed percent is 100 × scrollSpeed passed through roundToInt, with a floor of 50.
                    if (scrollSpeedPercent < 50) {
                        scrollSpeedPercent = 50;
                    }
                    cfgColor2.getClass();
                    cfgColor2.speedPercent = scrollSpeedPercent <= 0 ? 100 : scrollSpeedPercent;
                    cfgColor2.listener.onChanged(1101);
                    JColor cfgColor3 = detail.getController().config.color;
                    cfgColor3.allowScrollTop = settings.getAllowScrollTop();
                    cfgColor3.listener.onChanged(1103);
                    JColor cfgColor4 = detail.getController().config.color;
                    cfgColor4.allowScrollBottom = settings.getAllowScrollBottom();
                    cfgColor4.listener.onChanged(1104);
                    JColor cfgColor5 = detail.getController().config.color;
                    cfgColor5.redrawOnDemand = false;
                    cfgColor5.listener.onChanged(1106);
                    JLayout cfgLayout = detail.getController().config.layout;
                    cfgLayout.getClass();
                    // A fontSize of 0 or less is replaced with 48 here. The timer's font size
                    // below falls back to 24 instead and tests with < 0.
                    cfgLayout.fontSize = fontSize <= 0.0F ? 48.0F : fontSize;
                    cfgLayout.listener.onChanged(1200);
                    JLayout cfgLayout2 = detail.getController().config.layout;
                    cfgLayout2.getClass();
                    cfgLayout2.listener.onChanged(1201);
                    JLayout cfgLayout3 = detail.getController().config.layout;
                    float strokeWidth = 0.08F * fontSize;
                    if (strokeWidth < 1.5F) {
                        strokeWidth = 1.5F;
                    }
                    cfgLayout3.getClass();
                    // Stroke width is 8% of fontSize with a floor of 1.5: fontSize 40 gives 3.2,
                    // and fontSize 10 gives 0.8, raised to 1.5.
                    cfgLayout3.strokeWidth = strokeWidth < 0.0F ? 2.75F : strokeWidth;
                    cfgLayout3.listener.onChanged(1203);
                    JLayout cfgLayout4 = detail.getController().config.layout;
                    // The outline colour is black with alpha 190 out of 255.
                    cfgLayout4.outlineColor = Color.argb(190, 0, 0, 0);
                    cfgLayout4.listener.onChanged(1204);
                    JLayout cfgLayout5 = detail.getController().config.layout;
                    cfgLayout5.dynamicCenter = false;
                    cfgLayout5.listener.onChanged(1205);
                    JTimer cfgTimer = detail.getController().config.timer;
                    // For example, 8000 ms at speed 2.0 gives 4000, while 6000 ms at 2.0 gives
                    // 3000, raised to the 3500 ms floor. The cast to long drops any fraction.
                    long appearTimeMs = (long) (activeTimeMs / scrollSpeed);
                    if (appearTimeMs < 3500L) {
                        appearTimeMs = 3500L;
                    }
                    cfgTimer.getClass();
                    cfgTimer.durationMs = appearTimeMs <= 0L ? 8000L : appearTimeMs;
                    cfgTimer.listener.onChanged(1400);
                    JTimer cfgTimer2 = detail.getController().config.timer;
                    cfgTimer2.getClass();
                    cfgTimer2.lineHeight = lineHeight <= 0.0F ? 54.0F : lineHeight;
                    cfgTimer2.listener.onChanged(1401);
                    JTimer cfgTimer3 = detail.getController().config.timer;
                    cfgTimer3.getClass();
                    float defaultSpacing = 18.0F;
                    cfgTimer3.lineSpacing = lineSpacing < 0.0F ? 18.0F : lineSpacing;
                    cfgTimer3.listener.onChanged(1403);
                    JTimer cfgTimer4 = detail.getController().config.timer;
                    cfgTimer4.getClass();
                    cfgTimer4.lineCount = slots < 0 ? 4 : slots;
                    cfgTimer4.listener.onChanged(1402);
                    JTimer cfgTimer5 = detail.getController().config.timer;
                    cfgTimer5.getClass();
                    cfgTimer5.listener.onChanged(1404);
                    JTimer cfgTimer6 = detail.getController().config.timer;
                    cfgTimer6.getClass();
                    cfgTimer6.fontSize = fontSize < 0.0F ? 24.0F : fontSize;
                    cfgTimer6.listener.onChanged(1405);
                    JTimer cfgTimer7 = detail.getController().config.timer;
                    // Low-spec mode lowers this factor from 8 to 3, and the range and scale bottom
                    // factors below from 4 to 2.
                    int screenFactor = lowSpecMode ? 3 : 8;
                    cfgTimer7.getClass();
                    cfgTimer7.screenFactor = screenFactor;
                    cfgTimer7.listener.onChanged(1406);
                    JRange cfgRange = detail.getController().config.range;
                    cfgRange.getClass();
                    // The range and scale blocks reuse the timer block's line height and spacing,
                    // with the same fallbacks of 54 and 18.
                    cfgRange.lineHeight = lineHeight <= 0.0F ? 54.0F : lineHeight;
                    cfgRange.listener.onChanged(1502);
                    JRange cfgRange2 = detail.getController().config.range;
                    cfgRange2.getClass();
                    cfgRange2.lineSpacing = lineSpacing < 0.0F ? 18.0F : lineSpacing;
                    cfgRange2.listener.onChanged(1504);
                    JRange cfgRange3 = detail.getController().config.range;
                    cfgRange3.getClass();
                    // Range and scale line counts use maxRate, which is slots / 3 bounded by
                    // coerceIn. The timer uses slots itself.
                    cfgRange3.lineCount = maxRate < 0 ? 4 : maxRate;
                    cfgRange3.listener.onChanged(1503);
                    JRange cfgRange4 = detail.getController().config.range;
                    cfgRange4.getClass();
                    cfgRange4.listener.onChanged(1505);
                    JRange cfgRange5 = detail.getController().config.range;
                    int rangeBottomFactor = lowSpecMode ? 2 : 4;
                    cfgRange5.getClass();
                    cfgRange5.bottomFactor = rangeBottomFactor;
                    cfgRange5.listener.onChanged(1506);
                    JScale cfgScale = detail.getController().config.scale;
                    cfgScale.getClass();
                    cfgScale.lineHeight = lineHeight <= 0.0F ? 54.0F : lineHeight;
                    cfgScale.listener.onChanged(1602);
                    JScale cfgScale2 = detail.getController().config.scale;
                    cfgScale2.getClass();
                    cfgScale2.lineSpacing = !(lineSpacing < 0.0F) ? lineSpacing : defaultSpacing;
                    cfgScale2.listener.onChanged(1604);
                    JScale cfgScale3 = detail.getController().config.scale;
                    cfgScale3.getClass();
                    cfgScale3.lineCount = maxRate < 0 ? 4 : maxRate;
                    cfgScale3.listener.onChanged(1603);
                    JScale cfgScale4 = detail.getController().config.scale;
                    cfgScale4.getClass();
                    // The margin reuses lineSpacing, with 0 as the fallback for a negative value.
                    cfgScale4.margin = lineSpacing < 0.0F ? 0.0F : lineSpacing;
                    cfgScale4.listener.onChanged(1605);
                    JScale cfgScale5 = detail.getController().config.scale;
                    int scaleBottomFactor = lowSpecMode ? 2 : 4;
                    cfgScale5.getClass();
                    cfgScale5.bottomFactor = scaleBottomFactor;
                    cfgScale5.listener.onChanged(1606);
                    applied[0] = config;
                }
                return unit;
            }
            case 5: {
                TextContextMenuData menuModel = (TextContextMenuData) this.first;
                Context context = (Context) this.second;
                TextContextMenuSession callbacks = (TextContextMenuSession) this.third;
                ContextMenuScope builder = (ContextMenuScope) obj;
                List entries = menuModel.getComponents();
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    // Components are added in list order, so the menu keeps the data's ordering. A
                    // component that is not an item, a classification item or a separator adds
                    // nothing.
                    TextContextMenuComponent menuEntry = (TextContextMenuComponent) entries.get(index);
                    if (menuEntry instanceof TextContextMenuItem) {
                        TextContextMenuItem menuItem = (TextContextMenuItem) menuEntry;
                        MenuItemLabel title = new MenuItemLabel(3, menuItem);
                        ComposableLambda icon = null;
                        // An icon lambda is built only when getLeadingIcon is non-zero; otherwise
                        // null is passed and the item has no icon.
                        if (menuItem.getLeadingIcon() != 0) {
                            MenuItemIcon iconWrapper = new MenuItemIcon(0, menuItem);
                            icon = ComposableLambdaKt.composableLambdaInstance(-1930700965, true, iconWrapper);
                        }
                        builder.item(title, Modifier.Companion, true, (Function3) icon, new MenuItemClick(7, menuItem, callbacks));
                    } else if (menuEntry instanceof TextContextMenuTextClassificationItem) {
                        // getActions needs API 28, so classification items are skipped on older
                        // devices. They are also skipped when context is null.
                        if (Build.VERSION.SDK_INT >= 28) {
                            TextContextMenuTextClassificationItem actionItem = (TextContextMenuTextClassificationItem) menuEntry;
                            if (context != null) {
                                int actionIndex = actionItem.getIndex();
                                TextClassification textClassification = actionItem.getTextClassification();
                                // A negative index means the classification's own main action,
                                // labelled from the TextClassification and run with context. A
                                // non-negative index picks that entry from getActions.
                                if (actionIndex < 0) {
                                    MenuItemLabel title = new MenuItemLabel(20, textClassification);
                                    Drawable drawable = textClassification.getIcon();
                                    ComposableLambda icon;
                                    if (drawable != null) {
                                        MenuItemIcon iconWrapper = new MenuItemIcon(1, drawable);
                                        icon = ComposableLambdaKt.composableLambdaInstance(-1123224187, true, iconWrapper);
                                    } else {
                                        icon = null;
                                    }
                                    builder.item(title, Modifier.Companion, true, (Function3) icon,
                                            new MenuItemClick(23, context, textClassification));
                                } else {
                                    // List.get throws IndexOutOfBoundsException for an index past
                                    // the end, so actionIndex has to come from this same
                                    // classification's action list.
                                    RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionIndex);
                                    // The action at index 0 always gets an icon. Later actions get
                                    // one only when shouldShowIcon is true.
                                    int primary = actionIndex == 0 ? 1 : 0;
                                    MenuItemLabel title = new MenuItemLabel(21, remoteAction);
                                    ComposableLambda icon;
                                    if (primary == 0 && !remoteAction.shouldShowIcon()) {
                                        icon = null;
                                    } else {
                                        MenuItemIcon iconWrapper = new MenuItemIcon(2, remoteAction);
                                        icon = ComposableLambdaKt.composableLambdaInstance(-1261173016, true, iconWrapper);
                                    }
                                    builder.item(title, Modifier.Companion, true, (Function3) icon, new RemoteActionCallback(3, remoteAction));
                                }
                            }
                        }
                    } else if (menuEntry instanceof TextContextMenuSeparator) {
                        builder.separator();
                    }
                    index++;
                }
                return unit;
            }
            case 6: {
                SelectionHelper selectionHelper = (SelectionHelper) this.first;
                PaintSettings settings = (PaintSettings) this.second;
                DrawParams params = (DrawParams) this.third;
                DrawScope drawScope = (DrawScope) obj;
                drawScope.getClass();
                // Drawing is offset by one pixel: the transform shifts by (1, 1) first, and the
                // finally block shifts back by (-1, -1), so an exception from painting does not
                // leave later drawing offset.
                drawScope.getDrawContext().getTransform().translate(1.0F, 1.0F);
                try {
                    Canvas canvas = drawScope.getDrawContext().getCanvas();
                    canvas.save();
                    // The selection is painted before the result, so the result is drawn over it.
                    selectionHelper.paintSelection(canvas, settings);
                    selectionHelper.paintResult(canvas, params.style);
                    canvas.restore();
                } finally {
                    drawScope.getDrawContext().getTransform().translate(-1.0F, -1.0F);
                }
                return unit;
            }
            case 7: {
                Registry registry = (Registry) this.second;
                ChangeSource changeSource = (ChangeSource) this.third;
                Function1 callback = (Function1) this.first;
                DisposableEffectScope event = (DisposableEffectScope) obj;
                // Each invoke registers a fresh ChangeListener with a new slot. The returned disposer
                // holds the registry, that listener and that slot.
                Ref.ObjectRef slot = new Ref.ObjectRef();
                ChangeListener listener = new ChangeListener(changeSource, slot, callback);
                // Registration happens as the effect starts. The listener reports changes from
                // changeSource through callback, using its own slot.
                registry.observers().register(listener);
                return new RegistrationDisposer(registry, listener, slot, 1);
            }
            case 8: {
                LongState position = (LongState) this.first;
                MutableLongState duration = (MutableLongState) this.second;
                List chapters = (List) this.third;
                DrawScope drawScope = (DrawScope) obj;
                drawScope.getClass();
                long positionValue = ((Number) position.getValue()).longValue();
                long durationValue = ((Number) duration.getValue()).longValue();
                // Height is the float stored in the low 32 bits of DrawScopes.size(drawScope). The handle at
                // fraction 1.0 is drawn first, then progress, then segments, each over the one
                // before.
                float centerY = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) & 0xffffffffL)) / 2.0F;
                float height = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) & 0xffffffffL));
                // For a bar 12 pixels tall, centerY and cornerRadius both come out as 6.
                float cornerRadius = height / 2.0F;
                PlayerUiKt.drawSeekHandle(drawScope, 1.0F, centerY, height, cornerRadius, PlayerColors.DIVIDER);
                // The accent handle is drawn at the fraction progressFraction computes from
                // position and duration. drawProgressSegments gets the same duration, so chapter
                // segments share that scale.
                PlayerUiKt.drawSeekHandle(drawScope, PlayerUiKt.progressFraction(positionValue, durationValue), centerY,
                        height, cornerRadius, PlayerColors.ACCENT);
                PlayerUiKt.drawProgressSegments(drawScope, chapters, durationValue, centerY, height, cornerRadius);
                return unit;
            }
            case 9: {
                View view = (View) this.first;
                Activity activity = (Activity) this.second;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.third;
                ((DisposableEffectScope) obj).getClass();
                // The view's earlier keep-screen-on value is captured before it is changed and
                // handed to ScreenState with the rest.
                boolean previousKeepScreenOn = view.getKeepScreenOn();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // The keep-screen-on flag is added only
                        // when there is an activity with a window.
                        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                // The view flag is set whether or not a window was found, so with a null activity,
                // keep-screen-on is applied through the view alone.
                view.setKeepScreenOn(true);
                try {
                    // The lock is acquired only when it exists and is not already held. It uses a
                    // ten-minute timeout, after which Android releases it. Any exception from
                    // acquire is swallowed, and the effect still returns its ScreenState.
                    if (wakeLock == null || !wakeLock.isHeld()) {
                        if (wakeLock != null) {
                            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                        }
                    }
                } catch (Throwable th) {
                }
                // ScreenState receives the view, its earlier flag, the activity and the lock, the
                // same objects this branch changed.
                return new ScreenState(view, previousKeepScreenOn, activity, wakeLock);
            }
            case 10: {
                SaveableStateHolderImpl holder = (SaveableStateHolderImpl) this.first;
                RegistryHolder registryHolder = (RegistryHolder) this.third;
                DisposableEffectScope event = (DisposableEffectScope) obj;
                Object result = null;
                MutableScatterMap registries = holder.registries;
                // A key may be used only once. A repeat throws IllegalArgumentException.
                if (!registries.contains(this.second)) {
                    // The saved entry for this key is removed as the live registry holder is
                    // stored, so the two never both remain for one key after this call.
                    holder.savedStates.remove(this.second);
                    registries.put(this.second, registryHolder);
                    // The returned disposer holds the holder, the key and registryHolder, with 2
                    // as its last argument where kind 7 passes 1.
                    result = new RegistrationDisposer(holder, this.second, registryHolder, 2);
                } else {
                    throw new IllegalArgumentException("Key " + this.second + " was used multiple times ");
                }
                return result;
            }
            case 11: {
                InputHost host = (InputHost) this.first;
                TextBuffer buffer = (TextBuffer) this.second;
                FocusRequester focusRequester = (FocusRequester) this.third;
                String text = (String) obj;
                text.getClass();
                // Text that trims to nothing is ignored. Otherwise focusRequester.requestFocus() is tried with
                // failures dropped, then host.reset runs before the trimmed text is set.
                String trimmedString = StringsKt.trim((CharSequence) text).toString();
                // For example, "  hi " becomes "hi" and is set. "   " trims to "", so nothing
                // happens, not even the focus request.
                if (trimmedString.length() > 0) {
                    try {
                        FocusRequesters.requestFocus(focusRequester);
                    } catch (Throwable ignored) {
                    }
                    host.reset();
                    buffer.setText(trimmedString);
                }
                return unit;
            }
            case 12: {
                PointerSelection pointerSelection = (PointerSelection) this.first;
                SelectionAdjustment adjustment = (SelectionAdjustment) this.second;
                Ref.BooleanRef toggle = (Ref.BooleanRef) this.third;
                PointerInputChange change = (PointerInputChange) obj;
                // The pointer position is read before any check, but it is used only when all four
                // conditions below hold.
                long position = PointerPositions.position(change);
                TextFieldSelectionManager manager = pointerSelection.manager;
                LegacyTextFieldState fieldState;
                int handled;
                // An edit is dispatched only for a focused field with non-empty text and a field state
                // that has a layout. Only then is the change consumed and the toggle set. toggle is never
                // set back to false here.
                if (manager.isFocused() && manager.currentValue().getText().length() != 0
                        && (fieldState = manager.state) != null && fieldState.currentLayout() != null) {
                    // updateSelection receives the current value, the pointer position, false and
                    // the adjustment held in second.
                    pointerSelection.updateSelection(manager.currentValue(), position, false, adjustment);
                    handled = 1;
                } else {
                    handled = 0;
                }
                if (handled != 0) {
                    change.consume();
                    toggle.element = true;
                }
                return unit;
            }
            case 13: {
                Pager pager = (Pager) this.first;
                Function0 listener = (Function0) this.second;
                Function2 function = (Function2) this.third;
                LazyGridScope pageScope = (LazyGridScope) obj;
                pageScope.getClass();
                SnapPoints.INSTANCE.getClass();
                List snapPoints = SnapPoints.ALL;
                Counter counter = new Counter(29);
                int size = snapPoints.size();
                ListItemKey itemKey = new ListItemKey(counter, snapPoints);
                ListItemContentType itemContentType = new ListItemContentType(snapPoints);
                PageProducer producer = new PageProducer(snapPoints, pager, listener, function);
                Function4 content = (Function4) ComposableLambdaKt.composableLambdaInstance(-1942245546, true, producer);
                // One grid item is added per entry in SnapPoints.ALL. Each item has a key from
                // ListItemKey, a content type from ListItemContentType, and content built by
                // PageProducer. The null span argument leaves the default spans.
                pageScope.items(size, itemKey, null, itemContentType, content);
                return unit;
            }
            case 14: {
                EditProcessor processor = (EditProcessor) this.second;
                Function1 callback = (Function1) this.first;
                Ref.ObjectRef slot = (Ref.ObjectRef) this.third;
                List commands = (List) obj;
                // slot.element is read on each call. With no active session it is null, and only
                // the callback runs.
                TextInputSession session = (TextInputSession) slot.element;
                // processor.apply runs the whole command list as one batch and returns the
                // resulting value.
                TextFieldValue value = processor.apply(commands);
                // The session, if any, receives the new value before the callback does.
                if (session != null) {
                    session.updateState(null, value);
                }
                callback.invoke(value);
                return unit;
            }
            // Kind 15 keeps its long switch in applyCommand, which casts the argument to
            // EditState.
            case 15:
                return applyCommand(obj);
            case 16: {
                TextFieldSelectionManager host = (TextFieldSelectionManager) this.first;
                CoroutineScope scope = (CoroutineScope) this.second;
                Context context = (Context) this.third;
                TextContextMenuBuilderScope ctx = (TextContextMenuBuilderScope) obj;
                TextContextMenuBuilderScope menu = ctx;
                TextContextMenuBuilderScope items = ctx;
                // menu and items are the same scope. The group is framed by one separator
                // before and one after.
                menu.separator();
                TextContextMenuItems autofillIds = TextContextMenuItems.Autofill;
                // Cut is shown for a non-collapsed selection in an editable field that has a
                // clipboard. Copy drops the editable check. Paste needs an editable field,
                // canPasteState true and a clipboard.
                int showCut = !TextRangeValue.isCollapsed(TextFieldValues.selection(host.currentValue())) && host.isEditable()
                        && host.clipboard != null ? 1 : 0;
                // Each action is wrapped so that its click runs through scope. The wrappers are
                // built whether or not their item is added.
                ClipboardAction cutAction = new ClipboardAction(host, null, 1);
                MenuItemClick cutCallback = new MenuItemClick(24, scope, cutAction);
                Resources resources = context.getResources();
                MenuItemAction cutItemAction = new MenuItemAction(3, cutCallback, null);
                if (showCut != 0) {
                    Object key = TextContextMenuKeys.INSTANCE.getCutKey();
                    String title = resources.getString(android.R.string.cut);
                    TextContextMenuBuilderScope_androidKt.item(items, key, title, android.R.attr.actionModeCutDrawable, cutItemAction);
                }
                TextContextMenuItems autofillIds1 = TextContextMenuItems.Autofill;
                int showCopy = !TextRangeValue.isCollapsed(TextFieldValues.selection(host.currentValue())) && host.clipboard != null ? 1 : 0;
                ClipboardAction copyAction = new ClipboardAction(host, null, 2);
                MenuItemClick copyCallback = new MenuItemClick(24, scope, copyAction);
                Resources resources1 = context.getResources();
                MenuItemAction copyItemAction = new MenuItemAction(3, copyCallback, null);
                if (showCopy != 0) {
                    Object key = TextContextMenuKeys.INSTANCE.getCopyKey();
                    String title = resources1.getString(android.R.string.copy);
                    TextContextMenuBuilderScope_androidKt.item(items, key, title, android.R.attr.actionModeCopyDrawable, copyItemAction);
                }
                TextContextMenuItems autofillIds2 = TextContextMenuItems.Autofill;
                int showPaste = host.isEditable() && ((Boolean) host.canPasteState.getValue()).booleanValue()
                        && host.clipboard != null ? 1 : 0;
                ClipboardAction pasteAction = new ClipboardAction(host, null, 3);
                MenuItemClick pasteCallback = new MenuItemClick(24, scope, pasteAction);
                Resources resources2 = context.getResources();
                MenuItemAction pasteItemAction = new MenuItemAction(3, pasteCallback, null);
                if (showPaste != 0) {
                    Object key = TextContextMenuKeys.INSTANCE.getPasteKey();
                    String title = resources2.getString(android.R.string.paste);
                    TextContextMenuBuilderScope_androidKt.item(items, key, title, android.R.attr.actionModePasteDrawable, pasteItemAction);
                }
                TextContextMenuItems autofillIds3 = TextContextMenuItems.Autofill;
                // Select all is offered whenever the selection length differs from the text
                // length, e.g. 3 of 10 characters. With all 10 selected, or with empty text and an
                // empty selection, it is hidden.
                int showSelectAll = TextRangeValue.getLength(TextFieldValues.selection(host.currentValue()))
                        != host.currentValue().getText().length() ? 1 : 0;
                SelectionAction restoreAction = new SelectionAction(host, 0);
                SelectionAction selectAllAction = new SelectionAction(host, 1);
                Resources resources3 = context.getResources();
                // The select-all item action also carries restoreAction as its second argument,
                // where the other items pass null.
                MenuItemAction selectAllItemAction = new MenuItemAction(3, selectAllAction, restoreAction);
                if (showSelectAll != 0) {
                    Object key = TextContextMenuKeys.INSTANCE.getSelectAllKey();
                    String title = resources3.getString(android.R.string.selectAll);
                    TextContextMenuBuilderScope_androidKt.item(items, key, title, android.R.attr.actionModeSelectAllDrawable, selectAllItemAction);
                }
                // Autofill is considered only on API 26 and above. It is offered for an editable
                // field with a collapsed selection and passes 0 as its icon.
                if (Build.VERSION.SDK_INT >= 26) {
                    TextContextMenuItems autofill = TextContextMenuItems.Autofill;
                    int showAutofill = host.isEditable() && TextRangeValue.isCollapsed(TextFieldValues.selection(host.currentValue())) ? 1 : 0;
                    SelectionAction autofillAction = new SelectionAction(host, 2);
                    Resources resources4 = context.getResources();
                    MenuItemAction autofillItemAction = new MenuItemAction(3, autofillAction, null);
                    if (showAutofill != 0) {
                        Object key = autofill.getKey();
                        String title = resources4.getString(android.R.string.autofill);
                        int iconResId = 0; // Autofill has no icon (the enum's drawable id is unset)
                        TextContextMenuBuilderScope_androidKt.item(items, key, title, iconResId, autofillItemAction);
                    }
                }
                items.separator();
                return unit;
            }
            default: {
                Tree tree = (Tree) this.first;
                Subtree subtree = (Subtree) this.second;
                Tree parent = (Tree) this.third;
                Node node = (Node) obj;
                // NodeA is rebuilt against tree. NodeB keeps its factory and is rebuilt against
                // subtree when the factory's child is a Leaf, or against parent otherwise. Any
                // other node is returned as it came.
                if (node instanceof NodeA) {
                    node = new NodeA(tree);
                } else if (node instanceof NodeB) {
                    NodeB nodeB = (NodeB) node;
                    node = nodeB;
                    Factory factory = nodeB.factory;
                    if (factory.child instanceof Leaf) {
                        // With a Leaf child and a null subtree, the original NodeB is returned
                        // unchanged.
                        if (subtree != null) {
                            node = new NodeB(subtree, factory);
                        }
                    } else {
                        node = new NodeB(parent, factory);
                    }
                }
                return node;
            }
        }
    }

    /**
     * Builds the kind-2 scroll callback, with scrollHost in first, job in second and target in
     * third.
     */
    public EditDispatcher(ScrollHost scrollHost, ScrollDecayAnimator source, Job job, ScrollRef target) {
        this.kind = 2;
        this.first = scrollHost;
        this.second = job;
        this.third = target;
    }

    /**
     * Builds the kind-7 effect callback, with callback in first, registry in second and
     * changeSource in third, the slots case 7 casts them from.
     */
    public EditDispatcher(Registry registry, ChangeSource changeSource, Function1 callback) {
        this.kind = 7;
        this.second = registry;
        this.third = changeSource;
        this.first = callback;
    }

    /**
     * The MutableState argument lands in second and the second parameter in third.
     */
    public EditDispatcher(Object first, Object third, MutableState state, int kind) {
        // kind is chosen by the caller, so it must name a branch whose casts fit these slots, such
        // as 0, 1 or 4, each of which reads second as a MutableState.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = state;
    }

    /**
     * Stores the slots in parameter order. Nothing here checks that kind matches the types given;
     * a mismatch surfaces as a ClassCastException on the first invoke.
     */
    public EditDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
