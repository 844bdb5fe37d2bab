/*
 * Holds the arguments of one SearchBar call (the query text, the focus target and its three
 * callbacks) so that Compose can rerun that call alone with the composer the runtime passes.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SearchBar.
 */
public final class SearchBarRestart implements Function2 {
    public final String query;
    public final FocusRequester focusTarget;
    public final Function1 onQueryChange;
    public final Function0 onClear;
    public final Function1 onSearch;
    public final int changed;

    public SearchBarRestart(String query, FocusRequester focusTarget, Function1 onQueryChange, Function0 onClear, Function1 onSearch, int changed) {
        this.query = query;
        this.focusTarget = focusTarget;
        this.onQueryChange = onQueryChange;
        this.onClear = onClear;
        this.onSearch = onSearch;
        this.changed = changed;
    }

    /**
     * The runtime's second argument is not read; the saved mask goes in with its low bit set.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.SearchBar(this.query, this.focusTarget, this.onQueryChange, this.onClear, this.onSearch, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
