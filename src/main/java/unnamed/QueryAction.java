package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Two jobs, by constructor. (action, query, kind): kind 2 is a letter key of the on-screen keyboard,
 * action(query + key); kind 0 the text field's search action, action(query). (sortKey, onSortSelect):
 * the touch results' sort row, a lazy grid's content with one SortButton per SortOptions.all entry.
 */
public final class QueryAction implements Function1 {
    public final Function1 action;
    public final String text;
    public final int kind;

    public QueryAction(Function1 action, String query, int kind) {
        this.action = action;
        this.text = query;
        this.kind = kind;
    }

    public QueryAction(String sortKey, Function1 onSortSelect) {
        this.action = onSortSelect;
        this.text = sortKey;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 2:
                this.action.invoke(this.text + (String) arg);
                break;
            case 1: {
                LazyGridScope scope = (LazyGridScope) arg;
                Function4 content = (Function4) ComposableLambdaKt.composableLambdaInstance(-1511360121, true,
                        new SortItemContent(SortOptions.all, this.text, null, null, null, this.action, 1));
                scope.items(SortOptions.all.size(), null, null, new ListItemContentType(SortOptions.all), content);
                break;
            }
            default:
                this.action.invoke(this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
