package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The argument f is the horizontal fling velocity and f2 the vertical one. A positive velocity
 * moves focus Next (1), a negative or zero one Previous (2).
 */
public final class FlingGestureListener implements GestureDetector.OnGestureListener {
    public final IndirectTouchNavigationDetector host;

    public FlingGestureListener(IndirectTouchNavigationDetector host) {
        this.host = host;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        IndirectTouchNavigationDetector host = this.host;
        FocusOwner owner = host.focusOwner;
        // While host.suppressed is set, flings are consumed without moving focus.
        if (host.suppressed) {
            return true;
        }
        int i = host.axis;
        // Moves focus along the configured axis in the direction of the fling.
        if (i == 1) {
            // Mode 1 acts only on mostly horizontal flings. A tie counts as vertical and is
            // ignored.
            if (Math.abs(f) <= Math.abs(f2)) {
                return true;
            }
            owner.moveFocus(f > 0.0f ? 1 : 2);
            return true;
        }
        // Mode 2 acts only on mostly vertical flings. Any other mode never moves focus.
        if (i != 2 || Math.abs(f2) <= Math.abs(f)) {
            return true;
        }
        owner.moveFocus(f2 > 0.0f ? 1 : 2);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
