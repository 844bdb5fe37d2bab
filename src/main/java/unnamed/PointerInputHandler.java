package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final ub3 pointerModifier;
    public final pc3 scope;

    public PointerInputHandler(ub3 pointerModifier, pc3 scope) {
        this.pointerModifier = pointerModifier;
        this.scope = scope;
    }

    @Override
    public final Object invoke(me2 pointerScope, y40 continuation) {
        Object result = ga0.t(new jg(pointerScope, this.pointerModifier, this.scope, null), continuation);
        // The suspension marker is returned unchanged so the caller suspends. Any other result
        // becomes hl3.a.
        return result == g60.COROUTINE_SUSPENDED ? result : hl3.a;
    }
}
