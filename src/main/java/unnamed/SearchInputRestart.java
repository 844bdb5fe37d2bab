/*
 * Holds the query of one SearchInputField call so that Compose can rerun it. invoke passes only
 * the query and the changed mask with its low bit set.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SearchInputField (the constant 3 is the compiled lambda id).
 */
public final class SearchInputRestart implements Function2 {
    public final int changed;
    public final int id;
    public final String query;

    public SearchInputRestart(int changed, int id, String query) {
        this.changed = changed;
        this.id = id;
        this.query = query;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.SearchInputField(this.query, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
