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

fun resetPlayerState(
    panel: PanelState, resettable: sd2, activeState: MutableState<Any?>,
    panelTypeState: MutableState<Any?>, selectionState: MutableState<Any?>, flagState: MutableState<Any?>
): Unit {
    // Nothing is reset while the active flag is true.
    if (isActive(activeState)) return
    panelTypeState.value = PanelType.None
    selectionState.value = null
    panel.collapse()
    resettable.a()
    setStateBoolean(flagState, false)
}
fun launchPlayback(
    scope: CoroutineScope, jobState: MutableState<Any?>, toastState: MutableState<Any?>,
    host: u72, pendingState: MutableState<Any?>, primaryFlag: Boolean,
    keyHandler: KeyEventHandler, secondaryFlag: Boolean, mode: PlaybackMode,
    player: ExoPlayer, controller: Controller, dialogState: DialogState,
    secondaryController: Controller, routineState: MutableState<Any?>, listener: Listener
): Unit {
    // Does nothing when the stored job's b() is true. A null job goes on to launch.
    if ((jobState.value as Job?)?.isActive == true) return
    (toastState.value as Toast?)?.cancel()
    toastState.value = null
    cancelPending(host, pendingState)
    // Starts the playback routine in the given scope and keeps its job in the state
    jobState.value = scope.launch(
        EmptyCoroutineContext, CoroutineStart.DEFAULT, PlaybackRoutine(
            primaryFlag, keyHandler, listener, secondaryFlag, mode, player,
            controller, dialogState, secondaryController, routineState, null
        ) as suspend CoroutineScope.() -> Unit
    )
}
fun getPositionMs2(controller: Controller): Long = controller.getPosition()
fun setLoadingState(state: MutableState<Any?>, value: Boolean): Unit {
    state.value = value
}
fun setEnabledState(state: MutableState<Any?>, value: Boolean): Unit {
    state.value = value
}
fun setVisibleState(state: MutableState<Any?>, value: Boolean): Unit {
    state.value = value
}
/**
 * The cast throws if the value is null or not a Boolean.
 */
fun isReady(state: MutableState<Any?>): Boolean = state.value as Boolean
fun isEnabled(state: MutableState<Any?>): Boolean = state.value as Boolean
fun isActive(state: MutableState<Any?>): Boolean = state.value as Boolean
fun setPlayingState(state: MutableState<Any?>, value: Boolean): Unit {
    state.value = value
}
fun getTextValue(state: MutableState<Any?>): String = state.value as String
fun getTrackList(state: MutableState<Any?>): List<PlaybackTrack> =
        state.value as List<PlaybackTrack>
fun getSegmentList(state: MutableState<Any?>): List<HlsSegment> =
        state.value as List<HlsSegment>
fun getOptionsMap(state: MutableState<Any?>): Map<Int, String> =
        state.value as Map<Int, String>
fun getPlayerState(state: MutableState<Any?>): Job? = state.value as Job?
fun findActivity(context: Context): Activity? {
    var ctx: Context = context
    // Walks the ContextWrapper chain through baseContext. Any non-wrapper that is not an Activity
    // ends the walk with null.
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
    // Only video representations carry width and height.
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
        // A value above every element has no match, so the search falls back to index 0, the first
        // element, not the last.
        if (found >= 0) found else null
    } ?: 0
    // The index is clamped to the list bounds. With [0.5, 1.0, 1.5, 2.0], value 1.2 and offset 1,
    // the start is 2 (1.5) and the result is 2.0; offset -5 gives 0.5. An empty list throws,
    // because the range 0..-1 is empty.
    return values[(safeStart + offset).coerceIn(0, values.size - 1)]
}
/**
 * This follows the same rules as findAdjacentFloat, but offset comes before the list here.
 */
fun findAdjacentInt(value: Int, offset: Int, values: List<Int>): Int {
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
