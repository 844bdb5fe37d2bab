/*
 * Holds a snapshot of AppUtils.AccountButton's arguments so Compose can rerun just the button when
 * its recompose scope is invalidated. invoke hands them back unchanged, together with the new
 * composer.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of AppUtils.AccountButton (the sidebar's account button): reruns it with the
 * saved arguments when its scope recomposes.
 */
public final class AccountButtonRestart implements Function2 {
    public final boolean isSelected;
    public final AccountConfig config;
    public final boolean longPressEnabled;
    public final Modifier modifier;
    public final Function0 onAccountClick;
    public final Function0 onKeyRight;
    /**
     * This is the changed mask from the original call. invoke ORs in bit 0, which Compose reads as
     * forced, so the rerun is not skipped.
     */
    public final int changed;

    public AccountButtonRestart(boolean isSelected, AccountConfig config, boolean longPressEnabled, Modifier modifier,
            Function0 onAccountClick, Function0 onKeyRight, int changed) {
        this.isSelected = isSelected;
        this.config = config;
        this.longPressEnabled = longPressEnabled;
        this.modifier = modifier;
        this.onAccountClick = onAccountClick;
        this.onKeyRight = onKeyRight;
        this.changed = changed;
    }

    /**
     * The changedArg passed in is ignored, and the stored mask is used instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        AppUtils.AccountButton(this.isSelected, this.config, this.longPressEnabled, this.modifier, this.onAccountClick,
                this.onKeyRight, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
