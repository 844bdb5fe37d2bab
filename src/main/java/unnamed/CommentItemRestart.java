package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.commentItem: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class CommentItemRestart implements Function2 {
    public final Reply comment;
    public final boolean focused;
    public final int changed;
    public final int kind;

    public CommentItemRestart(Reply comment, boolean focused, int changed, int kind) {
        this.comment = comment;
        this.focused = focused;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.commentItem(this.comment, this.focused, new UiComposer((Composer) composerArg),
                this.changed | 1);
        return Unit.INSTANCE;
    }
}
