package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A results card took the focus: listState keeps its key (SearchScreens.itemKey) and index. */
public final class FocusChangeAction implements Function2 {
    public final ResultsListState listState;
    public final int id;

    public FocusChangeAction(ResultsListState listState, int id) {
        this.listState = listState;
        this.id = id;
    }

    @Override
    public final Object invoke(Object index, Object item) {
        this.listState.indexState.setIntValue((Integer) index);
        this.listState.selectedKey.setValue(SearchScreens.itemKey((VideoCard) item));
        return Unit.INSTANCE;
    }
}
