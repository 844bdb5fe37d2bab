/*
 * Fills an uploader-videos panel for the playing video in one coroutine. It loads playlist
 * metadata, resolves the owner mid, shows any cached list at once, fetches the list from the
 * network, then checks whether that owner is followed. invokeSuspend is a state machine keyed by
 * label: 0 starts, 1 resumes after metadata, 2 after the fetch, 3 after the follow check. Before
 * each suspension it saves scope, cacheKey and ownerMid in fields so the resumed call can read
 * them back. Each panel update is guarded by isTokenCurrent(token), so results for a superseded
 * request are logged and dropped.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import android.util.Log

/**
 * Callbacks and shared state come from the caller; create copies all of them into a new instance,
 * so each run starts at label 0 with its own fields.
 */
class FetchUpVideosCoroutine(
    val viewModel: PlaybackViewModel,
    val videoState: State<*>,
    val order: String,
    val readCache: (String) -> List<*>,
    val token: Long,
    val video: PlayerVideo,
    val isTokenCurrent: (Long) -> Boolean,
    val showCached: (List<VideoCard>) -> Unit,
    val showPanel: () -> Unit,
    val tokenSource: () -> Long,
    val cacheStore: MutableMap<String, List<*>>,
    val applyVideos: (List<VideoCard>) -> Unit,
    val onFollowStatus: (Boolean) -> Unit,
    val api: TintRelationHelper,
    completion: Continuation<*>?
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Kept across the suspension at label 2 so the resumed call can store the fetched list under
     * the same key; cleared before the follow check.
     */
    var cacheKey: String? = null
    var ownerMid: Long = 0
    var label: Int = 0
    /**
     * Scope used to launch the retry job; kept across the first suspensions and set to null before
     * the follow check, which does not need it.
     */
    var scope: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope?
        return (create(completion as Continuation<*>?, scope) as FetchUpVideosCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        val coroutine = FetchUpVideosCoroutine(
            viewModel, videoState, order, readCache, token, video, isTokenCurrent, showCached,
            showPanel, tokenSource, cacheStore, applyVideos, onFollowStatus, api, completion
        )
        coroutine.scope = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val videoState = this.videoState
        // Read on every invokeSuspend call, so a resumed step sees the video state at resume time
        // rather than at launch.
        val current = videoState.value as PlayerVideo
        val scope = this.scope as CoroutineScope?
        val state = label
        val emptyList = emptyList<Any?>()
        val unit = Unit
        val suspended: Any? = COROUTINE_SUSPENDED
        val mid: Long
        val followResult: Any?
        if (state == 3) {
            mid = ownerMid
            followResult = try {
                ResultChecks.throwOnFailure(result)
                result as Boolean
            } catch (e: Throwable) {
                ResultChecks.Failure(e)
            }
        } else {
            val key: String?
            val networkResult: Any?
            if (state == 2) {
                mid = ownerMid
                key = cacheKey
                networkResult = try {
                    ResultChecks.throwOnFailure(result)
                    result as List<*>
                } catch (e: Throwable) {
                    ResultChecks.Failure(e)
                }
            } else {
                val metadataResult: Any?
                if (state == 1) {
                    ResultChecks.throwOnFailure(result)
                    metadataResult = result
                } else if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    this.scope = scope
                    label = 1
                    metadataResult = suspend { viewModel.loadMetadata() }.startCoroutineUninterceptedOrReturn(this)
                    if (metadataResult === suspended) {
                        return suspended
                    }
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val metadata = metadataResult as PlaylistInfo?
                // Prefer the mid of the current video, then the one from the loaded metadata.
                mid = current.ownerMid.takeIf { it > 0L } ?: metadata?.ownerMid ?: 0L
                // Example: current.ownerMid 0, metadata ownerMid 42 and order "x" give mid 42 and
                // key "42:x"; with neither set, mid is 0 and the network step is skipped.
                key = "$mid:$order"
                val cached = UpVideoLists.forVideo(readCache.invoke(key!!) as List<*>, current)
                Log.i(
                    "BiliTVNative:UpVideos",
                    "resolved token=" + token + " bvid=" + video.bvid + " order=" + order + " ownerMid=" + mid +
                        " metadataMid=" + (metadata?.ownerMid ?: 0L) + " cache=" + cached.size
                )
                // The cached list is shown before any network call so the panel fills right away,
                // but only while this token is current and the cache has cards.
                if (isTokenCurrent.invoke(token) as Boolean && !cached.isEmpty()) {
                    showCached.invoke(cached)
                    showPanel.invoke()
                }
                if (mid <= 0L) {
                    Log.w(
                        "BiliTVNative:UpVideos",
                        "skip network token=" + token + " bvid=" + video.bvid + " order=" + order + ": ownerMid=0"
                    )
                    networkResult = emptyList
                } else {
                    networkResult = try {
                        val priority = RequestPriority.Interactive
                        // These fields are written before the call because a suspended return
                        // leaves this frame; the next invokeSuspend reads them back at label 2.
                        this.scope = scope
                        cacheKey = key
                        ownerMid = mid
                        label = 2
                        val fetched = suspend { TintRelationHelper.fetchUploaderVideos(api, mid, order, priority) }.startCoroutineUninterceptedOrReturn(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        fetched as List<*>
                    } catch (e: Throwable) {
                        ResultChecks.Failure(e)
                    }
                }
            }
            val failure = ResultChecks.exceptionOrNull(networkResult)
            if (failure != null) {
                Log.w(
                    "BiliTVNative:UpVideos",
                    "network failed token=" + token + " mid=" + mid + " order=" + order + " bvid=" + video.bvid +
                        ": " + ErrorFormatter.describe(failure)
                )
            }
            val failed = networkResult is ResultChecks.Failure
            // A failure becomes an empty list here, so a failed fetch and an empty response share
            // the cache fallback; failed still tells them apart for the retry.
            val network = (if (failed) emptyList else networkResult) as List<*>
            // A stale token discards the result entirely, and the follow check is skipped too.
            if (!(isTokenCurrent.invoke(token) as Boolean)) {
                val currentToken = tokenSource.invoke()
                val size = network.size
                Log.i("BiliTVNative:UpVideos", "discard token=" + token + " " + currentToken + " network=" + size)
                return unit
            }
            // Example: the network returns nothing and the cache under key holds 5 cards, so next
            // comes from those cards via forVideo and the log shows usedCacheFallback=true.
            val next = UpVideoLists.forVideo(
                if (network.isEmpty()) readCache.invoke(key!!) as List<*> else network,
                current
            )
            val empty = network.isEmpty()
            val cacheStore = this.cacheStore
            // Only a non-empty network list replaces the cache entry, so an empty or failed fetch
            // never erases cached cards.
            if (!empty) {
                cacheStore.put(key!!, network)
            }
            Log.i(
                "BiliTVNative:UpVideos",
                "apply token=" + token + " mid=" + mid + " order=" + order + " network=" + network.size +
                    " next=" + next.size + " usedCacheFallback=" + (network.isEmpty() && !next.isEmpty())
            )
            val applyVideos = this.applyVideos
            applyVideos.invoke(next)
            showPanel.invoke()
            // A retry is launched only when an owner was known and the fetch actually failed; an
            // empty successful response is not retried.
            if (mid > 0L && network.isEmpty() && failed) {
                scope!!.launch(
                    block =
                    UpVideosRetryJob(
                        isTokenCurrent, token, videoState, cacheStore, key!!, mid, order, applyVideos,
                        showPanel, api, video, null
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            followResult = try {
                // scope and cacheKey are no longer needed, so they are cleared; ownerMid is kept
                // for the log after resumption.
                this.scope = null
                cacheKey = null
                ownerMid = mid
                label = 3
                val checked = suspend { api.checkFollowState(mid) }.startCoroutineUninterceptedOrReturn(this)
                if (checked === suspended) {
                    return suspended
                }
                checked as Boolean
            } catch (e: Throwable) {
                ResultChecks.Failure(e)
            }
        }
        val followFailure = ResultChecks.exceptionOrNull(followResult)
        if (followFailure != null) {
            Log.w(
                "BiliTVNative:UpVideos",
                "follow check failed token=" + token + " mid=" + mid + ": " + ErrorFormatter.describe(followFailure)
            )
        }
        // A failed follow check counts as not following.
        val following = (if (followResult is ResultChecks.Failure) false else followResult) as Boolean
        // The token is checked again because it may have changed while the follow check was
        // suspended.
        if (!(isTokenCurrent.invoke(token) as Boolean)) {
            return unit
        }
        onFollowStatus.invoke(following)
        showPanel.invoke()
        return unit
    }
}
