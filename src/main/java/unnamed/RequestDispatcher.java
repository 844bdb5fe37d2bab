package unnamed;

import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies edit commands through the session's EditProcessor and hands the new value to sink. The
 * list always starts with a new FinishComposingTextCommand, followed by the caller's entries in order.
 */
public final class RequestDispatcher {
    public final LegacyTextFieldState session;
    public final TextFieldSelectionManager cache;
    public final TextFieldValue renderer;
    public final boolean offlineAttemptHex;
    public final boolean extraFlag;
    public final TextPreparedSelectionState config;
    public final OffsetMapping coordinator;
    public final UndoManager notifier;
    public final DeadKeyCombiner transport;
    public final KeyMapping scheduler;
    public final Function1 sink;
    public final int retryCount;

    public RequestDispatcher(LegacyTextFieldState session, TextFieldSelectionManager cache, TextFieldValue renderer, boolean offlineAttemptHex,
            boolean extraFlag, TextPreparedSelectionState config, OffsetMapping coordinator, UndoManager notifier, DeadKeyCombiner transport,
            Function1 sink, int retryCount) {
        // The scheduler is not a constructor argument, so every instance uses
        // Defaults.DEFAULT_SCHEDULER.
        KeyMapping scheduler = Defaults.DEFAULT_SCHEDULER;
        this.session = session;
        this.cache = cache;
        this.renderer = renderer;
        this.offlineAttemptHex = offlineAttemptHex;
        this.extraFlag = extraFlag;
        this.config = config;
        this.coordinator = coordinator;
        this.notifier = notifier;
        this.transport = transport;
        this.scheduler = scheduler;
        this.sink = sink;
        this.retryCount = retryCount;
    }

    public final void dispatch(List response) {
        EditProcessor clock = session.processor;
        // Inserting into a copy leaves the caller's list unchanged. A null list throws
        // NullPointerException here.
        ArrayList response2 = new ArrayList<>(response);
        // The finish-composing command always goes first
        response2.add(0, new FinishComposingTextCommand());
        TextFieldValue result = clock.apply(response2);
        sink.invoke(result);
    }
}
