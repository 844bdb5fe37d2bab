/*
 * Keeps EmptyMessage's text and changed mask and replays them. UiComposer.of receives the raw
 * composer object, and changedArg goes unread.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.EmptyMessage: reruns it with the saved message.
 */
public final class EmptyMessageRestart implements Function2 {
    public final String message;
    public final int changed;

    public EmptyMessageRestart(String message, int changed) {
        this.message = message;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Setting the lowest bit forces the message to compose again.
        SearchScreens.EmptyMessage(this.message, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
