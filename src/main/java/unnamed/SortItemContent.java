package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One sort option of a sort row, selected when its key is sortKey. Kind 0 (keyboard layout): a
 * SortChip with its focus target from sortFocus; left of the first chip leaves by onExitLeft, down
 * goes to the results grid. Kind 1 (touch): a SortButton. Choosing either calls onSortSelect(key).
 */
public final class SortItemContent implements Function4 {
    public final List options;
    public final String sortKey;
    public final Map sortFocus;
    public final Function0 onExitLeft;
    public final FocusRequester gridFocus;
    public final Function1 onSortSelect;
    public final int kind;

    public SortItemContent(List options, String sortKey, Map sortFocus, Function0 onExitLeft, FocusRequester gridFocus, Function1 onSortSelect,
            int kind) {
        this.options = options;
        this.sortKey = sortKey;
        this.sortFocus = sortFocus;
        this.onExitLeft = onExitLeft;
        this.gridFocus = gridFocus;
        this.onSortSelect = onSortSelect;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        int index = (Integer) indexArg;
        SortOption option = (SortOption) this.options.get(index);
        boolean selected = option.key.equals(this.sortKey);
        Function0 onSelect = new TextAction(this.onSortSelect, option.key, 1);
        if (this.kind == 0) {
            Modifier modifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, (FocusRequester) this.sortFocus.get(option.key));
            SearchScreens.SortChip(option, selected, modifier, index == 0 ? this.onExitLeft : null, new FocusAction(this.gridFocus, 1), onSelect,
                    composer, 0);
        } else {
            SearchScreens.SortButton(option, selected, onSelect, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
