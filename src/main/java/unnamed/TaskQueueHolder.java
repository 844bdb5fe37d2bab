package unnamed;

import android.view.inputmethod.InputConnection;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskQueueHolder {
    public final PlatformTextInputMethodRequest host;
    public final Function0<Unit> callbacks;
    public final Object lock;
    public final MutableVector<WeakReference<InputConnection>> queue;
    public boolean disposed;

    @SuppressWarnings("unchecked")
    public TaskQueueHolder(PlatformTextInputMethodRequest host, Function0<Unit> callbacks) {
        this.host = host;
        this.callbacks = callbacks;
        this.lock = new Object();
        this.queue = new MutableVector<>(new WeakReference[16], 0);
    }
}
