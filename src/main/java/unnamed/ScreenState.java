package unnamed;

import android.app.Activity;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * What the keep-screen-on effect (EditDispatcher kind 9) undoes when it leaves: the view's earlier
 * keepScreenOn comes back, the window's keep-screen-on flag goes, and a held wake lock is released.
 */
public final class ScreenState implements DisposableEffectResult {
    private final View view;
    private final boolean previousKeepScreenOn;
    private final Activity activity;
    private final PowerManager.WakeLock wakeLock;

    public ScreenState(View view, boolean previousKeepScreenOn, Activity activity, PowerManager.WakeLock wakeLock) {
        this.view = view;
        this.previousKeepScreenOn = previousKeepScreenOn;
        this.activity = activity;
        this.wakeLock = wakeLock;
    }

    @Override
    public void dispose() {
        view.setKeepScreenOn(previousKeepScreenOn);
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
