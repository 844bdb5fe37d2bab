/*
 * Holds the arguments of one ResultsBody call so that Compose can rerun just that function. invoke
 * hands every saved field back in the same order, with the runtime's composer wrapped by
 * UiComposer.of.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.ResultsBody.
 */
public final class ResultsBodyRestart implements Function2 {
    public final String query;
    public final SearchViewModel viewModel;
    public final SearchUiState state;
    public final ResultsListState listState;
    public final Function0 onBack;
    public final Function1 onOpenVideo;
    public final Modifier modifier;
    /**
     * The changed mask of the original call. A rerun sets its low bit and otherwise passes it
     * unchanged.
     */
    public final int changed;

    public ResultsBodyRestart(String query, SearchViewModel viewModel, SearchUiState state, ResultsListState listState, Function0 onBack, Function1 onOpenVideo, Modifier modifier, int changed) {
        this.query = query;
        this.viewModel = viewModel;
        this.state = state;
        this.listState = listState;
        this.onBack = onBack;
        this.onOpenVideo = onOpenVideo;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The runtime's second argument is not read; the saved mask stands in for it.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.ResultsBody(this.query, this.viewModel, this.state, this.listState, this.onBack, this.onOpenVideo, this.modifier, UiComposer.of(composerArg),
                this.changed | 1);
        return Unit.INSTANCE;
    }
}
