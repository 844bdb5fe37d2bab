/*
 * Holds every argument of one ComposeScreens.SectionHeaderScreen call so that the call can be
 * repeated as it was when its scope recomposes. The constructor only stores them; invoke passes
 * them back in the same order, wraps the composer it is given through UiComposer.of, and sets the
 * low bit of the saved changed mask. The changed value that invoke receives is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeScreens.SectionHeaderScreen: reruns it with the saved arguments. */
public final class SectionHeaderScreenRestart implements Function2 {
    /**
     * Captured at construction and never reassigned, so a rerun sees these same objects, the
     * callback lambdas included, and not fresh ones from the caller.
     */
    private final ScreenModel model;
    private final String title;
    private final ScreenConfig config;
    private final SectionState refreshKey;
    private final Function0 onRefresh;
    private final Function1 onOpen;
    private final boolean loading;
    private final Function1 onShare, onSave, onPlay;
    private final Function0 onRetry;
    private final Function1 onLike, onComment, onFollow, onReport, onCopy, onDownload, onSearch, onFilter, onSort,
            onExpand, onCollapse, onDismiss;
    private final Function2 onSectionAction;
    /**
     * The caller's change mask from the original call; a rerun alters only its low bit.
     */
    private final int changed;

    public SectionHeaderScreenRestart(ScreenModel model, String title, ScreenConfig config, SectionState refreshKey,
            Function0 onRefresh, Function1 onOpen, boolean loading, Function1 onShare, Function1 onSave,
            Function1 onPlay, Function0 onRetry, Function1 onLike, Function1 onComment, Function1 onFollow,
            Function1 onReport, Function1 onCopy, Function1 onDownload, Function1 onSearch, Function1 onFilter,
            Function1 onSort, Function1 onExpand, Function1 onCollapse, Function1 onDismiss, Function2 onSectionAction,
            int changed) {
        this.model = model;
        this.title = title;
        this.config = config;
        this.refreshKey = refreshKey;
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
        this.onSectionAction = onSectionAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The order must match SectionHeaderScreen's parameter list exactly: everything is passed
        // by position, and many neighbouring parameters share the type Function1, so two swapped
        // callbacks would still compile.
        ComposeScreens.SectionHeaderScreen(model, title, config, refreshKey, onRefresh, onOpen, loading, onShare, onSave,
                onPlay, onRetry, onLike, onComment, onFollow, onReport, onCopy, onDownload, onSearch, onFilter, onSort,
                onExpand, onCollapse, onDismiss, onSectionAction, UiComposer.of(composerArg), changed | 1);
        return Unit.INSTANCE;
    }
}
