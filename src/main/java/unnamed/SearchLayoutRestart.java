/*
 * Holds the arguments of one SearchLayout call so that Compose can rerun that call alone. These
 * are the query, the suggestion and history lists, the focus target and four callbacks. invoke
 * passes them back in the same order with the runtime's composer wrapped by UiComposer.of.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SearchLayout.
 */
public final class SearchLayoutRestart implements Function2 {
    public final String query;
    /**
     * The lists are stored as given, not copied, so a rerun sees any later change made to those
     * same list objects.
     */
    public final List suggestions;
    public final List history;
    public final FocusRequester focusTarget;
    public final Function0 onExitLeft;
    public final Function1 onQueryChange;
    public final Function0 onClear;
    public final Function1 onSearch;
    public final int changed;

    public SearchLayoutRestart(String query, List suggestions, List history, FocusRequester focusTarget, Function0 onExitLeft, Function1 onQueryChange, Function0 onClear, Function1 onSearch, int changed) {
        this.query = query;
        this.suggestions = suggestions;
        this.history = history;
        this.focusTarget = focusTarget;
        this.onExitLeft = onExitLeft;
        this.onQueryChange = onQueryChange;
        this.onClear = onClear;
        this.onSearch = onSearch;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.SearchLayout(this.query, this.suggestions, this.history, this.focusTarget, this.onExitLeft, this.onQueryChange, this.onClear,
                this.onSearch, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
