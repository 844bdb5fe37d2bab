package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click of an episode chip: hands the chip's index to the episode handler (kind 0). */
public final class PageSelectListener implements Function0 {
    public final Function1 handler;
    public final int index;
    public final int kind;

    public PageSelectListener(Function1 handler, int index, int kind) {
        this.handler = handler;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.index);
        return Unit.INSTANCE;
    }
}
