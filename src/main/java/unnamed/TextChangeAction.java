package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The on-screen keyboard's edits: the view model takes the new query. */
public final class TextChangeAction implements Function1 {
    public final int id;
    public final SearchViewModel viewModel;

    public TextChangeAction(int id, SearchViewModel viewModel) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object text) {
        this.viewModel.updateSearchText((String) text);
        return Unit.INSTANCE;
    }
}
