package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

// Readers of the site's JSON replies ({"code":0,"message":"0","data":{...}}): absent or mistyped
// values read as empty, zero or null rather than failing.

/** The text parsed as a JSON object; anything else fails. */
fun String.parseObject(): JsonObject = Json.parseToJsonElement(this).jsonObject

/** Fails with the reply's code and message unless code is 0. */
fun requireApiSuccess(response: JsonObject, what: String) {
    val code = response.getInt("code")
    if (code != 0) {
        throw AppException("$what failed: code $code, " + response.getString("message").ifBlank { response.getString("msg") })
    }
}

fun JsonObject.getObject(key: String): JsonObject? = get(key) as? JsonObject

/** The value's text, "" when absent or null. */
fun JsonObject.getString(key: String): String {
    val value = get(key) as? JsonPrimitive ?: return ""
    return if (value is JsonNull) "" else value.content
}

fun JsonObject.getLong(key: String): Long = get(key).toLong()

fun JsonObject.getInt(key: String): Int = get(key).toInt()

fun JsonElement.asObject(): JsonObject? = this as? JsonObject

fun JsonElement?.toLong(): Long {
    val content = (this as? JsonPrimitive)?.contentOrNull ?: return 0L
    return content.toLongOrNull() ?: content.toDoubleOrNull()?.toLong() ?: 0L
}

fun JsonElement?.toInt(): Int = toLong().toInt()

/** A duration in seconds, from a number or a "m:ss" / "h:mm:ss" text; anything else is 0. */
fun JsonElement?.toSeconds(): Int {
    val content = (this as? JsonPrimitive)?.contentOrNull?.trim() ?: return 0
    if (!content.contains(':')) return content.toDoubleOrNull()?.toInt() ?: 0
    var seconds = 0
    for (part in content.split(':')) seconds = seconds * 60 + (part.toIntOrNull() ?: return 0)
    return seconds
}

/** The Cookie header for a session token and a buvid3, null when both are blank. */
fun buildCookie(sessionData: String?, buvid3: String?): String? {
    val parts = listOfNotNull(
        sessionData?.takeIf { it.isNotBlank() }?.let { "SESSDATA=$it" },
        buvid3?.takeIf { it.isNotBlank() }?.let { "buvid3=$it" }
    )
    return if (parts.isEmpty()) null else parts.joinToString("; ")
}
