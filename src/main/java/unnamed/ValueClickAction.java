package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A click that hands one value to a handler: kind 14 a ControlTab to the tab handler of the touch
 * bar, kind 15 a VideoCard to the video list's click handler, kind 16 a row index to the settings
 * panel's onSelect.
 */
public final class ValueClickAction implements Function0 {
    public final int kind;
    public final Function1 handler;
    public final Object value;

    public ValueClickAction(int kind, Function1 handler, Object value) {
        this.kind = kind;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.value);
        return Unit.INSTANCE;
    }
}
