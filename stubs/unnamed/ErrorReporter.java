// Stand-in for the missing danmaku render engine: reports a misuse of the engine.
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e("DanmakuRenderEngine", message);
    }
}
