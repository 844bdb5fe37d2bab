/*
 * Runs one of four suspend bodies from a single continuation object: a scroll-into-view animation,
 * a danmaku load for the playing video, a related-videos fetch and a smart-selection lookup for
 * text. Each constructor stores its inputs in the shared slots first to fourth, cid and receiver.
 * invoke calls create, which copies those slots into a fresh instance tied to the given
 * completion, and then starts invokeSuspend on that copy. invokeSuspend branches on caseId and
 * then on state, which is 0 on entry and 1 after a suspended call resumes. Any other state goes to
 * Errors.illegalState and returns null.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.ui.text.input.OffsetMapping
import kotlinx.coroutines.Job

// One suspend block class serving four coroutine bodies; caseId selects the body that runs.
class DanmakuLoadContinuation : CoroutineImpl, (Any?, Any?) -> Any? {
    // Resume point of the running body.
    @JvmField
    var state: Int = 0

    /**
     * Set by the constructor and never changed: 0 scroll, 1 danmaku, 2 related feed, 3 text
     * selection. create and invokeSuspend route on it, and any value other than 0 to 2 takes the
     * text-selection path.
     */
    @JvmField
    val caseId: Int

    /**
     * first to fourth are untyped slots whose meaning depends on caseId, so every read casts them
     * back to the type that the matching constructor stored.
     */
    @JvmField
    val first: Any?

    @JvmField
    var cid: Long = 0L

    /**
     * In case 1 this holds the danmaku list state that gets written. In case 3 it holds the
     * previously known range that the new selection is compared against.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * For the text-selection case, the helper goes straight into receiver. create then carries it
     * over and ignores the invoke value.
     */
    constructor(
        helper: TextClassificationHelper,
        text: String,
        cid: Long,
        range: TextRangeValue?,
        cache: TextFieldSelectionManager,
        coordinator: OffsetMapping,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        caseId = 3
        receiver = helper
        first = text
        this.cid = cid
        second = range
        third = cache
        fourth = coordinator
    }

    /**
     * For the danmaku case, no cid is taken here. cid is filled in from the video only when the
     * fetch begins, so it can be read back on resume.
     */
    constructor(
        video: PlayerVideo,
        danmakuState: MutableState<*>,
        settingsState: MutableState<*>,
        playerData: PlayerData,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        caseId = 1
        first = video
        second = danmakuState
        third = settingsState
        fourth = playerData
    }

    /**
     * For the related-feed case, requestToken is kept in cid and later passed to isCurrent, which
     * decides whether the result is still wanted.
     */
    constructor(
        isCurrent: (Long, PanelType) -> Boolean,
        requestToken: Long,
        onPage: (List<VideoCard>, Int) -> Unit,
        showPanel: () -> Unit,
        relatedFeed: RelatedFeed,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        caseId = 2
        first = isCurrent
        this.cid = requestToken
        second = onPage
        third = showPanel
        fourth = relatedFeed
    }

    /**
     * For the scroll case, the Job is carried in fourth and handed to the EditDispatcher once the
     * body starts.
     */
    constructor(
        animator: ScrollDecayAnimator,
        playerState: ScrollHost,
        request: BringIntoViewSpec,
        cid: Long,
        describer: Job,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        caseId = 0
        first = animator
        second = playerState
        third = request
        this.cid = cid
        fourth = describer
    }

    /**
     * Starts invokeSuspend with Unit on a fresh copy, so the state-0 check on result finds no
     * failure and the body begins from the start.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, value) as DanmakuLoadContinuation).invokeSuspend(Unit)

    /**
     * For cases 0 to 2, the invoke value becomes receiver of the new block. Case 3 passes its
     * stored helper along and drops value.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        when (caseId) {
            0 -> {
                val block = DanmakuLoadContinuation(
                    first as ScrollDecayAnimator,
                    second as ScrollHost,
                    third as BringIntoViewSpec,
                    cid,
                    fourth as Job,
                    completion,
                )
                block.receiver = value
                return block
            }
            1 -> {
                val block = DanmakuLoadContinuation(
                    first as PlayerVideo,
                    second as MutableState<*>,
                    third as MutableState<*>,
                    fourth as PlayerData,
                    completion,
                )
                block.receiver = value
                return block
            }
            2 -> {
                val block = DanmakuLoadContinuation(
                    first as (Long, PanelType) -> Boolean,
                    cid,
                    second as (List<VideoCard>, Int) -> Unit,
                    third as () -> Unit,
                    fourth as RelatedFeed,
                    completion,
                )
                block.receiver = value
                return block
            }
            else -> return DanmakuLoadContinuation(
                receiver as TextClassificationHelper,
                first as String,
                cid,
                second as TextRangeValue?,
                third as TextFieldSelectionManager,
                fourth as OffsetMapping,
                completion,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val request = third as BringIntoViewSpec
                val playerState = second as ScrollHost
                val animator = first as ScrollDecayAnimator
                when (state) {
                    0 -> {
                        // Before animating, animator.value is seeded with the delta from
                        // calculateScrollDelta for the target request and cid.
                        ResultChecks.throwOnFailure(result)
                        val scope = receiver as ScrollRef
                        animator.value = ContentInView.calculateScrollDelta(playerState, request, cid)
                        val describer = fourth as Job
                        val dispatcher = EditDispatcher(playerState, animator, describer, scope)
                        val runner = ScrollDecayRunner(playerState, animator, request, 2)
                        // state is set to 1 before the call starts, so a resume after suspension
                        // only checks result and then finishes.
                        state = 1
                        if (suspend { animator.animateToZero({ dispatcher.invoke(it) }, runner) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Resumed after animateToZero finished, there is nothing left to do, so the
                    // result is only checked for failure.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                // Loads the danmaku of the current cid; a failed load leaves an empty list.
                val danmakuState = second as MutableState<List<Any?>>
                // Kept apart from cid so the log lines in both branches report the same id.
                val loadedCid: Long
                val outcome: Any?
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        emptyList<Any?>()
                        // The list is cleared first, so the previous video's danmaku is gone even
                        // when the load below is skipped.
                        danmakuState.value = emptyList()
                        loadedCid = (first as PlayerVideo).cid
                        // Example: danmaku disabled, or cid 0, returns at once, leaves the list
                        // empty and logs nothing.
                        if (!((third as MutableState<*>).value as DanmakuSettings).danmakuEnabled || loadedCid <= 0L) {
                            return Unit
                        }
                        val playerData = fourth as PlayerData
                        // Any throw from the load, including a failed result delivered on resume,
                        // becomes a ResultChecks.Failure. It is logged, and the list falls back to empty
                        // instead of failing the coroutine.
                        outcome = try {
                            // Locals do not survive suspension, so the cid is saved in a field and
                            // restored from it in the state-1 branch.
                            receiver = null
                            cid = loadedCid
                            state = 1
                            val loaded = suspend { playerData.repository.fetchDanmaku(loadedCid) }.startCoroutineUninterceptedOrReturn(this)
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            loaded as List<*>
                        } catch (e: Throwable) {
                            ResultChecks.Failure(e)
                        }
                    }
                    1 -> {
                        // On resume, the id saved before suspending is read back.
                        loadedCid = cid
                        outcome = try {
                            ResultChecks.throwOnFailure(result)
                            result as List<*>
                        } catch (e: Throwable) {
                            ResultChecks.Failure(e)
                        }
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only a wrapped failure yields an error here, so a successful fetch is never
                // logged as a warning.
                val error = ResultChecks.exceptionOrNull(outcome)
                if (error != null) {
                    Log.w("BiliTVNative:Danmaku", "Failed to load danmaku cid=$loadedCid", error)
                }
                // Example: a fetch that throws becomes a Failure, the list is set to empty, and
                // the info line logs count=0.
                val list = (if (outcome !is ResultChecks.Failure) outcome else emptyList<Any?>()) as List<Any?>
                emptyList<Any?>()
                danmakuState.value = list
                // The count is read back from the state just written, so it matches what observers
                // see.
                Log.i("BiliTVNative:Danmaku", "Loaded danmaku cid=$loadedCid count=${danmakuState.value.size}")
                return Unit
            }
            2 -> {
                val outcome: Any?
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val loader = fourth as RelatedFeed
                        outcome = try {
                            receiver = null
                            state = 1
                            // The feed is fetched with no arguments. Whether the result still
                            // matters is decided afterwards from cid.
                            val loaded = suspend { loader.fetch() }.startCoroutineUninterceptedOrReturn(this)
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            loaded as List<*>
                        } catch (e: Throwable) {
                            ResultChecks.Failure(e)
                        }
                    }
                    1 -> {
                        outcome = try {
                            ResultChecks.throwOnFailure(result)
                            result as List<*>
                        } catch (e: Throwable) {
                            ResultChecks.Failure(e)
                        }
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failed fetch is treated like an empty feed rather than ending the coroutine
                // with an error.
                val list = (if (outcome !is ResultChecks.Failure) outcome else emptyList<Any?>()) as List<*>
                val callback = first as (Long, PanelType) -> Boolean
                // Results are delivered only while this token is still current for the
                // RelatedVideos panel. A response from an older request leaves the UI untouched.
                if (callback.invoke(cid, PanelType.RelatedVideos) as Boolean) {
                    val resultCallback = second as (List<VideoCard>, Int) -> Unit
                    list.isEmpty()
                    // The whole list goes out as page 0, and then showPanel runs, so the panel
                    // opens after its content is set.
                    resultCallback.invoke(list as List<VideoCard>, 0)
                    (third as () -> Unit).invoke()
                }
                return Unit
            }
            else -> {
                val coordinator = fourth as OffsetMapping
                val text = first as String
                val cache = third as TextFieldSelectionManager
                val outcome: Any?
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val helper = receiver as TextClassificationHelper
                        val requestedCid = cid
                        state = 1
                        // With empty text or a collapsed range, outcome is null and nothing below
                        // changes the selection. state is already 1 either way.
                        outcome = if (text.length == 0 || TextRangeValue.isCollapsed(requestedCid)) {
                            null
                        } else {
                            val suggest = SelectionSuggestBlock(requestedCid, null, helper, text)
                            // The suggestion work runs via withContext on the helper's dispatcher.
                            // A COROUTINE_SUSPENDED return resumes this block in state 1.
                            SuspendCalls.withContext(helper.dispatcher, TextLayoutBlock(helper, suggest, null, 7), this)
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A null outcome, from a skipped request or an empty result, leaves the field as
                // it is.
                val range = outcome as TextRangeValue?
                if (range != null) {
                    // The value packs two ints: high 32 bits and low 32 bits.
                    val packed = range.packedValue
                    // Example: packed 0x0000000500000009 gives high 5 and low 9, and pack(5, 9)
                    // rebuilds the same value.
                    val high = (packed shr 32).toInt()
                    coordinator.originalToTransformed(high)
                    val low = (packed and 0xffffffffL).toInt()
                    coordinator.originalToTransformed(low)
                    val repacked = TextRangeValue.pack(high, low)
                    // The selection is applied only when it differs from the earlier range, the
                    // field text still equals the text that was queried, and the same offset
                    // mapping is still installed. This keeps a late answer from changing edited
                    // text.
                    if (TextRangeValue(repacked) != second as TextRangeValue? && cache.currentValue().text == text && coordinator === cache.offsetMapping) {
                        // The new value goes out through onValueChange with the same annotated
                        // text and the new range, and that range is recorded as
                        // lastSmartSelection.
                        cache.onValueChange.invoke(TextFieldSelectionManager.createValue(cache.currentValue().annotatedString, repacked))
                        cache.lastSmartSelection = TextRangeValue(repacked)
                    }
                }
                return Unit
            }
        }
    }
}
