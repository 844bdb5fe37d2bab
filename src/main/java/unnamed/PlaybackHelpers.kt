/*
 * Top-level helpers for a player screen, compiled into the PlayerOverlayKt facade alongside other
 * files. They reset overlay state held in Compose state holders, start at most one
 * playback-loading coroutine at a time, find the hosting Activity, build a DASH Representation XML
 * fragment, and step from a current value to a neighbouring entry of a list.
 */
@file:JvmName("PlayerOverlayKt")
@file:JvmMultifileClass

package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State

fun resetPlayerState(
    panel: ControlsState, resettable: GestureState, activeState: MutableState<Boolean>,
    panelTypeState: MutableState<PanelType>, selectionState: MutableState<Long?>, flagState: MutableState<Boolean>
): Unit {
    // While activeState is true nothing is reset; otherwise flagState is cleared last, after the
    // panel and gestures are reset.
    if (getStateBoolean(activeState)) return
    panelTypeState.value = PanelType.None
    selectionState.value = null
    panel.collapse()
    resettable.reset()
    setStateBoolean(flagState, false)
}
fun launchPlayback(
    scope: CoroutineScope, jobState: MutableState<Job?>, toastState: MutableState<Toast?>,
    host: HintState, pendingState: MutableState<Toast?>, primaryFlag: Boolean,
    keyHandler: ProgressRecorder, secondaryFlag: Boolean, mode: PlaybackMode,
    player: ExoPlayer, controller: MutableLongState, playerData: PlayerData,
    secondaryController: MutableLongState, routineState: MutableState<String?>, listener: StreamResolver
): Unit {
    // A job that is still running makes this call a no-op, so only one load runs at a time; a null
    // or finished job lets a new one start.
    if (jobState.value?.isActive == true) return
    toastState.value?.cancel()
    toastState.value = null
    hideHint(host, pendingState)
    // Starts the playback routine in the given scope and keeps its job in the state
    jobState.value = scope.launch(
        EmptyCoroutineContext, CoroutineStart.DEFAULT
    ) {
        listener.load(primaryFlag, keyHandler, secondaryFlag, mode, player, controller, playerData, secondaryController, routineState)
    }
}
fun findActivity(context: Context): Activity? {
    var ctx: Context = context
    // Unwraps ContextWrapper layers through baseContext until an Activity appears, and returns
    // null when a context is neither.
    while (ctx !is Activity) {
        ctx = ctx as? ContextWrapper ?: return null
        ctx = ctx.baseContext
    }
    return ctx
}
fun buildRepresentationXml(track: PlaybackTrack, idPrefix: String, contentType: String): String {
    val url = track.baseUrl
    val segmentBase = track.segmentBase
    val safeUrl = escapeXml(url)
    // Width and height are added only when contentType is exactly "video". The id joins idPrefix
    // and track.id with an underscore; the URL, codecs and ranges are escaped.
    val dimensionAttributes = if (contentType == "video") " width=\"${track.width}\" height=\"${track.height}\"" else ""
    
    return """
    <Representation id="${idPrefix}_${track.id}" bandwidth="${track.bandwidth}" codecs="${escapeXml(track.codecs)}"$dimensionAttributes>
      <BaseURL>$safeUrl</BaseURL>
      <SegmentBase indexRange="${escapeXml(segmentBase.indexRange)}">
        <Initialization range="${escapeXml(segmentBase.initialization)}" />
      </SegmentBase>
    </Representation>
  """.trimIndent()
}
// Without an exact match, starts from the first value not below the given one (or the first element).
fun findAdjacentFloat(value: Float, values: List<Float>, offset: Int): Float {
    // The list must not be empty. Example: value 1.3, values [0.5, 1.0, 1.5, 2.0], offset 1 gives
    // start index 2, then index 3, which is 2.0; an offset past either end clamps to the first or
    // last element.
    val exactIndex: Int = values.indexOf(value)
    val matchedIndex: Int? = if (exactIndex < 0) null else exactIndex
    val safeStart: Int = matchedIndex ?: run {
        var position = 0
        var found = -1
        for (item in values) {
            if (item >= value) {
                found = position
                break
            }
            position++
        }
        if (found >= 0) found else null
    } ?: 0
    return values[(safeStart + offset).coerceIn(0, values.size - 1)]
}
fun findAdjacentInt(value: Int, offset: Int, values: List<Int>): Int {
    // Uses the same lookup and clamping as findAdjacentFloat, with Int values and offset taken
    // before the list.
    val exactIndex: Int = values.indexOf(value)
    val matchedIndex: Int? = if (exactIndex < 0) null else exactIndex
    val safeStart: Int = matchedIndex ?: run {
        var position = 0
        var found = -1
        for (item in values) {
            if (item >= value) {
                found = position
                break
            }
            position++
        }
        if (found >= 0) found else null
    } ?: 0
    return values[(safeStart + offset).coerceIn(0, values.size - 1)]
}
