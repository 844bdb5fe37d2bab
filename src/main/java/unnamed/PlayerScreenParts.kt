package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A centred message with one action button under it (the player's error screen); the button takes the focus when it shows. */
@Composable
fun MessageBlock(message: String, actionText: String, onAction: () -> Unit) {
    val actionFocus = remember { FocusRequester() }
    LaunchedEffect(actionFocus) { actionFocus.requestFocus() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(message, color = Color(PlayerColors.PRIMARY_TEXT.toULong()), fontSize = TextViews.textUnit(PlayerTextSizes.ROW_TITLE))
            Text(
                actionText,
                modifier = Modifier.focusRequester(actionFocus).background(Color(PlayerColors.FOCUSED_BACKGROUND.toULong()), RoundedCornerShape(22.dp))
                    .clickable(onClick = onAction).padding(horizontal = 24.dp, vertical = 10.dp),
                color = Color(PlayerColors.PRIMARY_TEXT.toULong()),
                fontSize = TextViews.textUnit(PlayerTextSizes.LABEL),
            )
        }
    }
}

/** A LaunchedEffect body as a value, so the effects can remember it. */
fun effectBlock(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = block

/** A DisposableEffect body as a value, so the effects can remember it. */
fun disposableBlock(block: DisposableEffectScope.() -> DisposableEffectResult): DisposableEffectScope.() -> DisposableEffectResult = block

/**
 * The danmaku layer over the video: hosts the danmaku engine's view, hands it the loaded danmaku
 * and the playback position (again after every committed seek), and applies the settings through
 * EditDispatcher kind 4 (DanmakuSettings's rows as RenderSettings: opacity, font size, area, speed, top
 * and bottom). It runs while the video plays on (not ended or paused) in a focused window.
 */
@Composable
fun DanmakuOverlay(
    items: List<Any>,
    settings: DanmakuSettings,
    position: MutableLongState,
    seekGeneration: Long,
    ended: Boolean,
    paused: Boolean,
    speed: Float,
    windowFocused: Boolean,
    modifier: Modifier,
) {
    if (!settings.danmakuEnabled) return
    val density = LocalDensity.current
    val viewportHeight = LocalWindowInfo.current.containerSize.height.toFloat()
    val view = remember { mutableStateOf<DanmakuView?>(null) }
    val applied = remember { arrayOfNulls<DanmakuConfigKey>(1) }
    val render = RenderSettings(
        settings.danmakuEnabled, settings.opacity, settings.fontSize, settings.areaRatio, settings.speedLevel,
        settings.allowScrollTop, settings.allowScrollBottom,
    )
    val key = DanmakuConfigKey(render, with(density) { render.fontSize.sp.toPx() }, viewportHeight, speed, false)
    @Suppress("UNCHECKED_CAST")
    AndroidView(
        factory = { DanmakuView(it) },
        modifier = modifier.fillMaxSize(),
        update = EditDispatcher(applied, view, key, 4) as (DanmakuView) -> Unit,
    )
    val controller = view.value?.controller ?: return
    LaunchedEffect(controller, items) {
        controller.setData(items.filterIsInstance<Danmaku>().map {
            DanmakuData(it.time, if (it.mode == DanmakuMode.Top) 1002 else 1001, it.text, it.color and 0xFFFFFF)
        })
        controller.seekTo(position.longValue)
    }
    LaunchedEffect(controller, seekGeneration) { controller.seekTo(position.longValue) }
    val running = !ended && !paused && windowFocused
    LaunchedEffect(controller, running) { if (running) controller.start(position.longValue) else controller.pause() }
}
