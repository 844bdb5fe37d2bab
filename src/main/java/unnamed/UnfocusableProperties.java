package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Focus properties (kind 1) of the signed-in account row: it takes no focus. */
public final class UnfocusableProperties implements Function1 {
    public final int kind;

    public UnfocusableProperties(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object properties) {
        ((FocusProperties) properties).setCanFocus(false);
        return Unit.INSTANCE;
    }
}
