package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A grid callback the touch results do not use: does nothing. */
public final class NoOpAction implements Function0 {
    public final int id;

    public NoOpAction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
