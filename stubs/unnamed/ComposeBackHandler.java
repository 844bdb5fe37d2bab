// Stand-ins for activity-compose's package-private BackHandler parts that AppUtils'
// BackNavigationHandler (a copy of BackHandler) builds: the handler's identity (BackHandlerInfo),
// the handler itself (ComposeBackHandler, calling the current onBack when a back completes) and the
// lambdas BackHandler hands to SideEffect, LifecycleStartEffect and DisposableEffect. Written in
// Java: the library's BackHandlerCompat and BackHandlerDispatcherCompat are Kotlin-internal.
package unnamed;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigationevent.NavigationEventInfo;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The back handler of one BackNavigationHandler; onBackCompleted calls the current callback. */
final class ComposeBackCallback extends BackHandlerCompat {
    Function0 onBackCompleted = () -> Unit.INSTANCE;

    ComposeBackCallback(BackHandlerKey info) {
        super(info);
    }

    @Override
    public void onBackCompleted() {
        onBackCompleted.invoke();
    }
}

/** The handler's identity: the dispatcher owner and the composite key hash of its place. */
final class BackHandlerKey extends NavigationEventInfo {
    final Object owner;
    final long compositeKey;

    BackHandlerKey(Object owner, long compositeKey) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BackHandlerKey && Objects.equals(owner, ((BackHandlerKey) other).owner)
                && compositeKey == ((BackHandlerKey) other).compositeKey;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(owner) * 31 + Long.hashCode(compositeKey);
    }
}

/** SideEffect: the handler calls the latest onBack. */
final class BackCallbackUpdate implements Function0 {
    private final ComposeBackCallback handler;
    private final Function0 onBack;

    BackCallbackUpdate(ComposeBackCallback handler, Function0 onBack) {
        this.handler = handler;
        this.onBack = onBack;
    }

    @Override
    public Object invoke() {
        handler.onBackCompleted = onBack;
        return Unit.INSTANCE;
    }
}

/** LifecycleStartEffect: the handler is enabled (when asked) while started, disabled when stopped. */
final class BackEnabledEffect implements Function1 {
    private final ComposeBackCallback handler;
    private final boolean enabled;

    BackEnabledEffect(ComposeBackCallback handler, boolean enabled) {
        this.handler = handler;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object scope) {
        handler.setBackEnabled(enabled);
        return ((LifecycleStartStopEffectScope) scope).onStopOrDispose(owner -> {
            handler.setBackEnabled(false);
            return Unit.INSTANCE;
        });
    }
}

/** DisposableEffect: the handler is added to the dispatchers and removed when it leaves. */
final class BackHandlerRegistration implements Function1 {
    private final BackHandlerDispatcherCompat dispatchers;
    private final ComposeBackCallback handler;

    BackHandlerRegistration(BackHandlerDispatcherCompat dispatchers, ComposeBackCallback handler) {
        this.dispatchers = dispatchers;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object scope) {
        dispatchers.addHandler(handler);
        return (DisposableEffectResult) () -> dispatchers.removeHandler(handler);
    }
}
