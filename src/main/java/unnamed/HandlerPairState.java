package unnamed;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.functions.Function1;

/**
 * Key-input element: factory for KeyInputNode nodes. create builds a new node carrying both handlers. update
 * rewrites both handlers on an existing node.
 */
final class HandlerPairState extends ModifierNodeElement<KeyInputNode> {
    public final Function1<KeyEvent, Boolean> first;
    public final Function1<KeyEvent, Boolean> second;

    public HandlerPairState(Function1<KeyEvent, Boolean> first, Function1<KeyEvent, Boolean> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final KeyInputNode create() {
        KeyInputNode keyInputNode = new KeyInputNode();
        keyInputNode.onEvent = this.first;
        keyInputNode.onPreEvent = this.second;
        return keyInputNode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandlerPairState)) {
            return false;
        }
        HandlerPairState state = (HandlerPairState) other;
        // Handlers are compared by reference, so factories holding equal but distinct handlers are
        // unequal. hashCode stays consistent because identical references hash alike, and null
        // handlers count as 0.
        return this.first == state.first && this.second == state.second;
    }

    @Override
    public final int hashCode() {
        Function1<KeyEvent, Boolean> keyEventHandler = this.first;
        int iHashCode = (keyEventHandler != null ? keyEventHandler.hashCode() : 0) * 31;
        Function1<KeyEvent, Boolean> keyEventHandler2 = this.second;
        return iHashCode + (keyEventHandler2 != null ? keyEventHandler2.hashCode() : 0);
    }

    @Override
    public final void update(KeyInputNode node) {
        node.onEvent = this.first;
        node.onPreEvent = this.second;
    }
}
