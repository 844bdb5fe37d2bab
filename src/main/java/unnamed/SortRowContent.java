/*
 * Fills a lazy grid with the sort chips. invoke builds one composable item body from
 * SortItemContent in kind 0, then registers SortOptions.all.size() items that share it, each given
 * its index.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** The keyboard layout's sort row: one SortChip per SortOptions.all entry, focus targets from sortFocus. */
public final class SortRowContent implements Function1 {
    public final String sortKey;
    public final Map sortFocus;
    public final Function0 onExitLeft;
    public final FocusRequester gridFocus;
    public final Function1 onSortSelect;
    public final int id;

    public SortRowContent(String sortKey, Map sortFocus, Function0 onExitLeft, FocusRequester gridFocus, Function1 onSortSelect, int id) {
        this.sortKey = sortKey;
        this.sortFocus = sortFocus;
        this.onExitLeft = onExitLeft;
        this.gridFocus = gridFocus;
        this.onSortSelect = onSortSelect;
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyGridScope scope = (LazyGridScope) arg;
        // Kind 0 makes every item a focusable SortChip rather than a touch SortButton. sortKey,
        // sortFocus and the callbacks are captured once for all items.
        Function4 content = (Function4) ComposableLambdaKt.composableLambdaInstance(1839209104, true,
                new SortItemContent(SortOptions.all, this.sortKey, this.sortFocus, this.onExitLeft, this.gridFocus, this.onSortSelect, 0));
        // No item key and no span are given, and the content type comes from ListItemContentType
        // over the same list. For example, 5 options yield items 0 to 4.
        scope.items(SortOptions.all.size(), null, null, new ListItemContentType(SortOptions.all), content);
        return Unit.INSTANCE;
    }
}
