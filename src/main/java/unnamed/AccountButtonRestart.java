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
    public final boolean isEnabled;
    public final Modifier modifier;
    public final Function0 onAccountClick;
    public final Function0 onLongClickCallback;
    public final int changed;

    public AccountButtonRestart(boolean isSelected, AccountConfig config, boolean isEnabled, Modifier modifier,
            Function0 onAccountClick, Function0 onLongClickCallback, int changed) {
        this.isSelected = isSelected;
        this.config = config;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.onAccountClick = onAccountClick;
        this.onLongClickCallback = onLongClickCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        AppUtils.AccountButton(this.isSelected, this.config, this.isEnabled, this.modifier, this.onAccountClick,
                this.onLongClickCallback, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
