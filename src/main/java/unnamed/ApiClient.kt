package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's HTTP client for the site's web API: JSON GETs and form POSTs with the session cookie,
 * and raw bytes (danmaku XML, images, index files). Every URL goes through [BiliConfig.resolve].
 */
class ApiClient(private val http: OkHttpClient = defaultHttp) {

    /** GET url?params and return the body text; the cookie carries the session and buvid3 when given. */
    fun fetchJson(url: String, params: Map<String, String>, sessionData: String? = null, buvid3: String? = null): String {
        val builder = BiliConfig.resolve(url).toHttpUrl().newBuilder()
        params.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val request = Request.Builder().url(builder.build()).header("User-Agent", USER_AGENT)
        buildCookie(sessionData, buvid3)?.let { request.header("Cookie", it) }
        return execute(request.build()).decodeToString()
    }

    /** POST params as a form; the cookie carries the session and the csrf token. */
    fun post(url: String, params: Map<String, String>, cookie: String? = null, csrf: String? = null): String {
        val form = FormBody.Builder()
        params.forEach { (name, value) -> form.add(name, value) }
        val request = Request.Builder().url(BiliConfig.resolve(url)).post(form.build()).header("User-Agent", USER_AGENT)
        val cookies = listOfNotNull(buildCookie(cookie, null), csrf?.takeIf { it.isNotBlank() }?.let { "bili_jct=$it" })
        if (cookies.isNotEmpty()) request.header("Cookie", cookies.joinToString("; "))
        return execute(request.build()).decodeToString()
    }

    /** GET url with the given headers and return the body as it arrived (no transparent gzip). */
    fun fetchRawBytes(url: String, headers: Map<String, String> = emptyMap()): ByteArray {
        val request = Request.Builder().url(BiliConfig.resolve(url))
        headers.forEach { (name, value) -> request.header(name, value) }
        return execute(request.build())
    }

    private fun execute(request: Request): ByteArray {
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            return response.body?.bytes() ?: ByteArray(0)
        }
    }

    companion object {
        const val USER_AGENT = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36"

        private val defaultHttp: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
        }
    }
}
