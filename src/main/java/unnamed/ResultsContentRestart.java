/*
 * Holds the arguments of one ResultsContent call so that Compose can rerun that call alone. The
 * call covers the results grid with its focus requesters, selection and callbacks. The constructor
 * copies all seventeen values, and invoke passes them back in the same order with the runtime's
 * composer wrapped by UiComposer.of.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.ResultsContent.
 */
public final class ResultsContentRestart implements Function2 {
    public final List items;
    public final FocusRequester gridFocus;
    public final FocusRequester headerFocus;
    public final int selectedIndex;
    public final int itemOffset;
    public final Function1 onOpenDetails;
    /**
     * focusPending is copied as a plain value, so a rerun through this object sees the flag as it
     * was at the original call.
     */
    public final boolean focusPending;
    public final Function0 onFocusHandled;
    public final Function2 onItemFocused;
    public final Function0 onLoadMore;
    public final Function0 onTopEdge;
    public final Function0 onExitLeft;
    public final Function0 onBack;
    public final Function1 onOpenVideo;
    /**
     * The flags come in two masks. Only the first gets its low bit set on a rerun; changed1 and
     * defaults go through as saved.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ResultsContentRestart(List items, FocusRequester gridFocus, FocusRequester headerFocus, int selectedIndex, int itemOffset, Function1 onOpenDetails, boolean focusPending, Function0 onFocusHandled, Function2 onItemFocused, Function0 onLoadMore, Function0 onTopEdge, Function0 onExitLeft, Function0 onBack, Function1 onOpenVideo, int changed, int changed1, int defaults) {
        this.items = items;
        this.gridFocus = gridFocus;
        this.headerFocus = headerFocus;
        this.selectedIndex = selectedIndex;
        this.itemOffset = itemOffset;
        this.onOpenDetails = onOpenDetails;
        this.focusPending = focusPending;
        this.onFocusHandled = onFocusHandled;
        this.onItemFocused = onItemFocused;
        this.onLoadMore = onLoadMore;
        this.onTopEdge = onTopEdge;
        this.onExitLeft = onExitLeft;
        this.onBack = onBack;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The runtime's second argument is not read.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.ResultsContent(this.items, this.gridFocus, this.headerFocus, this.selectedIndex, this.itemOffset, this.onOpenDetails,
                this.focusPending, this.onFocusHandled, this.onItemFocused, this.onLoadMore, this.onTopEdge, this.onExitLeft, this.onBack,
                this.onOpenVideo, UiComposer.of(composerArg), this.changed | 1, this.changed1, this.defaults);
        return Unit.INSTANCE;
    }
}
