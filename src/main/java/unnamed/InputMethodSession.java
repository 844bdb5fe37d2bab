/*
 * Holds one text-input session's request, a callback for when all connections have closed, a lock
 * object, a disposed flag, and a vector of weakly held input connections.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InputMethodSession {
    public final PlatformTextInputMethodRequest request;
    public final Function0<Unit> onAllConnectionsClosed;
    public final Object lock;
    public final MutableVector<WeakReference<InputConnection>> connections;
    public boolean disposed;

    @SuppressWarnings("unchecked")
    public InputMethodSession(PlatformTextInputMethodRequest request, Function0<Unit> onAllConnectionsClosed) {
        this.request = request;
        this.onAllConnectionsClosed = onAllConnectionsClosed;
        this.lock = new Object();
        // The vector starts with room for 16 references and a size of 0. Weak references let a
        // listed connection still be collected.
        this.connections = new MutableVector<>(new WeakReference[16], 0);
    }
}
