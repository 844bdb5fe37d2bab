package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * The requested and current items both start as item, with loading status, no metadata or details,
 * and a zero final field.
 */
class PlaybackViewModel(
    item: PlayerVideo,
    val repository: PlayerData,
) {
    val stateHolder: MutableState<Any?> =
        mutableStateOf(PlaybackState(item, item, LoadingStatus, null, null, 0L))

    val state: PlaybackState get() = stateHolder.value as PlaybackState

    fun setState(z: PlaybackState) {
        stateHolder.value = z
    }

    fun setError(s: String) {
        setState(state.copy(status = FailedStatus(s)))
    }

    /** Returns the cached metadata or resolves it for the current item. */
    suspend fun loadMetadata(): PlaylistInfo? {
        // Use cached value
        state.metadata?.let { return it }

        val l1 = state.currentItem
        // Cancellation is rethrown so the coroutine still cancels; any other failure is logged and
        // ends the call with null.
        val k = try {
            repository.resolveMetadata(l1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("BiliTVNative:UpVideos", "metadata resolve failed bvid=${l1.bvid}: ${ErrorFormatter.describe(e)}")
            null
        } ?: return null

        // Only cache if the item did not change during the suspension; the resolved value is
        // returned either way.
        if (state.currentItem == l1) {
            val current = state.currentItem
            // A part id of zero or less counts as unset, so the metadata's default part is used.
            val partId = state.currentItem.cid.takeIf { it > 0L }
            val y = PlaybackRequest.applyMetadata(current, k, partId ?: k.defaultPartId)
            setState(state.copy(currentItem = y, metadata = k))
        }
        return k
    }

    /** Resolves metadata for [y]; failures other than cancellation yield null. */
    suspend fun fetchMetadata(y: PlayerVideo): PlaylistInfo? {
        return try {
            repository.resolveMetadata(y)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun resolvePlayback(
        context: PlaybackContext,
        source: PlaybackSource,
        partErrorMessage: String,
        streamErrorMessage: String,
    ): PlaybackResult? {
        // Captured before any suspension, so later checks can tell whether a newer request has
        // replaced this one.
        val p = state.requestedItem
        setState(state.copy(status = LoadingStatus))

        return try {
            val q = fetchMetadata(p)
            // Bail if the request switched to a different item while we were waiting
            if (state.requestedItem != p) return null
            setState(state.copy(metadata = q))

            var r = PlaybackRequest.build(p, q)
            val i = r.bvid
            // History is consulted only for a non-blank bvid without an override or a noHistory
            // flag.
            if (!i.isBlank() && r.playbackOverride == null && !r.noHistory) {
                val k = (repository.history as HistoryRepository).findByVideo(i)
                // A saved part is kept only if it is positive and exists in the resolved metadata.
                val preferred = k?.cid?.takeIf { it > 0L && PlaybackRequest.hasPart(q, it) }
                if (preferred != null) {
                    r = r.copy(preferredPartId = preferred)
                }
            }

            // Part id order: the request's own, then the one the history prefers, then the
            // metadata default, then a repository lookup. A result of zero or less means none was
            // found.
            val u = r.cid.takeIf { it > 0L }
                ?: r.preferredPartId.takeIf { it > 0L }
                ?: q?.defaultPartId?.takeIf { it > 0L }
                ?: repository.fetchPartId(r.bvid)
            if (u <= 0L) {
                if (state.requestedItem == p) setError(partErrorMessage)
                return null
            }

            val s = PlaybackRequest.applyMetadata(r, q, u)
            if (state.requestedItem != p) return null
            setState(state.copy(currentItem = s))

            val t = repository.resolveStream(s, context, source)
            // Playback needs at least one video and one audio stream.
            if (t.videoStreams.isEmpty() || t.audioStreams.isEmpty()) {
                if (state.requestedItem == p) setError(streamErrorMessage)
                return null
            }

            // Resume from the saved history position unless the item forbids it
            val position = if (s.playbackOverride != null || s.noHistory) {
                s.startPositionMs
            } else {
                (repository.history as HistoryRepository).findByPart(t.bvid, t.cid)?.position ?: s.startPositionMs
            }

            val result = PlaybackResult(t, position)
            // The result is still returned when the request changed, but stale details are not
            // written to state.
            if (state.requestedItem == p) {
                setState(state.copy(status = result, quality = t.quality))
            }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception without a message gives an empty error text; a stale request's error is
            // not written.
            if (state.requestedItem == p) setError(e.message ?: "")
            null
        }
    }
}
