/*
 * Saves six arguments in untyped slots and, on invoke, reruns whichever of two search panels
 * branch names, casting each slot to that panel's parameter type. In both panels the first slot is
 * a String query, and the later slots differ by branch.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of two panels, by branch: 1 SearchScreens.ResultsSection (query, sortKey, sortFocus, gridFocus,
 * onExitLeft, onSortSelect), 2 SearchScreens.SuggestionsPanel (query, suggestions, history, onSelect, onClear, modifier).
 */
public final class PanelRestart implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int changed;
    public final int branch;

    public PanelRestart(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed, int branch) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Wraps the runtime's composer once, so that both branches use the same wrapper.
        UiComposer composer = UiComposer.of(composerArg);
        // Only 1 picks ResultsSection. Every other value, 2 included, reruns SuggestionsPanel. A
        // non-null slot filled for the other panel throws ClassCastException at its cast, for
        // example a Map in the third slot read as a List.
        if (this.branch == 1) {
            SearchScreens.ResultsSection((String) this.first, (String) this.second, (Map) this.third, (FocusRequester) this.fourth,
                    (Function0) this.fifth, (Function1) this.sixth, composer, this.changed | 1);
        } else {
            SearchScreens.SuggestionsPanel((String) this.first, (List) this.second, (List) this.third, (Function1) this.fourth,
                    (Function0) this.fifth, (Modifier) this.sixth, composer, this.changed | 1);
        }
        return Unit.INSTANCE;
    }
}
