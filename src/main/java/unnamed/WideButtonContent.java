/*
 * Composable lambda that draws a button label with the shared text composable, taking its colour
 * and size from the app palette and text sizes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A WideButton's content: its text, one line, in the primary text colour. */
public final class WideButtonContent implements Function2 {
    public final int id;
    public final AppColors colors;
    public final String text;

    public WideButtonContent(int id, AppColors colors, String text) {
        this.id = id;
        this.colors = colors;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer real = (Composer) composerArg;
        // When the low two bits of the changed mask equal 2 and the composer is skipping, the last
        // output is kept and the group is skipped rather than drawn again.
        if ((((Integer) changedArg) & 3) == 2 && real.getSkipping()) {
            real.skipToGroupEnd();
        } else {
            TextViews.text(this.text, null, this.colors.textPrimary, AppTextSizes.button, FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 1, 0,
                    null, UiComposer.of(real), 0, 0, 0x3afaa);
        }
        return Unit.INSTANCE;
    }
}
