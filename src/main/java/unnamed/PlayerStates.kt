package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The player's controls: the focused bottom-menu tab, whether the seek row holds focus, the focused
 * row of the open panel, and the auto-hide countdown (restarted by [refresh]/[dismiss], stopped by
 * [cancel]).
 */
class ControlsState {
    @JvmField
    val tab: MutableState<MenuTab> = mutableStateOf(MenuTab.Episodes)
    @JvmField
    val active: MutableState<Boolean> = mutableStateOf(false)
    val focusIndex = mutableIntStateOf(0)
    /** Bumped on each interaction that restarts the auto-hide countdown. */
    val interaction = mutableLongStateOf(0L)
    /** False while the controls must stay up (after a seek that keeps them open). */
    val autoHide: MutableState<Boolean> = mutableStateOf(true)

    /** The menu tab as stepPanelValue steps it. */
    val current: MutableState<MenuTab> get() = tab

    fun refresh() {
        autoHide.value = true
        interaction.longValue += 1L
    }

    fun dismiss() = refresh()

    fun cancel() {
        autoHide.value = false
    }

    /** Controls hidden: the seek row gives up focus, the countdown stops. */
    fun collapse() {
        active.value = false
        cancel()
    }

    /** Back to the first tab with the seek row unfocused. */
    fun reset() {
        tab.value = MenuTab.Episodes
        active.value = false
        refresh()
    }
}

/** The on-screen hint: shown or not, the job that hides it, and a generation that outdates older hints. */
class HintState {
    val visible: MutableState<Boolean> = mutableStateOf(false)
    var job: Job? = null
    var generation: Long = 0L
}

enum class GestureKind { Brightness, Volume, SpeedBoost }

/** The feedback a touch gesture shows: brightness or volume in percent, or the speed boost. */
data class GestureIndication(val kind: GestureKind, val percent: Int)

/** Touch-gesture and seek-preview state: dragging, the previewed position, the feedback shown, the preview frame. */
class GestureState {
    val dragging: MutableState<Boolean> = mutableStateOf(false)
    val hasPreview: MutableState<Boolean> = mutableStateOf(false)
    val previewPosition = mutableLongStateOf(0L)
    val indication: MutableState<GestureIndication?> = mutableStateOf(null)
    val thumbnail: MutableState<Any?> = mutableStateOf(null)

    /** Ends a drag and its preview; the preview frame is kept. */
    fun reset() {
        dragging.value = false
        hasPreview.value = false
        previewPosition.longValue = 0L
        indication.value = null
    }
}

/** A problem shown over the player; a blocking one swallows back, a recoverable one hides the touch controls. */
data class PlaybackIssue(val message: String, val blocking: Boolean = false, val recoverable: Boolean = false) {
    fun isBlocking(): Boolean = blocking
    fun isRecoverable(): Boolean = recoverable
}

/** The uploader-video / related-video list: videos, loading, sort order, followed, follow request running. */
data class UpVideosState(
    val videos: List<VideoCard> = emptyList(),
    val loading: Boolean = false,
    val order: String = "pubdate",
    val followed: Boolean = false,
    val followLoading: Boolean = false,
)

/** The list panel's state with its request token (newer loads outdate older ones) and the per-"mid:order" cache. */
class UpVideosController {
    var requestToken: Long = 0L
    /** The lists as fetched (the uploader API's own items); readers go through UpVideoLists.forVideo. */
    val videoCache: MutableMap<String, List<*>> = HashMap()
    private val holder = mutableStateOf(UpVideosState())
    var state: UpVideosState
        get() = holder.value
        set(value) {
            holder.value = value
        }
}

/** Records the request playing (with its position and quality) so playback can resume with them. */
fun interface ProgressRecorder {
    fun record(request: PlayerVideo)
}

/**
 * The player's danmaku settings, stored under the preference keys DispatchCollector case 2 reads.
 * DanmakuSettings's rows 1-4 and 5-6 hold the stored opacity, font size, display area, scroll speed,
 * and the top / bottom scroll permissions.
 */
class SettingsStore(private val context: Context) {
    @Suppress("UNCHECKED_CAST")
    fun settingsFlow(): Flow<DanmakuSettings> =
        (PreferenceFlow(StoreProvider.get(context).data, 2) as Flow<RenderSettings>).map {
            DanmakuSettings(it.enabled, it.opacity, it.fontSize, it.areaRatio, it.speedLevel, it.allowScrollTop, it.allowScrollBottom)
        }

    suspend fun save(detail: DanmakuSettings) {
        StoreProvider.get(context).edit {
            it[AppUtils.PLAYER_DANMAKU_ENABLED] = detail.danmakuEnabled
            it[AppUtils.PLAYER_DANMAKU_OPACITY] = detail.opacity
            it[AppUtils.PLAYER_DANMAKU_FONT_SIZE] = detail.fontSize
            it[AppUtils.PLAYER_DANMAKU_AREA] = detail.areaRatio
            it[AppUtils.PLAYER_DANMAKU_SPEED] = detail.speedLevel
            it[AppUtils.PLAYER_DANMAKU_ALLOW_TOP] = detail.allowScrollTop
            it[AppUtils.PLAYER_DANMAKU_ALLOW_BOTTOM] = detail.allowScrollBottom
        }
    }
}

/** The load a relaunch (retryPlayback -> launchPlayback) runs in its coroutine. */
fun interface StreamResolver {
    suspend fun load(
        autoPlay: Boolean, recorder: ProgressRecorder, restoreProgress: Boolean, mode: PlaybackMode,
        player: androidx.media3.exoplayer.ExoPlayer, resumePosition: androidx.compose.runtime.MutableLongState,
        session: PlayerData, playbackToken: androidx.compose.runtime.MutableLongState,
        errorMessage: MutableState<String?>,
    )
}

/** How the app is driven: the remote's D-pad or touch. */
enum class InputKind { Remote, Touch }

/** The input kind the screens are laid out for (the player shows touch controls only for Touch). */
val LocalInputKind = androidx.compose.runtime.staticCompositionLocalOf { InputKind.Remote }
