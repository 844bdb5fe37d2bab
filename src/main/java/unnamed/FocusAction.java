package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Up from the results grid: the focus goes to target (the current sort chip). */
public final class FocusAction implements Function0 {
    public final FocusRequester target;
    public final int id;

    public FocusAction(FocusRequester target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        FocusRequesters.requestFocus(this.target);
        return Unit.INSTANCE;
    }
}
