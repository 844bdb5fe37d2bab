package unnamed;

import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies edit commands through the state's EditProcessor and hands the new value to onValueChange. The
 * list always starts with a new FinishComposingTextCommand, followed by the caller's entries in order.
 */
public final class TextFieldKeyInput {
    public final LegacyTextFieldState state;
    public final TextFieldSelectionManager selectionManager;
    public final TextFieldValue value;
    public final boolean editable;
    public final boolean singleLine;
    public final TextPreparedSelectionState preparedSelectionState;
    public final OffsetMapping offsetMapping;
    public final UndoManager undoManager;
    public final DeadKeyCombiner keyCombiner;
    public final KeyMapping keyMapping;
    public final Function1 onValueChange;
    public final int imeAction;

    public TextFieldKeyInput(LegacyTextFieldState state, TextFieldSelectionManager selectionManager, TextFieldValue value, boolean editable,
            boolean singleLine, TextPreparedSelectionState preparedSelectionState, OffsetMapping offsetMapping, UndoManager undoManager, DeadKeyCombiner keyCombiner,
            Function1 onValueChange, int imeAction) {
        // The key mapping is not a constructor argument, so every instance uses
        // KeyMappings.platformDefaultKeyMapping.
        KeyMapping keyMapping = KeyMappings.platformDefaultKeyMapping;
        this.state = state;
        this.selectionManager = selectionManager;
        this.value = value;
        this.editable = editable;
        this.singleLine = singleLine;
        this.preparedSelectionState = preparedSelectionState;
        this.offsetMapping = offsetMapping;
        this.undoManager = undoManager;
        this.keyCombiner = keyCombiner;
        this.keyMapping = keyMapping;
        this.onValueChange = onValueChange;
        this.imeAction = imeAction;
    }

    public final void dispatch(List commands) {
        EditProcessor processor = state.processor;
        // Inserting into a copy leaves the caller's list unchanged. A null list throws
        // NullPointerException here.
        ArrayList commandList = new ArrayList<>(commands);
        // The finish-composing command always goes first
        commandList.add(0, new FinishComposingTextCommand());
        TextFieldValue result = processor.apply(commandList);
        onValueChange.invoke(result);
    }
}
