package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The argument velocityX is the horizontal fling velocity and velocityY the vertical one. A positive velocity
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
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        IndirectTouchNavigationDetector host = this.host;
        FocusOwner owner = host.focusOwner;
        // While host.suppressed is set, flings are consumed without moving focus.
        if (host.suppressed) {
            return true;
        }
        int axis = host.axis;
        // Moves focus along the configured axis in the direction of the fling.
        if (axis == 1) {
            // Mode 1 acts only on mostly horizontal flings. A tie counts as vertical and is
            // ignored.
            if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                return true;
            }
            owner.moveFocus(velocityX > 0.0f ? 1 : 2);
            return true;
        }
        // Mode 2 acts only on mostly vertical flings. Any other mode never moves focus.
        if (axis != 2 || Math.abs(velocityY) <= Math.abs(velocityX)) {
            return true;
        }
        owner.moveFocus(velocityY > 0.0f ? 1 : 2);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
