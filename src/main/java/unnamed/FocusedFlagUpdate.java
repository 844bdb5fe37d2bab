package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Focus callback (kind 3): keeps a sidebar destination's focus flag in step with its focus. */
public final class FocusedFlagUpdate implements Function1 {
    public final MutableState focused;
    public final int kind;

    public FocusedFlagUpdate(MutableState focused, int kind) {
        this.focused = focused;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        this.focused.setValue(((FocusState) state).isFocused());
        return Unit.INSTANCE;
    }
}
