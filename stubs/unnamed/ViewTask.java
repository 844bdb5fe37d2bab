// Stand-in for the missing danmaku render engine: a delayed redraw of the view.
package unnamed;

import android.view.View;

public final class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    /** kind 1 asks for the next frame. */
    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.postInvalidateOnAnimation();
    }
}
