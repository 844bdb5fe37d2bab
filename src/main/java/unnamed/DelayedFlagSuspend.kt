package unnamed

import androidx.compose.runtime.MutableState

suspend fun DelayedFlagSuspend(enabled: Boolean, visible: Boolean, loading: Boolean, config: AppConfig, error: Boolean, out: MutableState<Boolean>): Unit {
    // Any failing condition clears the flag at once; only the true value is set, and only after
    // jk.n(90L).
    if (!enabled || !visible || loading || !config.enabled || error) {
        out.value = false
    } else {
        jk.n(90L)
        out.value = true
    }
}
