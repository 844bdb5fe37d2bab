package unnamed;

import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * The touch layout's local submit function as a reference: branch 0 from the search bar, 1 from a
 * suggestion or a recent search. Text that trims to nothing is ignored; otherwise the field lets go
 * of the focus (the soft keyboard closes), the results list starts at the top and the view model
 * searches the trimmed text.
 */
public final class SearchSubmitAction extends FunctionReferenceImpl implements Function1 {
    public final ResultsListState listState;
    public final SearchViewModel viewModel;
    public final FocusManager focusManager;
    public final int branch;

    public SearchSubmitAction(ResultsListState listState, SearchViewModel viewModel, FocusManager focusManager, int branch) {
        super(1, Object.class, "submit", "TouchSearchScreen$submit(Ljava/lang/String;)V", 0);
        this.listState = listState;
        this.viewModel = viewModel;
        this.focusManager = focusManager;
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object text) {
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (trimmed.length() > 0) {
            this.focusManager.clearFocus(false);
            this.listState.reset();
            this.viewModel.setText(trimmed);
        }
        return Unit.INSTANCE;
    }
}
