/*
 * Replays unfollowConfirmDialog with its saved focus flag, cancel and confirm callbacks and
 * modifier on the Composer given to invoke, wrapped in a new UiComposer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.unfollowConfirmDialog: reruns it with the saved arguments when its
 * scope recomposes.
 */
public final class UnfollowConfirmDialogRestart implements Function2 {
    public final boolean confirmFocused;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Modifier modifier;
    /**
     * The change mask of the first call; invoke passes it on with the lowest bit set so the rerun
     * is forced, and it ignores its own second argument.
     */
    public final int changed;

    public UnfollowConfirmDialogRestart(boolean confirmFocused, Function0 onCancel, Function0 onConfirm, Modifier modifier, int
            changed) {
        this.confirmFocused = confirmFocused;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.unfollowConfirmDialog(this.confirmFocused, this.onCancel, this.onConfirm, this.modifier,
                new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
