package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Long-press of a sidebar entry (kind 0 a destination, kind 1 the account button): runs the
 * entry's action when long-press is enabled for it and it is not the selected one.
 */
public final class LongPressAction implements Function0 {
    public final boolean enabled;
    public final boolean selected;
    public final Function0 action;
    public final int kind;

    public LongPressAction(boolean enabled, boolean selected, Function0 action, int kind) {
        this.enabled = enabled;
        this.selected = selected;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.enabled && !this.selected) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
