/*
 * Saves the arguments of one PlayerUiKt.settingsRow call so the call can be repeated as it was
 * when its scope recomposes. invoke wraps the composer it gets in a new UiComposer and passes
 * everything back in order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.settingsRow: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class SettingsRowRestart implements Function2 {
    public final int iconRes;
    public final String title;
    public final String value;
    public final boolean focused;
    public final boolean hasSubmenu;
    public final boolean checked;
    public final boolean valueSelector;
    public final Function0 onClick;
    public final Function1 onValueChange;
    /**
     * changed gets its low bit set on each rerun. defaults goes back untouched, so a rerun sees
     * the same mask as the first call, such as the 0x150 a quality row passes.
     */
    public final int changed;
    public final int defaults;

    public SettingsRowRestart(int iconRes, String title, String value, boolean focused, boolean hasSubmenu, boolean checked,
            boolean valueSelector, Function0 onClick, Function1 onValueChange, int changed, int defaults) {
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.focused = focused;
        this.hasSubmenu = hasSubmenu;
        this.checked = checked;
        this.valueSelector = valueSelector;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed value that invoke receives is ignored in favour of the stored masks.
        PlayerUiKt.settingsRow(this.iconRes, this.title, this.value, this.focused, this.hasSubmenu,
                this.checked, this.valueSelector, this.onClick, this.onValueChange, new UiComposer((Composer)
                composerArg), this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
