// Adapter for stringResource (compose ui) called by the compiled-form Java UI with its UiComposer;
// the compiled calls carry no changed flags.
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

public final class StringResources {
    private StringResources() {
    }

    public static String string(int id, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, composer.composer, 0);
    }

    /**
     * The compiled code's outline of stringResource(id) inside a replace group of its own: opens the
     * group with key, reads the string, closes the group with endGroup(isNode). The composer comes in
     * twice, as the outline takes it.
     */
    public static String groupString(UiComposer composer, int key, int id, UiComposer sameComposer, boolean isNode) {
        composer.startReplaceGroup(key);
        String value = string(id, sameComposer);
        composer.endGroup(isNode);
        return value;
    }

    public static String formatted(int id, Object[] formatArgs, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer.composer, 0);
    }
}
