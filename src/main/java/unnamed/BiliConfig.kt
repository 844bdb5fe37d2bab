package unnamed

/**
 * Where the app's requests go and how the site's image and badge values are shown.
 *
 * [host] is empty by default, so requests go to the hosts the code names. Set to a base such as
 * "http://127.0.0.1:8080" (the local server), every request and image URL is sent there instead,
 * path and query kept. Runs and tests set it, or the system property "bilitv.host".
 */
object BiliConfig {
    @JvmStatic
    var host: String = System.getProperty("bilitv.host").orEmpty()

    /** The URL as it is requested: with [host] set, its scheme and authority become the host's. */
    @JvmStatic
    fun resolve(url: String): String {
        val base = host.trimEnd('/')
        if (base.isEmpty()) return url
        val match = Regex("^(https?:)?//[^/]*").find(url) ?: return url
        return base + url.substring(match.range.last + 1)
    }

    /** An image address as the app loads it: protocol-relative and http addresses become https. */
    @JvmStatic
    fun imageUrl(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return ""
        val https = when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.startsWith("http://") -> "https://" + trimmed.removePrefix("http://")
            else -> trimmed
        }
        return resolve(https)
    }

    /** A badge text as shown on a card: trimmed, blank gives "". */
    @JvmStatic
    fun label(text: String): String = text.trim()
}
