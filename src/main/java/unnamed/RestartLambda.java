/*
 * Lets Compose rerun SectionHeader on its own: the object holds the arguments of the last call,
 * and each invoke passes them back with the composer that the runtime supplies.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeScreens.SectionHeader: reruns it with the saved arguments. */
public final class RestartLambda implements Function2 {
    private final String text;
    private final Modifier modifier;
    private final int changed;
    private final int defaults;
    private final int kind;

    public RestartLambda(String text, Modifier modifier, int changed, int defaults, int kind) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    /**
     * The runtime's second argument is not read. The saved changed mask goes in with its low bit
     * set, and defaults goes in as saved.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeScreens.SectionHeader(text, modifier, UiComposer.of(composerArg), changed | 1, defaults);
        return Unit.INSTANCE;
    }
}
