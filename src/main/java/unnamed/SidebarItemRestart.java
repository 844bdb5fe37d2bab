package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of AppUtils.SidebarItem (one sidebar destination): reruns it with the saved
 * arguments when its scope recomposes.
 */
public final class SidebarItemRestart implements Function2 {
    public final SidebarDestination source;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onKeyRight;
    public final int changed;

    public SidebarItemRestart(SidebarDestination source, boolean isSelected, boolean isEnabled, Modifier modifier, Function0 onClick,
            Function0 onKeyRight, int changed) {
        this.source = source;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onKeyRight = onKeyRight;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        AppUtils.SidebarItem(this.source, this.isSelected, this.isEnabled, this.modifier, this.onClick,
                this.onKeyRight, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
