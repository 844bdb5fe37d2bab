/*
 * Stores the arguments of one SidebarItem call. When invoked with a composer, it calls
 * AppUtils.SidebarItem again with them in the same order, adapting the composer through
 * UiComposer.of.
 */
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
    public final SidebarDestination destination;
    public final boolean isSelected;
    public final boolean longPressEnabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onKeyRight;
    /**
     * Changed-flags mask from the original call; it stays fixed for the life of this object.
     */
    public final int changed;

    public SidebarItemRestart(SidebarDestination destination, boolean isSelected, boolean longPressEnabled, Modifier modifier, Function0 onClick,
            Function0 onKeyRight, int changed) {
        this.destination = destination;
        this.isSelected = isSelected;
        this.longPressEnabled = longPressEnabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onKeyRight = onKeyRight;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changedArg is ignored. The saved mask is reused with bit 0 set, so 0
        // becomes 1 and an odd mask stays as it is.
        AppUtils.SidebarItem(this.destination, this.isSelected, this.longPressEnabled, this.modifier, this.onClick,
                this.onKeyRight, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
