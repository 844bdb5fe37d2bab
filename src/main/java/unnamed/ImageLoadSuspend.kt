/*
 * Fetches images for the current video position and adds them to a small cache kept in imageMap.
 * The candidates are the tile URL for the position plus the first two entries of data.images.
 * Blank URLs and URLs already cached are dropped. Each remaining URL is fetched and decoded in
 * turn, and every success replaces imageMap with a new map.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import android.graphics.BitmapFactory
import java.util.Collections

suspend fun ImageLoadSuspend(enabled: Boolean, startTimeSource: MutableLongState, endTimeSource: MutableLongState, requestState: MutableState<VideoshotData?>, overrideTime: MutableState<Long?>, imageMap: MutableState<Map<String, ImageBitmap>>, loader: PlayerData): Unit {
    val data = requestState.value ?: return
    if (!enabled) {
        return
    }

    val time = overrideTime.value
    val startTime = startTimeSource.longValue
    val endTime = endTimeSource.longValue
    val existingUrls = imageMap.value.keys

    val list = ArrayList<String>().apply {
        // overrideTime is used instead of startTimeSource when it is non-null; endTime is passed
        // in both cases.
        val tileUrl = data.getTileForPosition(time ?: startTime, endTime)?.url
        if (tileUrl != null) {
            add(tileUrl)
        }
        for (fallbackUrl in (data.images as List<String>).take(2)) {
            add(fallbackUrl)
        }
    }
    val distinctUrls = list.toList()

    val urlsToLoad = ArrayList<String>()
    for (url in distinctUrls) {
        if (!url.isBlank() && !existingUrls.contains(url)) {
            urlsToLoad.add(url)
        }
    }

    // Converting to a set removes duplicate URLs, so each URL is fetched at most once per call.
    for (url in urlsToLoad.toMutableSet().toList()) {
        val bitmap = try {
            val bytes = loader.repository.fetchImage(url)
            // A null fetch result skips to the next URL; a failed decode or any thrown error
            // yields null and leaves the map untouched.
            val safeBytes = bytes ?: continue
            val decoded = BitmapFactory.decodeByteArray(safeBytes, 0, safeBytes.size)
            if (decoded != null) {
                decoded.asImageBitmap()
            } else null
        } catch (_: Throwable) {
            null
        }

        if (bitmap != null) {
            val currentMap = imageMap.value
            // Removing url and putting it back moves it to the end of the insertion order, so it
            // counts as the newest entry.
            val newMap = LinkedHashMap(currentMap).apply {
                remove(url)
            }

            val trimmedMap = when (newMap.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = newMap.entries.iterator().next()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> newMap
            }

            // With six images already cached, this put makes seven, and takeLast below drops the
            // entry inserted first.
            val updatedMap = LinkedHashMap(trimmedMap).apply {
                put(url, bitmap)
            }

            // Keep at most six cached images
            val trimmedEntries = updatedMap.entries.toList().takeLast(6)
            val finalMap = LinkedHashMap<String, ImageBitmap>(maxOf(CollectionCapacities.mapCapacity(CollectionCapacities.collectionSizeOrDefault(trimmedEntries, 10)), 16))
            for (entry in trimmedEntries) {
                finalMap[entry.key] = entry.value
            }
            // A new map object is assigned rather than the old one being changed, so the state
            // receives a new value.
            imageMap.value = finalMap
        }
    }
}
