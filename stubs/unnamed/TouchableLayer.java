// Stand-in for the missing danmaku render engine: a layer that can be touched.
package unnamed;

import android.view.MotionEvent;

public interface TouchableLayer {
    /** The target under the touch, or null. */
    TouchTarget findItemAt(MotionEvent event);
}
