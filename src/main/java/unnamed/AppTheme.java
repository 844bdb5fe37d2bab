/*
 * Exposes the app palette through a static composition local, which falls back to AppColors.DARK
 * when no provider sets a value.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local holding the app's palette. */
public final class AppTheme {
    private AppTheme() {
    }

    public static final ProvidableCompositionLocal<AppColors> colors =
            CompositionLocalKt.staticCompositionLocalOf(() -> AppColors.DARK);
}
