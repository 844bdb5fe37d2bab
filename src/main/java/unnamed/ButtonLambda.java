/*
 * Serves two roles, chosen by the constructor. Given a label, a highlight flag and a palette, it
 * draws a key's text. Given a sort option, a selection flag and a click handler, it reruns
 * SearchScreens.SortButton. The restart flag picks the path in invoke, and the shared Object
 * fields are cast back to the types that constructor stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two blocks. (label, highlighted, colors): a KeyButton's content, the label centred in the key's
 * colour (accent when highlighted). (option, selected, onClick, changed): SortButton's restart block.
 */
public final class ButtonLambda implements Function2 {
    public final Object first;
    public final boolean flag;
    public final Object third;
    public final int changed;
    /**
     * True only after the SortButton constructor. The label constructor leaves changed at 0
     * because that path never reruns anything.
     */
    public final boolean restart;

    public ButtonLambda(String label, boolean highlighted, AppColors colors) {
        this.first = label;
        this.flag = highlighted;
        this.third = colors;
        this.changed = 0;
        this.restart = false;
    }

    public ButtonLambda(SortOption option, boolean selected, Function0 onClick, int changed) {
        this.first = option;
        this.flag = selected;
        this.third = onClick;
        this.changed = changed;
        this.restart = true;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (this.restart) {
            SearchScreens.SortButton((SortOption) this.first, this.flag, (Function0) this.third, UiComposer.of(composerArg), this.changed | 1);
            return Unit.INSTANCE;
        }
        Composer real = (Composer) composerArg;
        // Skips redrawing the label when the low bits of the mask show that nothing changed and
        // the composer allows skipping.
        if ((((Integer) changedArg) & 3) == 2 && real.getSkipping()) {
            real.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) this.third;
            // A highlighted key is drawn in the accent colour and any other key in textPrimary,
            // both at the button text size and medium weight.
            TextViews.text((String) this.first, null, this.flag ? colors.accent : colors.textPrimary, AppTextSizes.button, FontWeight.Companion.getMedium(),
                    0L, null, 0L, 0, false, 1, 0, null, UiComposer.of(real), 0, 0, 0x3bfaa);
        }
        return Unit.INSTANCE;
    }
}
