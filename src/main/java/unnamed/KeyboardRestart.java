/*
 * Holds the letter keyboard's key and exit-left callbacks with their change flags, so that
 * invoking it with a composer calls SearchScreens.LetterKeyboard again with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.LetterKeyboard (id is the compiled lambda id).
 */
public final class KeyboardRestart implements Function2 {
    public final Function1 onKey;
    public final Function0 onExitLeft;
    public final int changed;
    public final int id;

    public KeyboardRestart(Function1 onKey, Function0 onExitLeft, int changed, int id) {
        this.onKey = onKey;
        this.onExitLeft = onExitLeft;
        this.changed = changed;
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The saved flags are passed with their lowest bit set, and changedArg is ignored.
        // UiComposer.of wraps the runtime's composer object.
        SearchScreens.LetterKeyboard(this.onKey, this.onExitLeft, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
