package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

/**
 * Stand-in for Compose UI's private BoundsHelper (its getInstance()): the bounds of an activity's
 * window, from the window metrics where the platform has them (API 30+), else the display's
 * rectangle as the window manager reports it.
 */
public final class WindowRectProviderDefaults implements WindowRectProvider {
    public static final WindowRectProviderDefaults INSTANCE = new WindowRectProviderDefaults();

    private WindowRectProviderDefaults() {
    }

    @Override
    public Rect getWindowRect(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        Rect bounds = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(bounds);
        return bounds;
    }
}
