/*
 * Draws the account button's content by rendering AppUtils.AccountEntryContent for the stored
 * account config, unless Compose may skip this group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the sidebar's account button: the account entry (avatar or login icon). */
public final class AccountButtonContent implements Function2 {
    public final AccountConfig config;

    public AccountButtonContent(AccountConfig config) {
        this.config = config;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer real = (Composer) composerArg;
        // When the low two bits of the changed mask equal 2, no input changed, and if the composer
        // is also skipping, the previous output is kept.
        if ((((Integer) changedArg) & 3) == 2 && real.getSkipping()) {
            real.skipToGroupEnd();
        } else {
            AppUtils.AccountEntryContent(this.config, UiComposer.of(real), 0);
        }
        return Unit.INSTANCE;
    }
}
