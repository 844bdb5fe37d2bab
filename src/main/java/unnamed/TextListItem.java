package unnamed;

import com.kirin.bilitv.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One row of a suggestions or recent-searches grid: a WideButton with the text at that index
 * (onSelect with it); with onClear given, the row after the last text is the clear-history button.
 */
public final class TextListItem implements Function4 {
    public final List texts;
    public final Function1 onSelect;
    public final Function0 onClear;

    public TextListItem(List texts, Function1 onSelect, Function0 onClear) {
        this.texts = texts;
        this.onSelect = onSelect;
        this.onClear = onClear;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        int index = (Integer) indexArg;
        if (index < this.texts.size()) {
            composer.startReplaceGroup(-1362455541);
            String text = (String) this.texts.get(index);
            SearchScreens.WideButton(text, null, new TextAction(this.onSelect, text, 1), composer, 0, 2);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1362298870);
            SearchScreens.WideButton(StringResources.string(R.string.search_history_clear, composer), null, this.onClear, composer, 0, 2);
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
