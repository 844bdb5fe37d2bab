package unnamed;

import android.view.View;
import android.widget.Magnifier;

/**
 * Branch 0 builds n52 and reports false from a(). Every other branch builds p52 and reports true.
 * Neither branch uses density.
 */
public final class MagnifierFactory implements m52 {
    public static final MagnifierFactory PLATFORM = new MagnifierFactory(0);
    public static final MagnifierFactory LEGACY = new MagnifierFactory(1);

    public final int $branch;

    public MagnifierFactory(int i) {
        this.$branch = i;
    }

    @Override
    public final boolean a() {
        switch (this.$branch) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final l52 b(View view, bf0 density) {
        switch (this.$branch) {
            case 0:
                return new n52(new Magnifier(view));
            default:
                return new p52(new Magnifier(view));
        }
    }
}
