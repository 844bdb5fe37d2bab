/*
 * Saves the label, modifier, highlight flag, left and click callbacks and both masks of
 * SearchScreens.KeyButton, so invoke can call it again with the composer it receives.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.KeyButton.
 */
public final class KeyButtonRestart implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final boolean highlighted;
    public final Function0 onLeft;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public KeyButtonRestart(String label, Modifier modifier, boolean highlighted, Function0 onLeft, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.onLeft = onLeft;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changed gains bit 0 and defaults passes as saved, so a saved changed of 0 replays as 1
        // and a saved 3 stays 3.
        SearchScreens.KeyButton(this.label, this.modifier, this.highlighted, this.onLeft, this.onClick, UiComposer.of(composerArg), this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
