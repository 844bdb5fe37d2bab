package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A card callback the touch results do not use: does nothing. */
public final class IgnoredSelection implements Function1 {
    public final int id;

    public IgnoredSelection(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object item) {
        return Unit.INSTANCE;
    }
}
