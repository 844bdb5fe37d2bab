/*
 * Supplies a lazy grid's items for the suggestion list. invoke wraps a TextListItem over
 * suggestions and onSelect in a composable lambda and adds one item per suggestion, each given its
 * index.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** The suggestions' grid content (kind 1 keyboard layout, 0 touch): one button per suggestion, onSelect with it. */
public final class SuggestionListContent implements Function1 {
    public final List suggestions;
    public final AppColors colors;
    public final Function1 onSelect;
    public final int kind;

    public SuggestionListContent(List suggestions, AppColors colors, Function1 onSelect, int kind) {
        this.suggestions = suggestions;
        this.colors = colors;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyGridScope scope = (LazyGridScope) arg;
        Function4 content = (Function4) ComposableLambdaKt.composableLambdaInstance(-1920931262, true,
                new TextListItem(this.suggestions, this.onSelect, null));
        // The count is read when invoke runs, so an empty list adds no items. No key or span is
        // given, and the content type comes from the same list.
        scope.items(this.suggestions.size(), null, null, new ListItemContentType(this.suggestions), content);
        return Unit.INSTANCE;
    }
}
