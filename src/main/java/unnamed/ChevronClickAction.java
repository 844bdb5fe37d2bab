package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click of a settings row's value chevron: direction 0 (left, previous) or 1 (right, next). */
public final class ChevronClickAction implements Function0 {
    public final Function1 onValueChange;
    public final int direction;

    public ChevronClickAction(Function1 onValueChange, int direction) {
        this.onValueChange = onValueChange;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        this.onValueChange.invoke(this.direction);
        return Unit.INSTANCE;
    }
}
