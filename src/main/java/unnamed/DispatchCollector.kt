/*
 * Converts each value from an upstream flow into the form a downstream FlowCollector receives,
 * using the one conversion picked by caseIndex at construction. Each emit casts the incoming value
 * to the type its case expects, so a value of another type throws before anything is sent. Cases 0
 * and 1 turn Compose sizes into coil sizes and may drop a value. Case 3 unwraps a DataResult. The
 * remaining cases read Preferences to build settings, account data, a single account field or a
 * key triple. No state is kept between calls beyond the two constructor fields.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.datastore.preferences.core.Preferences
import coil.size.Dimension
import unnamed.AppUtils.PLAYER_DANMAKU_ALLOW_BOTTOM
import unnamed.AppUtils.PLAYER_DANMAKU_ALLOW_TOP
import unnamed.AppUtils.PLAYER_DANMAKU_AREA
import unnamed.AppUtils.PLAYER_DANMAKU_ENABLED
import unnamed.AppUtils.PLAYER_DANMAKU_FONT_SIZE
import unnamed.AppUtils.PLAYER_DANMAKU_OPACITY
import unnamed.AppUtils.PLAYER_DANMAKU_SPEED
import unnamed.AppUtils.WBI_IMG_KEY
import unnamed.AppUtils.WBI_KEYS_TIME
import unnamed.AppUtils.WBI_SUB_KEY
import unnamed.DataResult.BlankResult
import unnamed.DataResult.MarkerResult
import unnamed.DataResult.ReadFailureResult
import unnamed.DataResult.SuccessResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.roundToInt

// Maps each upstream value to what the downstream collector expects; caseIndex picks the mapping.
class DispatchCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?>
{
    /**
     * Each branch casts the value and emits at most once. The local readers use unchecked casts,
     * which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?)
    {
        // Any index outside 0 to 8, including a negative one, falls to the last branch.
        when (caseIndex) {
            0 -> {
                val p = value as Size
                val v: coil.size.Size? =
                    // packed form of an unspecified size
                    if (p.packedValue == 9205357640488583168L)
                        coil.size.Size.ORIGINAL
                    else if (!(p.width >= 0.5F && p.height >= 0.5F))
                        null
                    else
                    {
                        // Only infinite values reach Undefined here. For example, Infinity by
                        // 200.4 becomes Size(Undefined, Pixels(200)).
                        val w = if (p.width.isInfinite() || p.width.isNaN()) Dimension.Undefined
                                else Dimension.Pixels(p.width.roundToInt())
                        val h = if (p.height.isInfinite() || p.height.isNaN()) Dimension.Undefined
                                else Dimension.Pixels(p.height.roundToInt())
                        coil.size.Size(w, h)
                    }
                if (v != null) downstream.emit(v)
            }
            1 -> {
                val p = value as IntPackedSize
                val x = p.packedValue
                // the bit widths of both packed fields depend on the low two bits
                val focus = (x and 3L).toInt()
                // Low bits 0, 1, 2 and 3 give shift values of 0, 2, 3 and 5. The width field then
                // takes 13, 15, 16 or 18 bits, and the height field takes 18, 16, 15 or 13.
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                val widthField = (x shr 33).toInt() and ((1 shl (shift + 13)) - 1)
                val heightField = ((1 shl (18 - shift)) - 1) and (x shr (shift + 46)).toInt()
                // If either field equals exactly 1, nothing is emitted. Otherwise each side
                // becomes Pixels or Undefined according to the IntPackedSize checks.
                val isEmpty = (widthField - 1 == 0) or (heightField - 1 == 0)
                if (!isEmpty) downstream.emit(coil.size.Size(
                    if (IntPackedSize.hasWidth(x)) Dimension.Pixels(IntPackedSize.widthValue(x))
                    else Dimension.Undefined,
                    if (IntPackedSize.hasHeight(x)) Dimension.Pixels(IntPackedSize.heightValue(x))
                    else Dimension.Undefined
                ))
            }

            2 -> {
                // Missing keys take their defaults, and stored values are clamped. For example,
                // opacity 1.5 becomes 1.00, font size 12 becomes 16, speed 9 becomes 7 and area
                // 0.1 becomes 0.25.
                val c = value as Preferences
                // Returns null for an absent key, so each setting falls back to the default after
                // the Elvis operator.
                fun <T> g(k: Preferences.Key<T>) = c.get(k) as T?
                downstream.emit(RenderSettings(
                    enabled = g(PLAYER_DANMAKU_ENABLED) ?: true,
                    opacity = (g(PLAYER_DANMAKU_OPACITY) ?: 0.80F).coerceIn(0.10F, 1.00F),
                    fontSize = max(g(PLAYER_DANMAKU_FONT_SIZE) ?: 28, 16),
                    areaRatio = (g(PLAYER_DANMAKU_AREA) ?: 0.50F).coerceIn(0.25F, 1.00F),
                    speedLevel = (g(PLAYER_DANMAKU_SPEED) ?: 5).coerceIn(3, 7),
                    allowScrollTop = g(PLAYER_DANMAKU_ALLOW_TOP) ?: true,
                    allowScrollBottom = g(PLAYER_DANMAKU_ALLOW_BOTTOM) ?: true
                ))
            }

            3 -> {
                // A read failure rethrows its cause to the collector, and a marker or blank result
                // raises IllegalStateException. Only a success reaches downstream.
                val x = value as DataResult<*>
                when (x)
                {
                    is ReadFailureResult -> throw x.cause
                    is SuccessResult -> downstream.emit(x.value)
                    is MarkerResult,
                    is BlankResult -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            4 -> {
                // Every field except isLoggedIn stays null when its key is absent; isLoggedIn
                // defaults to false.
                val c = value as Preferences
                fun <T> g(k: Preferences.Key<T>) = c.get(k) as T?
                downstream.emit(AccountConfig(
                    userId = g(ACCOUNT_ID),
                    username = g(ACCOUNT_NAME),
                    accessToken = g(ACCOUNT_TOKEN),
                    csrfToken = g(ACCOUNT_CSRF),
                    expiresAt = g(ACCOUNT_EXPIRES),
                    avatarUrl = g(ACCOUNT_AVATAR),
                    email = g(ACCOUNT_EMAIL),
                    isLoggedIn = g(ACCOUNT_LOGGED_IN) ?: false
                ))
            }

            5 -> {
                // Cases 5 through 8 each emit one account value per upstream Preferences snapshot,
                // or null when that key is unset.
                val c = value as Preferences
                downstream.emit(c.get(ACCOUNT_ID))
            }

            6 -> {
                val c = value as Preferences
                downstream.emit(c.get(ACCOUNT_NAME))
            }

            7 -> {
                val c = value as Preferences
                downstream.emit(c.get(ACCOUNT_TOKEN))
            }

            8 -> {
                val c = value as Preferences
                downstream.emit(c.get(ACCOUNT_CSRF))
            }

            else -> {
                val c = value as Preferences
                fun <T> g(k: Preferences.Key<T>) = c.get(k) as T?
                val img = g(WBI_IMG_KEY)
                val sub = g(WBI_SUB_KEY)
                val time = g(WBI_KEYS_TIME)
                downstream.emit(
                    if (img.isNullOrBlank() || sub.isNullOrBlank() || time == null) null
                    else KeyedValue(img, sub, time)
                )
            }
        }
    }
}
