/*
 * Reruns one of three search composables from saved arguments. invoke picks the target by kind,
 * casts first, second and third to that composable's parameter types, and passes the saved changed
 * mask with its lowest bit set.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block shared by three composables, by kind: 11 SearchScreens.HistoryList (history, onSelect, onClear),
 * 10 SearchScreens.ResultsHeader (query, sortKey, onSortSelect), 12 SearchScreens.WideButton (label, displayText, onClick,
 * with its defaults).
 */
public final class SharedRestart implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int defaults;
    public final int kind;

    public SharedRestart(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        // The five-argument constructor sets defaults to 0, so a WideButton rerun built this way
        // passes no default bits.
        this.defaults = 0;
        this.kind = kind;
    }

    public SharedRestart(Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        // Only 11 and 10 are matched explicitly; every other kind, 12 included, reaches
        // WideButton.
        switch (this.kind) {
            case 11:
                // changed | 1 sets the lowest bit, so a saved mask of 6 becomes 7 and 7 stays 7.
                // The changedArg given to invoke is ignored in every branch.
                SearchScreens.HistoryList((List) this.first, (Function1) this.second, (Function0) this.third, composer, this.changed | 1);
                break;
            case 10:
                SearchScreens.ResultsHeader((String) this.first, (String) this.second, (Function1) this.third, composer, this.changed | 1);
                break;
            default:
                SearchScreens.WideButton((String) this.first, (String) this.second, (Function0) this.third, composer, this.changed | 1,
                        this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
