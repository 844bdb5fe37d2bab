/*
 * Writes the chip's focus into a boolean state each time its focus changes, so composables that
 * read that state recompose when it flips.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A sort chip's focus listener: focused (a MutableState) follows the chip's focus. */
public final class FocusStateAction implements Function1 {
    public final int id;
    public final Function0 onSelect;
    public final State focused;
    public final boolean selected;

    public FocusStateAction(int id, Function0 onSelect, State focused, boolean selected) {
        this.id = id;
        this.onSelect = onSelect;
        this.focused = focused;
        this.selected = selected;
    }

    /**
     * The field is typed as State, so it is cast to MutableState before writing; a read-only State
     * passed to the constructor fails here with a ClassCastException.
     */
    @Override
    public final Object invoke(Object state) {
        ((MutableState) this.focused).setValue(((FocusState) state).isFocused());
        return Unit.INSTANCE;
    }
}
