// Stand-in for media3's package-private androidx.media3.common.util.SystemHandlerWrapper (and its
// SystemMessage): an android Handler plus the message wrapper the player's internal code posts with.
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static SystemMessage obtainSystemMessage() {
        return new SystemMessage();
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public static final class SystemMessage {
        public Message message;

        public void sendToTarget() {
            message.sendToTarget();
            message = null;
        }
    }
}
