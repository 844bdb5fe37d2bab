package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of the account entry: kind 1 reruns AppUtils.AccountSection, kind 2
 * AppUtils.AccountEntryContent, with the saved arguments when its scope recomposes.
 */
public final class AccountEntryRestart implements Function2 {
    public final AccountConfig config;
    public final int changed;
    public final int kind;

    public AccountEntryRestart(AccountConfig config, int changed, int kind) {
        this.config = config;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        if (this.kind == 1) {
            AppUtils.AccountSection(this.config, composer, this.changed | 1);
        } else {
            AppUtils.AccountEntryContent(this.config, composer, this.changed | 1);
        }
        return Unit.INSTANCE;
    }
}
