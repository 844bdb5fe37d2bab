package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedFlagSuspend(enabled: Boolean, visible: Boolean, loading: Boolean, config: AppConfig, error: Boolean, out: MutableState<Boolean>): Unit {
    // Any failing condition clears the flag at once; only the true value is set, and only after
    // delay(90L).
    if (!enabled || !visible || loading || !config.enabled || error) {
        out.value = false
    } else {
        delay(90L)
        out.value = true
    }
}
