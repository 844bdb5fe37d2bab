/*
 * Holds the arguments of the home sections content as a two-argument composable body. Invoked with
 * a composer and a changed mask, it either composes HomeComponents.SectionsContent with the title,
 * list state, section states and the select, scroll, open, retry and close callbacks, or skips to
 * the end of its group.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Map;

/**
 * The body of HomeSectionsContent (a remembered composable lambda): the title and the sections'
 * card rows through HomeComponents.SectionsContent, with the callbacks the rows use. The others
 * are captured as passed.
 */
public final class HomeContentLambda implements Function2 {
    public final Modifier modifier;
    public final LazyListState listState;
    public final ScreenModel model;
    /**
     * Maps section id to SectionState. SectionsBody draws only the sections that have an entry
     * here.
     */
    public final Map sectionStates;
    /**
     * Called with a section id and the index of the card to bring into view.
     */
    public final Function2 onScrollRequest;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    public final Function1 onComment;
    public final ScreenConfig config;
    public final Function1 onFollow;
    public final Function1 onLike;
    public final Function1 onReport;
    public final Function1 onCopy;
    public final Function1 onDownload;
    public final Function1 onSearch;
    public final Function1 onFilter;
    public final Function1 onSort;
    public final Function1 onExpand;
    public final Function1 onOpen;
    /**
     * When true, the loading text replaces sections that are already loaded. A failed state still
     * shows its error.
     */
    public final boolean loading;
    public final Function1 onShare;
    public final Function1 onSave;
    public final Function1 onCollapse;
    public final Function1 onDismiss;
    public final String title;
    public final Function0 onRetry;
    public final Function1 onPlay;
    public final Function0 onClose;

    public HomeContentLambda(Modifier modifier, LazyListState listState, ScreenModel model, Map sectionStates,
            Function2 onScrollRequest, Function0 onRefresh, Function1 onSelect, Function1 onComment, ScreenConfig config,
            Function1 onFollow, Function1 onLike, Function1 onReport, Function1 onCopy, Function1 onDownload,
            Function1 onSearch, Function1 onFilter, Function1 onSort, Function1 onExpand, Function1 onOpen,
            boolean loading, Function1 onShare, Function1 onSave, Function1 onCollapse, Function1 onDismiss,
            String title, Function0 onRetry, Function1 onPlay, Function0 onClose) {
        this.modifier = modifier;
        this.listState = listState;
        this.model = model;
        this.sectionStates = sectionStates;
        this.onScrollRequest = onScrollRequest;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onComment = onComment;
        this.config = config;
        this.onFollow = onFollow;
        this.onLike = onLike;
        this.onReport = onReport;
        this.onCopy = onCopy;
        this.onDownload = onDownload;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onExpand = onExpand;
        this.onOpen = onOpen;
        this.loading = loading;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onCollapse = onCollapse;
        this.onDismiss = onDismiss;
        this.title = title;
        this.onRetry = onRetry;
        this.onPlay = onPlay;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        // changed arrives boxed. A null here would fail the unboxing.
        int changed = (Integer) changedArg;
        // Bits 0-1 read 2 when the caller says nothing changed and the body may be skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // For example, a mask of 2 reaches shouldExecute as (0, false) and a mask of 3 as (1,
            // true). The inner call gets a changed value of 0 rather than this mask.
            HomeComponents.SectionsContent(model, title, config, listState, sectionStates, onSelect, onScrollRequest,
                    onOpen, loading, onRetry, onClose, modifier, composer, 0);
        } else {
            // Keeps the group's earlier content in place without composing the section list again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
