/*
 * Saves one list row's item, its focused and flag states, its click callback and its change flags.
 * On invoke it calls the composable chosen by kind, with a composer built from the runtime's
 * argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of videoInfoCard (kind 1), textOptionRow (kind 0): reruns it with the saved
 * arguments when its scope recomposes.
 */
public final class ListItemRestart implements Function2 {
    public final Object item;
    public final boolean focused;
    public final boolean flag;
    public final Function0 onClick;
    public final int changed;
    public final int kind;

    public ListItemRestart(Object item, boolean focused, boolean flag, Function0 onClick, int changed, int kind) {
        this.item = item;
        this.focused = focused;
        this.flag = flag;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 1 casts item to VideoCard and kind 0 casts it to String. Any other kind calls
        // nothing and still returns Unit. A non-null item of the wrong type for its kind throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                PlayerUiKt.videoInfoCard((VideoCard) this.item, this.focused, this.flag, this.onClick, new
                        UiComposer((Composer) composerArg), this.changed | 1);
                break;
            case 0:
                PlayerUiKt.textOptionRow((String) this.item, this.focused, this.flag, this.onClick, new
                        UiComposer((Composer) composerArg), this.changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
