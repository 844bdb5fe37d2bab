/*
 * Saves commentsPanel's arguments and its changed mask, and invoke calls commentsPanel again with
 * them, ignoring the changedArg it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.commentsPanel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class CommentsPanelRestart implements Function2 {
    public final List comments;
    public final boolean loading;
    /**
     * focusIndex is the focused comment as it was when this block was stored, not a live value.
     */
    public final int focusIndex;
    public final Modifier modifier;
    public final int changed;

    public CommentsPanelRestart(List comments, boolean loading, int focusIndex, Modifier modifier, int changed) {
        this.comments = comments;
        this.loading = loading;
        this.focusIndex = focusIndex;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Setting the lowest bit of the saved mask forces commentsPanel to rerun its body even
        // when every saved argument compares equal.
        PlayerUiKt.commentsPanel(this.comments, this.loading, this.focusIndex, this.modifier, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
