// Stand-in for the missing danmaku render engine: what a touch down picked; it gets the rest.
package unnamed;

import android.view.MotionEvent;

public interface TouchTarget {
    boolean onTouchEvent(MotionEvent event);
}
