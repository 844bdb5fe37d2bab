/*
 * Provides a Compose modifier element that puts key handling on a KeyInputNode. create makes a
 * node holding the key-event and pre-key-event handlers, and update copies both onto a node that
 * is kept. equals and hashCode let Compose compare elements and decide whether a kept node needs
 * update.
 */
package unnamed;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.functions.Function1;

/**
 * Key-input element: factory for KeyInputNode nodes. create builds a new node carrying both handlers. update
 * rewrites both handlers on an existing node.
 */
final class KeyInputElement extends ModifierNodeElement<KeyInputNode> {
    public final Function1<KeyEvent, Boolean> onKeyEvent;
    public final Function1<KeyEvent, Boolean> onPreKeyEvent;

    public KeyInputElement(Function1<KeyEvent, Boolean> onKeyEvent, Function1<KeyEvent, Boolean> onPreKeyEvent) {
        this.onKeyEvent = onKeyEvent;
        this.onPreKeyEvent = onPreKeyEvent;
    }

    @Override
    public final KeyInputNode create() {
        KeyInputNode keyInputNode = new KeyInputNode();
        keyInputNode.onEvent = this.onKeyEvent;
        keyInputNode.onPreEvent = this.onPreKeyEvent;
        return keyInputNode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyInputElement)) {
            return false;
        }
        KeyInputElement element = (KeyInputElement) other;
        // Handlers compare by identity, so a new lambda instance makes the elements unequal even
        // when it behaves the same.
        return this.onKeyEvent == element.onKeyEvent && this.onPreKeyEvent == element.onPreKeyEvent;
    }

    @Override
    public final int hashCode() {
        Function1<KeyEvent, Boolean> keyHandler = this.onKeyEvent;
        // Hash is 31 × hash(onKeyEvent) + hash(onPreKeyEvent), with null counting as 0, so equal
        // elements hash alike.
        int hash = (keyHandler != null ? keyHandler.hashCode() : 0) * 31;
        Function1<KeyEvent, Boolean> preKeyHandler = this.onPreKeyEvent;
        return hash + (preKeyHandler != null ? preKeyHandler.hashCode() : 0);
    }

    @Override
    public final void update(KeyInputNode node) {
        // Both handlers are overwritten together, so the node never keeps a stale one.
        node.onEvent = this.onKeyEvent;
        node.onPreEvent = this.onPreKeyEvent;
    }
}
