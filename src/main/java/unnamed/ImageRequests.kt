package unnamed

import android.content.Context
import coil.request.CachePolicy
import coil.request.ImageRequest

/** Builds the image requests of the player's avatars and covers from the display settings. */
object ImageRequests {
    /** A square avatar request of size pixels; crossfade, and the memory cache when cached. */
    @JvmStatic
    fun avatar(context: Context, url: String, size: Int, crossfade: Boolean, cached: Boolean): ImageRequest =
        cover(context, url, size, size, crossfade, cached)

    /** A width x height cover request; crossfade, and the memory cache when cached. */
    @JvmStatic
    fun cover(context: Context, url: String, width: Int, height: Int, crossfade: Boolean, cached: Boolean): ImageRequest =
        ImageRequest.Builder(context)
            .data(url)
            .size(width, height)
            .crossfade(crossfade)
            .memoryCachePolicy(if (cached) CachePolicy.ENABLED else CachePolicy.DISABLED)
            .build()
}
