/*
 * Retries fetching an uploader's video list after a short pause and applies the result only while
 * the caller's token is still current. The token is checked twice, once after the pause before
 * fetching and once after the fetch before applying, because either wait can outlast it. A
 * non-empty network list that gives a non-empty list for the current video is cached under
 * cacheKey, passed to applyVideos, and then showPanel is called. Any failure is logged and treated
 * as an empty list, so nothing is applied.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import android.util.Log

class UpVideosRetryJob(
    val isTokenCurrent: (Long) -> Boolean,
    val token: Long,
    val videoState: State<*>,
    val cacheStore: MutableMap<String, List<*>>,
    val cacheKey: String,
    val mid: Long,
    val order: String,
    val applyVideos: (List<VideoCard>) -> Unit,
    val showPanel: () -> Unit,
    val repository: TintRelationHelper,
    val video: PlayerVideo,
    continuation: Continuation<*>?,
) : CoroutineImpl(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point. Any value other than 0, 1 or 2 reaches illegalState.
     */
    var label = 0
    /**
     * Holds the scope given to create until the fetch starts, and is cleared then.
     */
    var scope: Any? = null

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val coroutineScope = receiver as CoroutineScope
        return (create(completion as Continuation<*>?, coroutineScope) as UpVideosRetryJob).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        val job = UpVideosRetryJob(
            isTokenCurrent, token, videoState, cacheStore, cacheKey, mid, order, applyVideos, showPanel, repository,
            video, completion,
        )
        job.scope = value
        return job
    }

    /**
     * State 0 waits 1200 ms, then checks the token and fetches. State 1 resumes after the wait,
     * and state 2 receives the fetch result. Fetch failures are wrapped in ResultChecks.Failure rather than thrown.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val currentScope = scope as CoroutineScope?
        val state = label
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any
        if (state == 2) {
            // A fetch that resumes with a failure is caught here too, so direct and resumed fetch
            // results reach the same handling below.
            outcome = try {
                ResultChecks.throwOnFailure(o)
                o as List<*>
            } catch (exception: Throwable) {
                ResultChecks.Failure(exception)
            }
        } else {
            if (state == 0) {
                ResultChecks.throwOnFailure(o)
                scope = currentScope
                label = 1
                if (SuspendCalls.delay(1200L, this) === suspended) {
                    return suspended
                }
            } else if (state == 1) {
                ResultChecks.throwOnFailure(o)
            } else {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A token isTokenCurrent rejects stops the retry before any network fetch.
            if (!(isTokenCurrent.invoke(token) as Boolean)) {
                return unit
            }
            outcome = try {
                scope = null
                // label becomes 2 before the fetch starts, so a suspended fetch resumes into the
                // label 2 branch.
                label = 2
                val fetched = suspend { TintRelationHelper.fetchUploaderVideos(repository, mid, order, RequestPriority.Recovery) }.startCoroutineUninterceptedOrReturn(this)
                if (fetched === suspended) {
                    return suspended
                }
                fetched as List<*>
            } catch (exception: Throwable) {
                ResultChecks.Failure(exception)
            }
        }
        // Failures are only logged, with token, mid, order and the video's bvid, and then fall
        // through as an empty list.
        val error = ResultChecks.exceptionOrNull(outcome)
        if (error != null) {
            Log.w(
                "BiliTVNative:UpVideos",
                "background retry failed token=$token mid=$mid order=$order bvid=${video.bvid}: ${ErrorFormatter.describe(error)}",
            )
        }
        val videos = (if (outcome is ResultChecks.Failure) emptyList<Any?>() else outcome) as List<*>
        // The token is checked again because the fetch may have taken long enough for it to go
        // stale.
        if (!videos.isEmpty() && isTokenCurrent.invoke(token) as Boolean) {
            // Uses videoState's value as read now, not when the job was created.
            val next = UpVideoLists.forVideo(videos, videoState.value as PlayerVideo)
            if (!next.isEmpty()) {
                // The full network list is cached, not the filtered one. For example, 30 fetched
                // and 12 kept logs network=30 next=12.
                cacheStore.put(cacheKey, videos)
                Log.i(
                    "BiliTVNative:UpVideos",
                    "background apply token=$token mid=$mid order=$order network=${videos.size} next=${next.size}",
                )
                applyVideos.invoke(next)
                // The panel is shown only after applyVideos has received the new list.
                showPanel.invoke()
            }
        }
        return unit
    }
}
