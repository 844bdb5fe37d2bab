// Adapter for the effects of the compose runtime (LaunchedEffect, DisposableEffect, SideEffect)
// called by the compiled-form Java UI with its UiComposer; the compiled calls carry no changed flags.
package unnamed;

import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Effects {
    private Effects() {
    }

    public static void launchedEffect(Object key1, Function2 block, UiComposer composer) {
        EffectsKt.LaunchedEffect(key1, block, composer.composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Function2 block, UiComposer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer.composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, Function2 block, UiComposer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer.composer, 0);
    }

    public static void disposableEffect(Object key1, Object key2, Function1 effect, UiComposer composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer.composer, 0);
    }

    public static void sideEffect(Function0 effect, UiComposer composer) {
        EffectsKt.SideEffect(effect, composer.composer, 0);
    }
}
