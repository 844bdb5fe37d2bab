/*
 * Adapts a SearchViewModel bound as the receiver to a no-argument callback: invoke picks one of
 * three methods by the stored branch and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a SearchViewModel method without arguments, by branch: 4 and 5
 * loadNextPage, 6 clearSearchHistory, 7 backToKeyboard.
 */
public final class ViewModelAction extends FunctionReferenceImpl implements Function0 {
    public final int branch;

    public ViewModelAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int branch) {
        super(arity, receiver, owner, name, signature, flags);
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        SearchViewModel viewModel = (SearchViewModel) this.receiver;
        // Only 6 and 7 are matched; every other value, 4 and 5 included, reaches the default, and
        // the receiver cast throws if it is not a SearchViewModel.
        switch (this.branch) {
            case 6:
                viewModel.clearSearchHistory();
                break;
            case 7:
                viewModel.backToKeyboard();
                break;
            default:
                viewModel.loadNextPage();
                break;
        }
        return Unit.INSTANCE;
    }
}
