package unnamed;

import android.view.View;
import android.widget.Magnifier;

import androidx.compose.ui.unit.Density;

/**
 * Branch 0 (API 28) reports that zoom cannot be updated, every other branch (API 29) that it can.
 * Both wrap a platform Magnifier; neither uses density.
 */
public final class MagnifierFactory implements PlatformMagnifierFactory {
    public static final MagnifierFactory API28 = new MagnifierFactory(0);
    public static final MagnifierFactory API29 = new MagnifierFactory(1);

    public final int $branch;

    public MagnifierFactory(int branch) {
        this.$branch = branch;
    }

    @Override
    public final boolean getCanUpdateZoom() {
        switch (this.$branch) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final PlatformMagnifier create(View view, Density density) {
        switch (this.$branch) {
            case 0:
                return new PlatformMagnifier(new Magnifier(view));
            default:
                return new PlatformMagnifier(new Magnifier(view));
        }
    }
}
