/*
 * Keeps dialogButton's text, flags, click handler, modifier and changed mask. On invoke it calls
 * dialogButton again with them inside a new UiComposer wrapper, and the changedArg handed to
 * invoke is not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.dialogButton: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class DialogButtonRestart implements Function2 {
    public final String text;
    /**
     * focused and primary are fixed at capture, so a rerun from this block draws the button with
     * the states it had then.
     */
    public final boolean focused;
    public final boolean primary;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public DialogButtonRestart(String text, boolean focused, boolean primary, Function0 onClick, Modifier modifier, int
            changed) {
        this.text = text;
        this.focused = focused;
        this.primary = primary;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Setting the lowest bit of the saved mask forces dialogButton to run its body again
        // instead of skipping.
        PlayerUiKt.dialogButton(this.text, this.focused, this.primary, this.onClick, this.modifier, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
