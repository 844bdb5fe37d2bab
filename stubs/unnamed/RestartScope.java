// Adapter for the restart scope the compiled-form Java UI gets from UiComposer.endRestartGroup():
// the code stores its restart block in the field block (a Function2 of the real Composer and the
// changed flags); it is registered at once with the real ScopeUpdateScope, which calls it with the
// running composer when the scope recomposes.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartScope {
    /** The block that reruns the composable with its saved arguments. */
    public Function2<? super Composer, ? super Integer, ?> block;

    RestartScope(ScopeUpdateScope scope) {
        scope.updateScope((composer, changed) -> {
            if (block != null) {
                block.invoke(composer, changed);
            }
            return Unit.INSTANCE;
        });
    }
}
