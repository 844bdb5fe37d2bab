/*
 * Replays TouchSearchScreen with its saved view model, state, list state and open-video callback
 * on the Composer handed to invoke, which it wraps with UiComposer.of.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.TouchSearchScreen (id is the compiled lambda id).
 */
public final class TouchScreenRestart implements Function2 {
    public final SearchViewModel viewModel;
    public final SearchUiState state;
    public final ResultsListState listState;
    public final Function1 onOpenVideo;
    public final int changed;
    /**
     * Only stored here; invoke never reads it.
     */
    public final int id;

    public TouchScreenRestart(SearchViewModel viewModel, SearchUiState state, ResultsListState listState, Function1 onOpenVideo, int changed, int id) {
        this.viewModel = viewModel;
        this.state = state;
        this.listState = listState;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The lowest bit set on the saved mask forces the rerun, and the changedArg passed in is
        // ignored.
        SearchScreens.TouchSearchScreen(this.viewModel, this.state, this.listState, this.onOpenVideo, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
