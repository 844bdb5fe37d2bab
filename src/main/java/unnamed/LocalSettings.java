/*
 * Composables that read it outside any provider get AppSettings.DEFAULT.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local holding the app's AppSettings. */
public final class LocalSettings {
    private LocalSettings() {
    }

    /**
     * Because it is static, a changed provided value recomposes all of the provided content, not
     * only its readers.
     */
    public static final ProvidableCompositionLocal<AppSettings> local =
            CompositionLocalKt.staticCompositionLocalOf(() -> AppSettings.DEFAULT);
}
