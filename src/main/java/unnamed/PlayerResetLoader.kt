/*
 * Clears every playback-related state holder and the player, asks the view model to resolve
 * playback, then builds a DASH media source and starts playing. It runs as a coroutine state
 * machine. Label 0 does the reset and starts resolvePlayback, label 1 receives that result after a
 * suspension, and both paths continue into the same setup code. All state is shared with callers
 * through the state holders passed in, so each write here is visible wherever they are read. A
 * null result ends the run, and a non-cancellation exception during setup goes to
 * playbackViewModel.setError.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.content.Context
import androidx.media3.datasource.DataSchemeDataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import com.kirin.bilitv.R
import okhttp3.OkHttpClient
import java.util.concurrent.CancellationException

/**
 * Every parameter is a captured value, and create copies all of them into a new instance for each
 * run.
 */
class PlayerResetLoader(
    val gestureState: GestureState,
    val position: MutableLongState,
    val duration: MutableLongState,
    val bufferedPosition: MutableLongState,
    val player: ExoPlayer,
    val hint: HintState,
    val playbackViewModel: PlaybackViewModel,
    val playbackContext: PlaybackContext,
    val source: PlaybackSource,
    val appContext: Context,
    val httpClient: OkHttpClient,
    val hintToast: MutableState<Toast?>,
    val pendingSeek: MutableState<Long?>,
    val paused: MutableState<Boolean>,
    val codecLabel: MutableState<String>,
    val danmaku: MutableState<List<Any>>,
    val loadJob: MutableState<Job?>,
    val loadGeneration: MutableLongState,
    val comments: MutableState<List<Any>>,
    val commentsLoading: MutableState<Boolean>,
    val playedMs: MutableLongState,
    val chapters: MutableState<List<Any>>,
    val seenDanmakuIds: MutableState<Set<Any>>,
    val blockedDanmakuIds: MutableState<Set<Any>>,
    val lastDanmakuTime: MutableLongState,
    val isEnded: MutableState<Boolean>,
    val progressRecorder: State<ProgressRecorder>,
    val playbackSpeed: MutableFloatState,
    val seekGeneration: MutableLongState,
    continuation: Continuation<*>?,
) : CoroutineImpl(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before start, 1 while resolvePlayback is pending; other values reach illegalState.
     */
    var label = 0

    /**
     * Each call runs on a fresh instance from create, so label always starts at 0.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<Any?>, scope) as PlayerResetLoader).invokeSuspend(Unit)
    }

    /**
     * The CoroutineScope passed as value is not kept; the setup code does not need it.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        return PlayerResetLoader(
            gestureState, position, duration, bufferedPosition, player, hint, playbackViewModel,
            playbackContext, source, appContext, httpClient, hintToast, pendingSeek, paused, codecLabel, danmaku, loadJob, loadGeneration,
            comments, commentsLoading, playedMs, chapters, seenDanmakuIds, blockedDanmakuIds, lastDanmakuTime, isEnded, progressRecorder, playbackSpeed,
            seekGeneration, completion,
        )
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        val loadOutcome: Any?
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A failed resolvePlayback is rethrown here, outside the try below, so it does not
            // reach setError.
            ResultChecks.throwOnFailure(o)
            loadOutcome = o
        } else {
            ResultChecks.throwOnFailure(o)
            // The whole reset runs before the load starts, so readers see cleared values while
            // resolvePlayback is pending.
            hideHint(hint, hintToast)
            pendingSeek.value = null
            gestureState.reset()
            position.longValue = 0L
            duration.longValue = 0L
            bufferedPosition.longValue = 0L
            paused.value = false
            codecLabel.value = ""
            val emptyList = emptyList<Any>()
            danmaku.value = emptyList
            // Any load job still in loadJob is cancelled before the slot is cleared.
            val previousJob = loadJob.value as Job?
            if (previousJob != null) {
                previousJob.cancel(null)
            }
            loadJob.value = null
            // Incremented on every run, for example 4 to 5, so the value differs from the one any
            // earlier load saw.
            loadGeneration.longValue = loadGeneration.longValue + 1L
            comments.value = emptyList
            commentsLoading.value = false
            playedMs.longValue = 0L
            chapters.value = emptyList
            val emptySet = emptySet<Any>()
            seenDanmakuIds.value = emptySet
            blockedDanmakuIds.value = emptySet
            lastDanmakuTime.longValue = 0L
            isEnded.value = false

            // Removes every media item from the player's playlist.
            player.clearMediaItems()
            hint.visible.value = false
            // Both messages are read from resources before suspending and passed in for
            // resolvePlayback's error cases.
            val missingCidMessage = appContext.getString(R.string.player_error_missing_cid)
            val emptyTracksMessage = appContext.getString(R.string.player_error_empty_tracks)
            // label is set first, so if resolvePlayback suspends, the resume enters the label 1
            // branch with its result.
            this.label = 1
            loadOutcome = suspend { playbackViewModel.resolvePlayback(playbackContext, source, missingCidMessage, emptyTracksMessage) }.startCoroutineUninterceptedOrReturn(this)
            if (loadOutcome === suspended) {
                return suspended
            }
        }
        // A null result ends the run with the player cleared and no error set.
        val result = loadOutcome as PlaybackResult? ?: return Unit
        // Runs outside the try, so an exception from recordProgress is not turned into setError.
        recordProgress(playbackViewModel, progressRecorder, result.resumePositionMs)
        try {
            val playInfo = result.playInfo
            val firstStream = playInfo.videoStreams.firstOrNull() as PlaybackTrack?
            val streamLabel: String?
            if (firstStream != null) {
                // A codec string that labelFor does not recognize gives "", and a list with no
                // video streams gives null, which also becomes "" below.
                streamLabel = StreamLabels.labelFor(firstStream.codecs) ?: ""
            } else {
                streamLabel = null
            }
            codecLabel.value = streamLabel ?: ""
            val headers = playInfo.headers
            // The HTTP factory sends a fixed user agent plus the play info's headers.
            // DefaultDataSource.Factory wraps it so that non-HTTP URIs are handled too.
            val httpFactory = OkHttpDataSource.Factory(httpClient)
            httpFactory.setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36")
            val headerMap = headers.toMap()
            // Replaces the default request headers of the HTTP data source, so the default
            // headers are fully replaced by this response's headers.
            httpFactory.setDefaultRequestProperties(headerMap)
            val dataSourceFactory = DefaultDataSource.Factory(appContext, httpFactory)
            // The item's MPD is a data: URI, which media3 cannot load as a manifest (its CMCD step reads the
            // URI's query), so it is parsed here and handed over with the item.
            val item = buildDashMediaItem(playInfo)
            // A media item with no local configuration throws here, and the catch turns that into
            // setError, with "" if the message is null.
            val uri = item.localConfiguration!!.uri
            val manifest = DashManifestParser().parse(uri, DataSourceInputStream(DataSchemeDataSource(), DataSpec(uri)))
            val mediaSource = DashMediaSource.Factory(dataSourceFactory).createMediaSource(manifest, item)
            player.setMediaSource(mediaSource)
            player.prepare()
            // The saved speed is applied; the pitch is kept from the current playback parameters.
            val speed = playbackSpeed.floatValue
            // Uses the speed held in playbackSpeed, so a speed chosen earlier carries over to the
            // new item.
            player.setPlaybackSpeed(speed)
            val resumePosition = result.resumePositionMs
            // Seek only for a positive resume position. seekGeneration is bumped so each seek yields
            // a new value.
            if (resumePosition > 0L) {
                // For example, 90000 seeks to 90 s, sets position to 90000 and raises
                // seekGeneration by one. A value of 0 or below leaves the start position and
                // position at the 0 set by the reset.
                player.seekTo(resumePosition)
                position.longValue = result.resumePositionMs
                seekGeneration.longValue = seekGeneration.longValue + 1L
            }
            // Playback starts by itself once prepare completes.
            player.playWhenReady = true
            paused.value = false
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so that it stops the coroutine instead of appearing as a
            // playback error.
            throw exception
        } catch (exception: Exception) {
            val message = exception.message
            // Setup stops at the first failing step, and the step's message, or "" if it has none,
            // is shown through the view model.
            playbackViewModel.setError(message ?: "")
        }
        return Unit
    }
}
