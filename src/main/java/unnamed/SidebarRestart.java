/*
 * Holds the arguments of one AppUtils.Sidebar call, including the account entry's state, a focus
 * map and three one-argument callbacks. It replays them into Sidebar through UiComposer.of each
 * time the block is invoked.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of AppUtils.Sidebar (the sidebar): reruns it with the saved arguments when
 * its scope recomposes.
 */
public final class SidebarRestart implements Function2 {
    public final SidebarDestination destination;
    public final boolean accountSelected;
    public final AccountConfig config;
    /**
     * The fields are final, so both booleans are replayed as captured; a newer value needs a new
     * block.
     */
    public final boolean accountLongPress;
    public final FocusRequester accountFocus;
    /**
     * The block keeps the map reference, not a copy, so every rerun hands Sidebar the same map
     * instance.
     */
    public final Map itemFocus;
    public final Function0 onAccountClick;
    public final Function1 onSelect;
    public final Function1 longPressEnabled;
    public final Function1 onKeyRight;
    public final int changed;

    public SidebarRestart(SidebarDestination destination, boolean accountSelected, AccountConfig config, boolean accountLongPress, FocusRequester accountFocus,
            Map itemFocus, Function0 onAccountClick, Function1 onSelect, Function1 longPressEnabled, Function1 onKeyRight,
            int changed) {
        this.destination = destination;
        this.accountSelected = accountSelected;
        this.config = config;
        this.accountLongPress = accountLongPress;
        this.accountFocus = accountFocus;
        this.itemFocus = itemFocus;
        this.onAccountClick = onAccountClick;
        this.onSelect = onSelect;
        this.longPressEnabled = longPressEnabled;
        this.onKeyRight = onKeyRight;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Arguments go back in constructor order. changedArg is not read, and the saved changed
        // gets its lowest bit set, so 8 becomes 9.
        AppUtils.Sidebar(this.destination, this.accountSelected, this.config, this.accountLongPress, this.accountFocus,
                this.itemFocus, this.onAccountClick, this.onSelect, this.longPressEnabled, this.onKeyRight,
                UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
