/*
 * Clears the search query when the keyboard's clear key is pressed, by handing an empty string to
 * the stored query callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The on-screen keyboard's clear key: onQueryChange(""). */
public final class ClearAction implements Function0 {
    public final Function1 onQueryChange;
    public final int id;

    public ClearAction(Function1 onQueryChange, int id) {
        this.onQueryChange = onQueryChange;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        this.onQueryChange.invoke("");
        return Unit.INSTANCE;
    }
}
