/*
 * Holds the arguments of one SearchStateBody call so that Compose can rerun that call alone. These
 * are the query, view model, UI state, list state, grid focus requester, item offset and four
 * callbacks. invoke hands them back in the same order with the runtime's composer wrapped by
 * UiComposer.of.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SearchStateBody.
 */
public final class SearchStateRestart implements Function2 {
    public final String query;
    public final SearchViewModel viewModel;
    /**
     * state is the SearchUiState value captured at the call and passed back unchanged on a rerun.
     */
    public final SearchUiState state;
    public final ResultsListState listState;
    public final FocusRequester gridFocus;
    public final int itemOffset;
    public final Function1 onOpenDetails;
    public final Function0 onExitLeft;
    public final Function0 onBack;
    public final Function1 onOpenVideo;
    public final int changed;

    public SearchStateRestart(String query, SearchViewModel viewModel, SearchUiState state, ResultsListState listState, FocusRequester gridFocus, int itemOffset, Function1 onOpenDetails, Function0 onExitLeft, Function0 onBack, Function1 onOpenVideo, int changed) {
        this.query = query;
        this.viewModel = viewModel;
        this.state = state;
        this.listState = listState;
        this.gridFocus = gridFocus;
        this.itemOffset = itemOffset;
        this.onOpenDetails = onOpenDetails;
        this.onExitLeft = onExitLeft;
        this.onBack = onBack;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
    }

    /**
     * The runtime's second argument is not read; the saved mask goes in with its low bit set.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.SearchStateBody(this.query, this.viewModel, this.state, this.listState, this.gridFocus, this.itemOffset, this.onOpenDetails,
                this.onExitLeft, this.onBack, this.onOpenVideo, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
