/*
 * Wraps the view model's retry as a no-argument function for the failed-search button. Each call
 * asks the view model to retry and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The retry button of a failed search. */
public final class RetryAction implements Function0 {
    public final SearchViewModel viewModel;
    public final int id;

    public RetryAction(SearchViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        this.viewModel.retry();
        return Unit.INSTANCE;
    }
}
