package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1 (keyboard layout): clears the recent searches and puts the focus on focusTarget, the
 * keyboard's clear key, since the list that had it is gone. Kind 0 (touch layout): clears the
 * query and puts the focus back in the search field.
 */
public final class ClearSearchAction implements Function0 {
    public final SearchViewModel viewModel;
    public final FocusRequester focusTarget;
    public final int kind;

    public ClearSearchAction(SearchViewModel viewModel, FocusRequester focusTarget, int kind) {
        this.viewModel = viewModel;
        this.focusTarget = focusTarget;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            this.viewModel.clearSearchHistory();
        } else {
            this.viewModel.updateSearchText("");
        }
        FocusRequesters.requestFocus(this.focusTarget);
        return Unit.INSTANCE;
    }
}
