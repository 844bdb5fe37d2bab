package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Choosing another sort key: the results start again at the first card and load in the new order. */
public final class SortSelectAction implements Function1 {
    public final SearchUiState state;
    public final ResultsListState listState;
    public final SearchViewModel viewModel;
    public final int id;

    public SortSelectAction(SearchUiState state, ResultsListState listState, SearchViewModel viewModel, int id) {
        this.state = state;
        this.listState = listState;
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Object invoke(Object key) {
        if (!key.equals(this.state.sortKey)) {
            this.listState.reset();
            this.viewModel.changeSort((String) key);
        }
        return Unit.INSTANCE;
    }
}
