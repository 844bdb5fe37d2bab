package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 28: the results grid's back, target (a Function0) runs. Kind 27: the grid took the focus,
 * target (the ResultsListState) no longer waits for it.
 */
public final class IndexedAction implements Function0 {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 28) {
            ((Function0) this.target).invoke();
        } else {
            ((ResultsListState) this.target).focusPending.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
