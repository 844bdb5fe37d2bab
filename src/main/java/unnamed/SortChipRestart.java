/*
 * Replays a SortChip call. The option, its selected flag, the modifier and the three key callbacks
 * are kept and passed back to SearchScreens.SortChip, with the composer from UiComposer.of.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SortChip.
 */
public final class SortChipRestart implements Function2 {
    public final SortOption option;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onLeft;
    public final Function0 onDown;
    public final Function0 onSelect;
    public final int changed;

    public SortChipRestart(SortOption option, boolean selected, Modifier modifier, Function0 onLeft, Function0 onDown, Function0 onSelect, int changed) {
        this.option = option;
        this.selected = selected;
        this.modifier = modifier;
        this.onLeft = onLeft;
        this.onDown = onDown;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // onLeft can be null, since SortItemContent gives a non-null one only at index 0, and it
        // is handed on as it is. changed | 1 sets bit 0.
        SearchScreens.SortChip(this.option, this.selected, this.modifier, this.onLeft, this.onDown, this.onSelect, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
