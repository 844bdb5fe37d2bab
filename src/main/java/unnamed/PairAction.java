package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two actions over two captured values, by kind. 22 (viewModel, showResults): back from the
 * results to the keyboard; showResults stays set so that the focus effect puts the focus back on the
 * keyboard. 21 (listState, viewModel): up from the first row of the touch results, the saved
 * selection goes back to the first card.
 */
public final class PairAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 22) {
            ((SearchViewModel) this.first).backToKeyboard();
            ((MutableState) this.second).setValue(Boolean.TRUE);
        } else {
            ResultsListState listState = (ResultsListState) this.first;
            listState.selectedKey.setValue("");
            listState.indexState.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
