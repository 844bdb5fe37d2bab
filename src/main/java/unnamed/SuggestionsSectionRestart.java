/*
 * Replays a SearchScreens.SuggestionsSection call from its saved query, suggestion and history
 * lists, select and clear callbacks and modifier, adapting the composer with UiComposer.of.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SuggestionsSection.
 */
public final class SuggestionsSectionRestart implements Function2 {
    public final String query;
    public final List suggestions;
    public final List history;
    public final Function1 onSelect;
    public final Function0 onClear;
    public final Modifier modifier;
    public final int changed;

    public SuggestionsSectionRestart(String query, List suggestions, List history, Function1 onSelect, Function0 onClear, Modifier modifier, int changed) {
        this.query = query;
        this.suggestions = suggestions;
        this.history = history;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The lists are the captured references, not copies, and the changedArg given to invoke is
        // not read. The saved changed is passed with bit 0 set, so 16 becomes 17.
        SearchScreens.SuggestionsSection(this.query, this.suggestions, this.history, this.onSelect, this.onClear, this.modifier, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
