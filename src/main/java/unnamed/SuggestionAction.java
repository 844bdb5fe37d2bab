package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Choosing a suggestion or a recent search submits it: onSearch(text). */
public final class SuggestionAction implements Function1 {
    public final Function1 onSearch;
    public final int id;

    public SuggestionAction(Function1 onSearch, int id) {
        this.onSearch = onSearch;
        this.id = id;
    }

    @Override
    public final Object invoke(Object text) {
        this.onSearch.invoke(text);
        return Unit.INSTANCE;
    }
}
