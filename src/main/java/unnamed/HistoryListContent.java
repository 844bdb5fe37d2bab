/*
 * Fills a lazy grid with one slot per recent search plus one extra slot. Each slot's content comes
 * from a TextListItem holding the same history and both callbacks, and its content type comes from
 * ListItemContentType.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** The recent searches' grid content: one button per entry (onSelect with it), then the clear button (onClear). */
public final class HistoryListContent implements Function1 {
    public final List history;
    public final AppColors colors;
    public final Function1 onSelect;
    public final Function0 onClear;
    public final int id;

    public HistoryListContent(List history, AppColors colors, Function1 onSelect, Function0 onClear, int id) {
        this.history = history;
        this.colors = colors;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyGridScope scope = (LazyGridScope) arg;
        Function4 content = (Function4) ComposableLambdaKt.composableLambdaInstance(-1104412287, true,
                new TextListItem(this.history, this.onSelect, this.onClear));
        // The count is one past the history, so an empty history still yields one item. Null keys
        // leave each item keyed by its index.
        scope.items(this.history.size() + 1, null, null, new ListItemContentType(this.history), content);
        return Unit.INSTANCE;
    }
}
