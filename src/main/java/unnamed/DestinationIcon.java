/*
 * Draws one destination's 24 dp icon in a tint chosen from the selected flag and the live focus
 * state. Because focused is read during composition, a change of focus recomposes this content.
 * When the mask shows nothing to do and the composer is skipping, the whole group is skipped and
 * the previous icon stays in place.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content (kind 0) of a sidebar destination: its icon, labelled with its name, in the accent when
 * selected, in the main text colour when focused, otherwise in the secondary one.
 */
public final class DestinationIcon implements Function2 {
    public final SidebarDestination destination;
    public final boolean selected;
    public final AppColors colors;
    public final MutableState focused;
    public final int kind;

    public DestinationIcon(SidebarDestination destination, boolean selected, AppColors colors, MutableState focused, int kind) {
        this.destination = destination;
        this.selected = selected;
        this.colors = colors;
        this.focused = focused;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer real = (Composer) composerArg;
        // Only the value 2 in the two low bits, together with a skipping composer, takes this
        // early return. Any other value goes on to compose the icon.
        if ((((Integer) changedArg) & 3) == 2 && real.getSkipping()) {
            real.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        UiComposer composer = UiComposer.of(real);
        // Selection beats focus. A selected destination is tinted accent whether focused or not,
        // an unselected focused one gets textPrimary, and an unselected unfocused one gets
        // textSecondary.
        long tint = this.selected ? this.colors.accent
                : ((Boolean) this.focused.getValue()) ? this.colors.textPrimary : this.colors.textSecondary;
        Painter icon = Painters.painterResource(this.destination.iconRes, composer, 0);
        String label = StringResources.string(this.destination.labelRes, composer);
        IconView.icon(icon, label, Sizes.size(Modifier.Companion, 24.0F), tint, composer, 0);
        return Unit.INSTANCE;
    }
}
