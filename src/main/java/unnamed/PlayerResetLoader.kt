package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.content.Context
import android.util.Pair
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import com.kirin.bilitv.R
import java.util.Random
import java.util.concurrent.CancellationException

/**
 * Coroutine body with two states: label 0 resets all playback state, empties the playlist and
 * starts loadPlayback, and label 1 resumes with that load's result.
 */
class PlayerResetLoader(
    val sessionStore: PlaybackSessionStore,
    val controllerA: MutableLongState,
    val controllerB: MutableLongState,
    val controllerC: MutableLongState,
    val player: ExoPlayer,
    val playbackState: PlaybackState,
    val playbackViewModel: PlaybackViewModel,
    val navigator: Navigator,
    val clock: Clock,
    val appContext: Context,
    val httpClient: yy1,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val stateC: MutableState<Any?>,
    val stateD: MutableState<Any?>,
    val stateE: MutableState<Any?>,
    val stateF: MutableState<Any?>,
    val controllerD: MutableLongState,
    val stateG: MutableState<Any?>,
    val stateH: MutableState<Any?>,
    val controllerE: MutableLongState,
    val stateI: MutableState<Any?>,
    val stateJ: MutableState<Any?>,
    val stateK: MutableState<Any?>,
    val controllerF: MutableLongState,
    val stateL: MutableState<Any?>,
    val stateM: MutableState<Any?>,
    val playbackSpeed: MutableFloatState,
    val controllerG: MutableLongState,
    continuation: Continuation<*>?,
) : CoroutineImpl(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<Any?>, scope) as PlayerResetLoader).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        return PlayerResetLoader(
            sessionStore, controllerA, controllerB, controllerC, player, playbackState, playbackViewModel,
            navigator, clock, appContext, httpClient, stateA, stateB, stateC, stateD, stateE, stateF, controllerD,
            stateG, stateH, controllerE, stateI, stateJ, stateK, controllerF, stateL, stateM, playbackSpeed,
            controllerG, completion,
        )
    }

    /**
     * Any label other than 0 or 1 means a resume arrived before invoke, so it reports that and
     * returns null.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        val loadOutcome: Any?
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(o)
            loadOutcome = o
        } else {
            ResultChecks.throwOnFailure(o)
            PlayerStateHelpers.resetPlaybackState(playbackState, stateA)
            stateB.value = null
            sessionStore.clear()
            controllerA.longValue = 0L
            controllerB.longValue = 0L
            controllerC.longValue = 0L
            PlayerStateHelpers.setLoading(stateC, false)
            stateD.value = ""
            val emptyList = emptyList<Any?>()
            stateE.value = emptyList
            // Cancel the previous job before dropping its reference, so it cannot keep writing
            // state after this reset.
            val previousJob = stateF.value as Job?
            if (previousJob != null) {
                previousJob.cancel(null)
            }
            stateF.value = null
            // This is incremented, not zeroed, so every reset produces a value that differs from
            // the one before.
            controllerD.longValue = controllerD.longValue + 1L
            stateG.value = emptyList
            PlayerStateHelpers.setSeeking(stateH, false)
            controllerE.longValue = 0L
            stateI.value = emptyList
            val emptyMap = emptyMap<Any?, Any?>()
            stateJ.value = emptyMap
            stateK.value = emptyMap
            controllerF.longValue = 0L
            stateL.value = false

            // Removes every media item from the player's playlist.
            val impl = player as yo0
            val holders = impl.p
            impl.X()
            val size = holders.size
            // Equals size, so the removal range [0, min) covers every media item.
            val min = Math.min(Int.MAX_VALUE, size)
            if (size > 0 && min != 0) {
                val playbackInfo = impl.o0
                val windowIndex = impl.o(playbackInfo)
                val contentPosition = impl.f(playbackInfo)
                val oldTimeline = playbackInfo.a
                impl.I++
                for (index in min - 1 downTo 0) {
                    holders.removeAt(index)
                }
                val shuffleOrder = impl.P
                val shuffled = shuffleOrder.b
                // Rebuild the shuffle order: entries below min are dropped and the rest shift down
                // by min, keeping their relative order. Example: [3,0,4,1] with min 2 becomes
                // [1,2].
                val remaining = IntArray(shuffled.size - min)
                var removedCount = 0
                for (position in shuffled.indices) {
                    var value = shuffled[position]
                    if (value >= 0 && value < min) {
                        removedCount++
                    } else {
                        val target = position - removedCount
                        if (value >= 0) {
                            value -= min
                        }
                        remaining[target] = value
                    }
                }
                // The new Random is seeded from the previous order's generator, so the shuffle
                // sequence continues from it.
                val seed = shuffleOrder.a.nextLong()
                val random = Random(seed)
                impl.P = c13(remaining, random)
                val newTimeline = zd2(impl.p, impl.P)
                var pair: Pair<*, *>
                // If both timelines have items, keep the old period when it still exists, or else
                // map it to a window. If only the new timeline is empty, use index -1 and
                // Long.MIN_VALUE + 1, which is media3's unset time.
                if (!oldTimeline.p() && !newTimeline.p()) {
                    pair = oldTimeline.i(impl.a, impl.o, windowIndex, an3.F(contentPosition))
                    val periodUid = pair.first
                    if (newTimeline.b(periodUid) == -1) {
                        val newWindowIndex = fp0.T(impl.a, impl.o, impl.G, impl.H, periodUid, oldTimeline, newTimeline)
                        if (newWindowIndex != -1) {
                            val window = impl.a
                            newTimeline.m(newWindowIndex, window, 0L)
                            pair = impl.B(newTimeline, newWindowIndex, an3.Q(window.k))
                        } else {
                            pair = impl.B(newTimeline, -1, -9223372036854775807L)
                        }
                    }
                } else {
                    val clearsAll = !oldTimeline.p() && newTimeline.p()
                    pair = impl.B(
                        newTimeline,
                        if (clearsAll) -1 else windowIndex,
                        if (clearsAll) -9223372036854775807L else contentPosition,
                    )
                }
                var newInfo = impl.A(playbackInfo, newTimeline, pair)
                val playbackStateValue = newInfo.e
                // If state is neither 1 nor 4, the old window was among those removed and its
                // period can't be mapped, the state is forced to 4.
                if (playbackStateValue != 1 && playbackStateValue != 4 && windowIndex >= 0 && windowIndex < min) {
                    val oldPeriodUid = playbackInfo.b.a
                    if (fp0.T(impl.a, impl.o, impl.G, impl.H, oldPeriodUid, oldTimeline, newTimeline) == -1) {
                        newInfo = yo0.z(newInfo, 4)
                    }
                }
                val internalPlayer = impl.l
                val newShuffleOrder = impl.P
                val handler = internalPlayer.p
                val message = s93.b()
                // Send the removed range [0, min) and the new shuffle order to the internal
                // player's handler.
                message.a = handler.a.obtainMessage(20, 0, min, newShuffleOrder)
                message.b()
                impl.V(newInfo, 0, newInfo.b.a != impl.o0.b.a, 4, impl.l(newInfo), -1, false)
            }
            playbackState.active.value = false
            val missingCidMessage = appContext.getString(R.string.player_error_missing_cid)
            val emptyTracksMessage = appContext.getString(R.string.player_error_empty_tracks)
            // Set the label before the call, so a suspended load resumes in state 1.
            this.label = 1
            loadOutcome = playbackViewModel.loadPlayback(navigator, clock, missingCidMessage, emptyTracksMessage, this)
            if (loadOutcome === suspended) {
                return suspended
            }
        }
        // A null load result ends the run with no media source set.
        val result = loadOutcome as PlaybackLoadResult? ?: return Unit
        PlayerStateHelpers.updateResumePosition(playbackViewModel, stateM, result.resumePositionMs)
        try {
            val playInfo = result.playInfo
            // Only the first video stream's codec sets the label. An unknown codec gives "", and
            // no streams also gives "".
            val firstStream = playInfo.videoStreams.firstOrNull() as VideoStream?
            val streamLabel: String?
            if (firstStream != null) {
                streamLabel = StreamLabels.labelFor(firstStream.codec) ?: ""
            } else {
                streamLabel = null
            }
            stateD.value = streamLabel ?: ""
            val headers = playInfo.headers
            val httpFactory = hf(httpClient)
            // Replace the factory's user agent before any request is built from it.
            httpFactory.l = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36"
            val headerMap = RequestHeaders.toMap(headers)
            // Replaces the default request headers of the HTTP data source.
            val requestProperties = httpFactory.j as n71
            // Reset k, then clear and refill the header map in one synchronized block, so the
            // default headers are fully replaced by this response's headers.
            synchronized(requestProperties) {
                requestProperties.k = null
                (requestProperties.j as HashMap<Any?, Any?>).clear()
                (requestProperties.j as HashMap<Any?, Any?>).putAll(headerMap)
            }
            val dataSourceFactory = n71(appContext, httpFactory)
            val mediaSource = DashMediaSource.Factory(dataSourceFactory).a(PlayerStateHelpers.buildMediaItem(playInfo))
            (player as yo0).L(mediaSource)
            (player as yo0).D()
            // The saved speed is applied, and parameters.b is kept from the current playback
            // parameters.
            val speed = playbackSpeed.floatValue
            val impl = player as yo0
            impl.X()
            val parameters = impl.o0.o
            impl.O(j62(speed, parameters.b))
            val resumePosition = result.resumePositionMs
            // Seek only for a positive resume position. controllerG is bumped so each seek yields
            // a new value.
            if (resumePosition > 0L) {
                (player as yo0).H(resumePosition)
                controllerA.longValue = result.resumePositionMs
                controllerG.longValue = controllerG.longValue + 1L
            }
            (player as yo0).N(true)
            PlayerStateHelpers.setLoading(stateC, false)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val message = exception.message
            // An exception without a message posts an empty string.
            playbackViewModel.postError(message ?: "")
        }
        return Unit
    }
}
