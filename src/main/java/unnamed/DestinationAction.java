package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A sidebar action that hands its destination to a handler: kind 0 the account button's D-pad
 * right (the current destination), kind 1 a destination's click, kind 2 its D-pad right.
 */
public final class DestinationAction implements Function0 {
    public final Function1 handler;
    public final SidebarDestination destination;
    public final int kind;

    public DestinationAction(Function1 handler, SidebarDestination destination, int kind) {
        this.handler = handler;
        this.destination = destination;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.destination);
        return Unit.INSTANCE;
    }
}
