/*
 * Holds the arguments of one SearchScreen call so that Compose can rerun it. The view model, the
 * results list state, the focus target, the item offset and three callbacks go back in the same
 * order, with the runtime's composer wrapped by UiComposer.of.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.SearchScreen; the two branches (0 after the touch layout, 1 after the key
 * layout) rerun it alike.
 */
public final class SearchScreenRestart implements Function2 {
    public final SearchViewModel viewModel;
    public final ResultsListState listState;
    public final FocusRequester focusTarget;
    /**
     * itemOffset is passed through as given; SearchRoute builds the screen with 0.
     */
    public final int itemOffset;
    public final Function1 onOpenDetails;
    public final Function0 onExitLeft;
    public final Function1 onOpenVideo;
    public final int changed;
    public final int branch;

    public SearchScreenRestart(SearchViewModel viewModel, ResultsListState listState, FocusRequester focusTarget, int itemOffset, Function1 onOpenDetails, Function0 onExitLeft, Function1 onOpenVideo, int changed, int branch) {
        this.viewModel = viewModel;
        this.listState = listState;
        this.focusTarget = focusTarget;
        this.itemOffset = itemOffset;
        this.onOpenDetails = onOpenDetails;
        this.onExitLeft = onExitLeft;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
        this.branch = branch;
    }

    /**
     * The runtime's second argument is not read. The saved mask goes in with its low bit set,
     * whichever branch built this object.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.SearchScreen(this.viewModel, this.listState, this.focusTarget, this.itemOffset, this.onOpenDetails, this.onExitLeft,
                this.onOpenVideo, UiComposer.of(composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
