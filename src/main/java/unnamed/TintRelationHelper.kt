package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import com.kirin.bilitv.R
import java.io.Serializable
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects

/**
 * Several unrelated roles share this class; [discriminator] tells which constructor built it
 * and therefore what the slots [primary] .. [senary] hold.
 */
class TintRelationHelper {
    @JvmField
    val discriminator: Int

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    @JvmField
    var quinary: Any? = null

    @JvmField
    var senary: Any? = null

    // Drawable id groups used for tint lookups.
    constructor() {
        discriminator = 0
        primary = intArrayOf(
            R.drawable.abc_textfield_search_default_mtrl_alpha,
            R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha
        )
        secondary = intArrayOf(
            R.drawable.abc_ic_commit_search_api_mtrl_alpha,
            R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha,
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        )
        tertiary = intArrayOf(
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha,
            R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material,
            R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl,
            R.drawable.abc_text_select_handle_right_mtrl
        )
        quaternary = intArrayOf(
            R.drawable.abc_popup_background_mtrl_mult,
            R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult
        )
        quinary = intArrayOf(
            R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material
        )
        senary = intArrayOf(
            R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim
        )
    }

    // Media period queue tracking.
    constructor(period: xe3?) {
        discriminator = 1
        primary = period
        // Initial values; update replaces tertiary.
        secondary = vl2.m
        tertiary = am2.o
    }

    constructor(source: oa3) {
        discriminator = 2
        primary = source
        senary = n21.a
    }

    // Codec configuration.
    constructor(
        codecInfo: np1?,
        mediaFormat: MediaFormat?,
        format: xv0?,
        surface: Surface?,
        crypto: MediaCrypto?,
        options: hf?
    ) {
        discriminator = 3
        primary = codecInfo
        secondary = mediaFormat
        tertiary = format
        quaternary = surface
        quinary = crypto
        senary = options
    }

    // HTTP request: url, method, headers, body and tags.
    constructor(url: o31, method: String, headers: g01?, body: rj3?, tags: Map<*, *>?) {
        discriminator = 4
        primary = url
        secondary = method
        tertiary = headers
        quaternary = body
        quinary = tags
    }

    // Preference flows read from the data store.
    constructor(context: Context) {
        // All five flows come from the same r() source, with keys 3 to 7.
        discriminator = 5
        primary = context
        secondary = bj((qo.a(context).i as k90).r(), 3)
        tertiary = bj((qo.a(context).i as k90).r(), 4)
        quaternary = bj((qo.a(context).i as k90).r(), 5)
        quinary = bj((qo.a(context).i as k90).r(), 6)
        senary = bj((qo.a(context).i as k90).r(), 7)
    }

    /**
     * preferences should be a helper built from a Context; the api objects and follow calls read
     * its flows.
     */
    constructor(client: ApiClient, uf: uf1, rr: rr3, preferences: TintRelationHelper) {
        discriminator = 6
        primary = client
        secondary = preferences
        tertiary = CursorApi(client, uf, rr, preferences)
        quaternary = PagingApi(client, uf, rr, preferences)
        // expect uses this instance; quaternary is a separate one built with the same arguments.
        quinary = PagingApi(client, uf, rr, preferences)
        senary = RangeApi(client, preferences)
    }

    /**
     * Null items are skipped, and so are items unknown to timeline that have no cached entry.
     */
    fun dispatchItem(builder: j8, item: xq1?, timeline: ze3) {
        if (item != null) {
            if (timeline.b(item.a) != -1) {
                builder.n(item, timeline)
            } else {
                // The fallback reads the map left by the previous update; update replaces tertiary
                // only after all items are dispatched.
                val cached = (tertiary as am2).get(item) as ze3?
                if (cached != null) {
                    builder.n(item, cached)
                }
            }
        }
    }

    /**
     * Built lazily from the tertiary headers on first call and stored in senary; later calls
     * return the same instance.
     */
    fun getCache(): pt {
        var cache = senary as pt?
        if (cache == null) {
            cache = tm.V(tertiary as g01)
            senary = cache
        }
        return cache
    }

    suspend fun checkFollowState(targetId: Long): Boolean {
        // Non-positive ids return false without a network call.
        if (targetId <= 0L) {
            return false
        }
        // secondary must be a helper built from a Context; its tertiary holds the cookie flow,
        // whose current value is read once here.
        val cookieFlow = (secondary as TintRelationHelper).tertiary as bj
        val cookie = lv3.Z(cookieFlow) as String?
        if (cookie == null || z63.c0(cookie)) {
            return false
        }
        val client = primary as ApiClient
        val params = Collections.singletonMap("fid", targetId.toString())
        val response = client.get("https://api.bilibili.com/x/relation", params, cookie)
        val root = l81.f0(response as lb1)
        rj3.O(root, "relation")
        val data = l81.R(root, "data")
        // With no data object the attribute is 0, so the result is false.
        val attribute = if (data != null) l81.L(data, "attribute") else 0
        // Attribute 2 or 6 counts as following.
        return attribute == 2 || attribute == 6
    }

    /**
     * Relies on FetchMode order: ordinal 0 fetches by position, 1 by version, any other by value,
     * or returns vl0.i when value is null.
     */
    fun expect(exec: FetchMode, version: Int, position: Int, func: e93): Serializable {
        val api = quinary as PagingApi
        val ordinal = exec.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                val value = exec.value
                if (value != null) {
                    return api.fetchByValue(value, version, func)
                }
                return vl0.i
            }
            return api.fetchByVersion(version, func)
        }
        return api.fetchByPosition(position, func)
    }

    /**
     * Needs the id groups from the no-argument constructor; explicit ids are checked before the
     * groups, and ids that match nothing give null.
     */
    fun getTintForResource(context: Context, i: Int): ColorStateList? {
        if (i == R.drawable.abc_edit_text_material) {
            return no1.x(context, R.color.abc_tint_edittext)
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return no1.x(context, R.color.abc_tint_switch_track)
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            // ColorStateList uses the first entry whose states match, so the order of the three
            // entries sets their priority.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val switchThumbColor = ge3.c(context, R.attr.colorSwitchThumbNormal)
            // A stateful normal thumb color gives both its state color and its default color;
            // otherwise both come from the theme attribute.
            if (switchThumbColor != null && switchThumbColor.isStateful) {
                states[0] = ge3.b
                colors[0] = switchThumbColor.getColorForState(states[0], 0)
                states[1] = ge3.e
                colors[1] = ge3.b(context, R.attr.colorControlActivated)
                states[2] = ge3.f
                colors[2] = switchThumbColor.defaultColor
            } else {
                states[0] = ge3.b
                colors[0] = ge3.a(context, R.attr.colorSwitchThumbNormal)
                states[1] = ge3.e
                colors[1] = ge3.b(context, R.attr.colorControlActivated)
                states[2] = ge3.f
                colors[2] = ge3.b(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTint(context, ge3.b(context, R.attr.colorButtonNormal))
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            return createButtonTint(context, 0)
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createButtonTint(context, ge3.b(context, R.attr.colorAccent))
        }
        if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
            return no1.x(context, R.color.abc_tint_spinner)
        }
        return if (containsId(i, secondary as IntArray)) {
            ge3.c(context, R.attr.colorControlNormal)
        } else if (containsId(i, quinary as IntArray)) {
            no1.x(context, R.color.abc_tint_default)
        } else if (containsId(i, senary as IntArray)) {
            no1.x(context, R.color.abc_tint_btn_checkable)
        } else if (i == R.drawable.abc_seekbar_thumb_material) {
            no1.x(context, R.color.abc_tint_seek_thumb)
        } else {
            null
        }
    }

    fun buildRequest(): j4 {
        val builder = j4()
        builder.m = LinkedHashMap()
        builder.i = primary as o31
        builder.j = secondary as String
        builder.l = quaternary as rj3?
        val tags = quinary as Map<*, *>
        // Copies the tags so later changes to the helper's map do not reach the builder.
        builder.m = if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        builder.k = (tertiary as g01).e()
        return builder
    }

    suspend fun sendSimpleRequest(url: String, text: String) {
        u61.l(qo.a(primary as Context), tx2(url, text, null, 0))
    }

    suspend fun setFollowState(targetId: Long, follow: Boolean): Boolean {
        val preferences = secondary as TintRelationHelper
        if (targetId <= 0L) {
            return false
        }
        // The cookie comes from the preference helper's tertiary flow and the csrf token from its
        // quaternary flow; both must pass the same check.
        val cookie = lv3.Z(preferences.tertiary as bj) as String?
        val csrf = lv3.Z(preferences.quaternary as bj) as String?
        if (cookie == null || z63.c0(cookie) || csrf == null || z63.c0(csrf)) {
            return false
        }
        val client = primary as ApiClient
        // act is "1" to follow and "2" to unfollow; the csrf token goes in the form and is also
        // handed to post.
        val params = co1.y(
            f22("fid", targetId.toString()),
            f22("act", if (follow) "1" else "2"),
            f22("csrf", csrf)
        )
        val response = client.post(
            "https://api.bilibili.com/x/relation/modify",
            params,
            cookie = cookie,
            csrf = csrf
        )
        rj3.O(l81.f0(response as lb1), "relation modify")
        // true is returned once rj3.O returns; false comes only from the early exits.
        return true
    }

    /**
     * Each item is dispatched at most once: quaternary is skipped if the queue holds it, and
     * quinary, senary and quaternary are compared null-safely with Objects.equals.
     */
    fun update(select: ze3) {
        val builder = j8(4)
        if (!(secondary as k51).isEmpty()) {
            val queue = secondary as k51
            for (n in 0 until queue.size) {
                dispatchItem(builder, queue.get(n) as xq1, select)
            }
            if (!queue.contains(quaternary as xq1?)) {
                dispatchItem(builder, quaternary as xq1?, select)
            }
        } else {
            dispatchItem(builder, quinary as xq1?, select)
            if (!Objects.equals(senary, quinary)) {
                dispatchItem(builder, senary as xq1?, select)
            }
            if (!Objects.equals(quaternary, quinary) && !Objects.equals(quaternary, senary)) {
                dispatchItem(builder, quaternary as xq1?, select)
            }
        }
        tertiary = builder.b()
    }

    /**
     * Only discriminator 4 gets a custom form, e.g. "Request{method=GET, url=u, headers=[a:1,
     * b:2], tags={...}}"; empty headers and tags are left out.
     */
    override fun toString(): String {
        when (discriminator) {
            4 -> {
                val tags = quinary as Map<*, *>
                val builder = StringBuilder("Request{method=")
                builder.append(secondary as String)
                builder.append(", url=")
                builder.append(primary as o31)
                val headers = tertiary as g01
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, item ->
                        val header = item as f22
                        val name = header.i as String
                        val value = header.j as String
                        // Separator before every header but the first.
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                if (!tags.isEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun containsId(n: Int, array: IntArray): Boolean {
            for (n2 in array) {
                if (n2 == n) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createButtonTint(context: Context, n: Int): ColorStateList {
            val highlight = ge3.b(context, R.attr.colorControlHighlight)
            return ColorStateList(
                arrayOf(ge3.b, ge3.d, ge3.c, ge3.f),
                intArrayOf(
                    ge3.a(context, R.attr.colorButtonNormal),
                    iz.b(highlight, n),
                    iz.b(highlight, n),
                    n
                )
            )
        }

        @JvmStatic
        fun findCurrentItem(player: p72, item: k51, current: xq1?, period: xe3): xq1? {
            val exoPlayer = player as yo0
            val timeline = exoPlayer.m()
            val j = exoPlayer.j()
            // value is null and adGroupIndex is -1 when the timeline is empty; adGroupIndex is
            // also -1 when y() is true.
            val value: Any? = if (timeline.p()) null else timeline.l(j)
            val adGroupIndex = if (!exoPlayer.y() && !timeline.p()) {
                // The player position is shifted by period.e before the lookup.
                timeline.f(j, period, false).b(an3.F(exoPlayer.k()) - period.e)
            } else {
                -1
            }
            for (i in 0 until item.size) {
                val candidate = item.get(i) as xq1
                if (isMatchingItem(candidate, value, exoPlayer.y(), exoPlayer.g(), exoPlayer.h(), adGroupIndex)) {
                    return candidate
                }
            }
            // current is tried only when the list is empty.
            if (item.isEmpty() && current != null &&
                isMatchingItem(current, value, exoPlayer.y(), exoPlayer.g(), exoPlayer.h(), adGroupIndex)
            ) {
                return current
            }
            return null
        }

        // Bits 2 and 4 of the mask reset the matching offset to 0.
        @JvmStatic
        fun fetchWithOffsets(helper: TintRelationHelper, start: Long, end: Long, func: e93, mask: Int): Any? {
            // Mask 2 gives from 0 and end unchanged; mask 6 zeroes both.
            val from = if ((mask and 2) != 0) 0L else start
            val to = if ((mask and 4) != 0) 0L else end
            return (helper.senary as RangeApi).fetch(30, from, to, func)
        }

        @JvmStatic
        fun createRatingDrawable(manager: nn2, context: Context, n: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(n)
            val star = manager.f(context, R.drawable.abc_star_black_48dp)
            val halfStar = manager.f(context, R.drawable.abc_star_half_black_48dp)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            // A bitmap already at the target size is reused; any other drawable is drawn into a
            // new ARGB_8888 square of that size.
            if (star is BitmapDrawable && star.intrinsicWidth == dimensionPixelSize &&
                star.intrinsicHeight == dimensionPixelSize
            ) {
                background = star
                // The background and progress layers share one bitmap through separate
                // BitmapDrawables.
                progress = BitmapDrawable(star.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                star.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating along X lets the progress layer show a row of stars across its width.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryProgress: BitmapDrawable
            if (halfStar is BitmapDrawable && halfStar.intrinsicWidth == dimensionPixelSize &&
                halfStar.intrinsicHeight == dimensionPixelSize
            ) {
                secondaryProgress = halfStar
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                halfStar.draw(canvas)
                secondaryProgress = BitmapDrawable(bitmap)
            }
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(background, secondaryProgress, progress))
            // These ids let a ProgressBar find its background, secondary progress and progress
            // layers.
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        @JvmStatic
        fun sendRequest(helper: TintRelationHelper, id: Long, cursor: String, format: i43, func: e93): Any? {
            return (helper.tertiary as CursorApi).fetch(id, 1, cursor, format, func)
        }

        @JvmStatic
        fun isMatchingItem(item: xq1, obj: Any?, b: Boolean, n: Int, n2: Int, n3: Int): Boolean {
            if (item.a.equals(obj)) {
                // Beyond an equal key, b = true needs item.b == n and item.c == n2; b = false
                // needs item.b == -1 and item.e == n3.
                return (b && item.b == n && item.c == n2) || (!b && item.b == -1 && item.e == n3)
            }
            return false
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, n: Int, mode: PorterDuff.Mode?) {
            // Mutating keeps the filter off other drawables that share the same constant state.
            val mutate = drawable.mutate()
            var tintMode = mode
            if (tintMode == null) {
                // A null mode falls back to qe.b.
                tintMode = qe.b
            }
            val filter: PorterDuffColorFilter = synchronized(qe::class.java) {
                nn2.h(n, tintMode)
            }
            mutate.colorFilter = filter
        }
    }
}
