/*
 * Captures every argument of ComposeScreens.HomeSectionsContent, including its three changed
 * masks, so the call can be replayed. invoke reruns the call with the composer it is given, with
 * the first mask's lowest bit set and the other two masks as saved.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Map;

/** Restart block of ComposeScreens.HomeSectionsContent: reruns it with the saved arguments. */
public final class HomeSectionsRestart implements Function2 {
    /**
     * Every field is final, so a replay uses exactly the values of the composition that created
     * this block.
     */
    private final ScreenModel model;
    private final String title;
    private final ScreenConfig config;
    private final LazyListState listState;
    private final Map sectionStates;
    private final Function1 onSelect;
    private final Function2 onScrollRequest;
    private final Function0 onRefresh;
    private final Function1 onOpen;
    /**
     * A replay shows this captured loading value, not a newer one.
     */
    private final boolean loading;
    private final Function1 onShare, onSave, onPlay;
    private final Function0 onRetry;
    private final Function1 onLike, onComment, onFollow, onReport, onCopy, onDownload, onSearch, onFilter, onSort,
            onExpand, onCollapse, onDismiss;
    private final Function0 onClose;
    private final Modifier modifier;
    private final int changed, changed1, changed2;

    public HomeSectionsRestart(ScreenModel model, String title, ScreenConfig config, LazyListState listState,
            Map sectionStates, Function1 onSelect, Function2 onScrollRequest, Function0 onRefresh, Function1 onOpen,
            boolean loading, Function1 onShare, Function1 onSave, Function1 onPlay, Function0 onRetry, Function1 onLike,
            Function1 onComment, Function1 onFollow, Function1 onReport, Function1 onCopy, Function1 onDownload,
            Function1 onSearch, Function1 onFilter, Function1 onSort, Function1 onExpand, Function1 onCollapse,
            Function1 onDismiss, Function0 onClose, Modifier modifier, int changed, int changed1, int changed2) {
        this.model = model;
        this.title = title;
        this.config = config;
        this.listState = listState;
        this.sectionStates = sectionStates;
        this.onSelect = onSelect;
        this.onScrollRequest = onScrollRequest;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.loading = loading;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onPlay = onPlay;
        this.onRetry = onRetry;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onFollow = onFollow;
        this.onReport = onReport;
        this.onCopy = onCopy;
        this.onDownload = onDownload;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Setting bit 0 of changed marks the rerun as forced. For example, a saved 4 becomes 5 and
        // a saved 5 stays 5. changed1 and changed2 pass unaltered.
        ComposeScreens.HomeSectionsContent(model, title, config, listState, sectionStates, onSelect, onScrollRequest,
                onRefresh, onOpen, loading, onShare, onSave, onPlay, onRetry, onLike, onComment, onFollow, onReport,
                onCopy, onDownload, onSearch, onFilter, onSort, onExpand, onCollapse, onDismiss, onClose, modifier,
                UiComposer.of(composerArg), changed | 1, changed1, changed2);
        return Unit.INSTANCE;
    }
}
