/*
 * Holds whichever of several roles its constructor picked: AppCompat tint id tables, a media
 * period queue mapping period ids to timelines, codec settings, an HTTP request description,
 * account preference flows, or a bundle of network APIs. Every method assumes the matching
 * constructor built the instance and casts the shared slots to that role's types, so a call on the
 * wrong kind fails at the cast. The API role (6) keeps a preference role (5) in secondary and
 * reads its cookie and csrf flows before each relation call. The queue role rebuilds its
 * id-to-timeline map in update, one id at a time through dispatchItem.
 */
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.core.graphics.ColorUtils
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.source.MediaSource
import androidx.datastore.preferences.core.edit
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.kirin.bilitv.R
import java.io.Serializable
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.coroutines.flow.first
import okhttp3.CacheControl
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl
import okhttp3.RequestBody

/**
 * Several unrelated roles share this class; [discriminator] tells which constructor built it
 * and therefore what the slots [primary] .. [senary] hold.
 */
class TintRelationHelper {
    /**
     * Set once in each constructor to a value from 0 to 6; toString is the only method that
     * branches on it, so every other method relies on the caller using the right kind of instance.
     */
    @JvmField
    val discriminator: Int

    /**
     * The only read-only slot; the rest are vars because update reassigns tertiary and
     * getCacheControl fills senary after construction.
     */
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
        // getTintForResource maps ids in this group to the theme's colorControlNormal state list.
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
        // getTintForResource maps ids in this group to abc_tint_default.
        quinary = intArrayOf(
            R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material
        )
        // Static and animated checkbox and radio ids, which getTintForResource maps to
        // abc_tint_btn_checkable.
        senary = intArrayOf(
            R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim
        )
    }

    // Media period queue tracking.
    constructor(period: Timeline.Period?) {
        discriminator = 1
        primary = period
        // The queue and map start empty, not null, so update and dispatchItem can cast them before
        // any period is added.
        secondary = ImmutableList.of<MediaSource.MediaPeriodId>()
        tertiary = ImmutableMap.of<MediaSource.MediaPeriodId, Timeline>()
    }

    constructor(source: UnknownSource) {
        discriminator = 2
        primary = source
        senary = UnknownSource.DEFAULT
    }

    // Codec configuration.
    constructor(
        codecInfo: MediaCodecInfo?,
        mediaFormat: MediaFormat?,
        format: Format?,
        surface: Surface?,
        crypto: MediaCrypto?,
        options: LoudnessCodecController?
    ) {
        // Each argument goes to the slot of its position, so primary to senary hold codec info,
        // media format, format, surface, crypto and loudness controller in that order.
        discriminator = 3
        primary = codecInfo
        secondary = mediaFormat
        tertiary = format
        quaternary = surface
        quinary = crypto
        senary = options
    }

    // HTTP request: url, method, headers, body and tags.
    constructor(url: HttpUrl, method: String, headers: Headers?, body: RequestBody?, tags: Map<*, *>?) {
        // Headers and tags are stored as given; buildRequest later copies the tags into a new map,
        // and toString and getCacheControl read these slots directly.
        discriminator = 4
        primary = url
        secondary = method
        tertiary = headers
        quaternary = body
        quinary = tags
    }

    // Preference flows read from the data store.
    constructor(context: Context) {
        // All five flows map the same stored preferences, each by its DispatchCollector case: the
        // account, its session token (cookie), csrf token, id and name.
        discriminator = 5
        primary = context
        // Slot order matters to callers: checkFollowState and setFollowState read the cookie from
        // tertiary and the csrf token from quaternary.
        secondary = PreferenceFlow(StoreProvider.get(context).data, 4)
        tertiary = PreferenceFlow(StoreProvider.get(context).data, 7)
        quaternary = PreferenceFlow(StoreProvider.get(context).data, 8)
        quinary = PreferenceFlow(StoreProvider.get(context).data, 5)
        senary = PreferenceFlow(StoreProvider.get(context).data, 6)
    }

    /**
     * preferences must be an instance built from a Context (discriminator 5), because the follow
     * methods read its tertiary and quaternary flows.
     */
    constructor(client: ApiClient, events: EventSink, signer: RequestSigner, preferences: TintRelationHelper) {
        discriminator = 6
        primary = client
        secondary = preferences
        tertiary = UploaderVideosApi(client, events, signer, preferences)
        quaternary = PagingApi(client, events, signer, preferences)
        // fetchAccountVideos uses this instance; quaternary is a separate one built with the same arguments.
        quinary = PagingApi(client, events, signer, preferences)
        // Unlike the other APIs, RangeApi gets no events or signer; fetchVideosBetween reaches it
        // through senary.
        senary = RangeApi(client, preferences)
    }

    /**
     * Adds item with the new timeline if that timeline still contains its period, or else with the
     * timeline last recorded for it in tertiary. A null item, or one known to neither, is left
     * out. Example: an id whose period is gone from the new timeline but was in the previous map
     * keeps its previous timeline.
     */
    fun dispatchItem(builder: ImmutableMap.Builder<MediaSource.MediaPeriodId, Timeline>, item: MediaSource.MediaPeriodId?, timeline: Timeline) {
        if (item != null) {
            if (timeline.getIndexOfPeriod(item.periodUid) != C.INDEX_UNSET) {
                builder.put(item, timeline)
            } else {
                val cached = (tertiary as ImmutableMap<*, *>).get(item) as Timeline?
                if (cached != null) {
                    builder.put(item, cached)
                }
            }
        }
    }

    /**
     * Parses the stored headers lazily and memoises the result in senary, so later calls on the
     * same request instance reuse the parsed value instead of parsing again.
     */
    fun getCacheControl(): CacheControl {
        var cache = senary as CacheControl?
        if (cache == null) {
            cache = CacheControl.parse(headersOf(*(tertiary as Headers).namesAndValues))
            senary = cache
        }
        return cache
    }

    /**
     * Returns false without a network call when targetId is not positive or no usable cookie is
     * stored. Otherwise requireApiSuccess checks the response before data is read, and a missing
     * data object counts as attribute 0. Example: attribute 6 gives true, attribute 1 gives false.
     */
    suspend fun checkFollowState(targetId: Long): Boolean {
        if (targetId <= 0L) {
            return false
        }
        // secondary is the preference role; first() takes only the first emitted cookie value, so
        // the call suspends until that flow emits once.
        val cookieFlow = (secondary as TintRelationHelper).tertiary as PreferenceFlow
        val cookie = cookieFlow.first() as String?
        if (cookie == null || cookie.isBlank()) {
            return false
        }
        val client = primary as ApiClient
        val params = Collections.singletonMap("fid", targetId.toString())
        // The stored cookie goes with the request; targetId is sent as the fid parameter in
        // decimal form.
        val response = client.fetchJson("https://api.bilibili.com/x/relation", params, cookie)
        val root = response.parseObject()
        requireApiSuccess(root, "relation")
        val data = root.getObject("data")
        val attribute = if (data != null) data.getInt("attribute") else 0
        // Attribute 2 or 6 counts as following.
        return attribute == 2 || attribute == 6
    }

    /**
     * Relies on FetchMode order: ordinal 0 fetches by position, 1 by page, any other by value,
     * or returns an empty list when value is null.
     */
    suspend fun fetchAccountVideos(mode: FetchMode, page: Int, position: Int): Serializable {
        val api = quinary as PagingApi
        val ordinal = mode.ordinal
        // Only ordinal 0 uses position; ordinals 1 and above use page.
        if (ordinal != 0) {
            if (ordinal != 1) {
                val value = mode.value
                if (value != null) {
                    return api.fetchByValue(value, page)
                }
                return ArrayList<Any?>()
            }
            return api.fetchByVersion(page)
        }
        return api.fetchByPosition(position)
    }

    /**
     * Maps an AppCompat drawable id to its tint list. It checks specific ids first, then the id
     * groups in secondary, quinary and senary (so the instance must be the no-argument kind), then
     * the seek bar thumb. Any other id returns null.
     */
    fun getTintForResource(context: Context, resId: Int): ColorStateList? {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track)
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            // Three state and colour pairs in the order disabled, checked, default; ColorStateList
            // uses the first state set that matches, so the empty set has to come last.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val switchThumbColor = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal)
            // With a stateful themed thumb list, the disabled and default colours come from that
            // list; otherwise both come from the plain attribute, and the disabled one is derived
            // by getDisabledThemeAttrColor.
            if (switchThumbColor != null && switchThumbColor.isStateful) {
                states[0] = ThemeStateSets.DISABLED
                colors[0] = switchThumbColor.getColorForState(states[0], 0)
                states[1] = ThemeStateSets.CHECKED
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = ThemeStateSets.EMPTY
                colors[2] = switchThumbColor.defaultColor
            } else {
                states[0] = ThemeStateSets.DISABLED
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
                states[1] = ThemeStateSets.CHECKED
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = ThemeStateSets.EMPTY
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // A base colour of 0 makes the pressed and focused entries the highlight composited
            // over transparent, while the default entry stays 0.
            return createButtonTint(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent))
        }
        if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner)
        }
        return if (containsId(resId, secondary as IntArray)) {
            ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal)
        } else if (containsId(resId, quinary as IntArray)) {
            AppCompatResources.getColorStateList(context, R.color.abc_tint_default)
        } else if (containsId(resId, senary as IntArray)) {
            AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable)
        } else if (resId == R.drawable.abc_seekbar_thumb_material) {
            AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb)
        } else {
            null
        }
    }

    /**
     * Turns the request role back into a mutable builder. Its tags always end up as a new
     * LinkedHashMap, so changes made through the builder never reach this instance's quinary map.
     */
    fun buildRequest(): RequestBuilder {
        val builder = RequestBuilder()
        builder.tags = LinkedHashMap<Any?, Any?>()
        builder.url = primary as HttpUrl
        builder.method = secondary as String
        builder.body = quaternary as RequestBody?
        val tags = quinary as Map<*, *>
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        builder.headers = (tertiary as Headers).newBuilder()
        return builder
    }

    /**
     * primary must be the Context, so only the preference role can call this; the token and csrf
     * go into the store edit through SaveSessionEdit.
     */
    suspend fun saveSession(token: String, csrf: String) {
        StoreProvider.get(primary as Context).edit(SaveSessionEdit(token, csrf))
    }

    /**
     * Needs both the cookie and the csrf token from the preference role. A non-positive targetId,
     * or a missing or blank value, returns false before any request is made. A true follow sends
     * act 1 and false sends act 2. The csrf token goes both in the form parameters and as a
     * separate argument to post.
     */
    suspend fun setFollowState(targetId: Long, follow: Boolean): Boolean {
        val preferences = secondary as TintRelationHelper
        if (targetId <= 0L) {
            return false
        }
        val cookie = (preferences.tertiary as PreferenceFlow).first() as String?
        val csrf = (preferences.quaternary as PreferenceFlow).first() as String?
        if (cookie == null || cookie.isBlank() || csrf == null || csrf.isBlank()) {
            return false
        }
        val client = primary as ApiClient
        val params = mapOf(
            Pair("fid", targetId.toString()),
            Pair("act", if (follow) "1" else "2"),
            Pair("csrf", csrf)
        )
        val response = client.post(
            "https://api.bilibili.com/x/relation/modify",
            params,
            cookie = cookie,
            csrf = csrf
        )
        requireApiSuccess(response.parseObject(), "relation modify")
        // true is returned once requireApiSuccess returns; false comes only from the early exits.
        return true
    }

    /**
     * Rebuilds tertiary from scratch for the new timeline, so ids that are no longer tracked drop
     * out of the map. A non-empty queue dispatches every queued id, plus quaternary when it is not
     * queued. An empty queue dispatches quinary, senary and quaternary and skips repeats. Example:
     * quinary == senary == A and quaternary == B dispatch A once and B once.
     */
    fun update(timeline: Timeline) {
        val builder = ImmutableMap.builderWithExpectedSize<MediaSource.MediaPeriodId, Timeline>(4)
        if (!(secondary as ImmutableList<*>).isEmpty()) {
            val queue = secondary as ImmutableList<*>
            for (index in 0 until queue.size) {
                dispatchItem(builder, queue.get(index) as MediaSource.MediaPeriodId, timeline)
            }
            // The membership check keeps quaternary from being put twice; buildOrThrow rejects a
            // repeated key, so the queue itself must not hold duplicate ids either.
            if (!queue.contains(quaternary as MediaSource.MediaPeriodId?)) {
                dispatchItem(builder, quaternary as MediaSource.MediaPeriodId?, timeline)
            }
        } else {
            dispatchItem(builder, quinary as MediaSource.MediaPeriodId?, timeline)
            if (!Objects.equals(senary, quinary)) {
                dispatchItem(builder, senary as MediaSource.MediaPeriodId?, timeline)
            }
            if (!Objects.equals(quaternary, quinary) && !Objects.equals(quaternary, senary)) {
                dispatchItem(builder, quaternary as MediaSource.MediaPeriodId?, timeline)
            }
        }
        // buildOrThrow throws IllegalArgumentException if any key was put twice, which is why the
        // duplicate checks above are needed.
        tertiary = builder.buildOrThrow()
    }

    /**
     * Only the request role gets a custom form, for example Request{method=GET, url=…,
     * headers=[Accept:x], tags={…}}. The headers and tags parts are left out when empty, and every
     * other role falls back to Object.toString.
     */
    override fun toString(): String {
        when (discriminator) {
            4 -> {
                val tags = quinary as Map<*, *>
                val builder = StringBuilder("Request{method=")
                builder.append(secondary as String)
                builder.append(", url=")
                builder.append(primary as HttpUrl)
                val headers = tertiary as Headers
                if (headers.size() != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, item ->
                        val header = item as Pair<*, *>
                        val name = header.first as String
                        val value = header.second as String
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
        fun containsId(id: Int, array: IntArray): Boolean {
            for (candidate in array) {
                if (candidate == id) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createButtonTint(context: Context, baseColor: Int): ColorStateList {
            val highlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight)
            return ColorStateList(
                arrayOf(ThemeStateSets.DISABLED, ThemeStateSets.PRESSED, ThemeStateSets.FOCUSED, ThemeStateSets.EMPTY),
                intArrayOf(
                    ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal),
                    ColorUtils.compositeColors(highlight, baseColor),
                    ColorUtils.compositeColors(highlight, baseColor),
                    baseColor
                )
            )
        }

        @JvmStatic
        fun findCurrentItem(player: Player, queue: ImmutableList<*>, current: MediaSource.MediaPeriodId?, period: Timeline.Period): MediaSource.MediaPeriodId? {
            val timeline = player.currentTimeline
            val periodIndex = player.currentPeriodIndex
            // periodUid is null and adGroupIndex is -1 when the timeline is empty; adGroupIndex is
            // also -1 when isPlayingAd is true.
            val periodUid: Any? = if (timeline.isEmpty) null else timeline.getUidOfPeriod(periodIndex)
            val adGroupIndex = if (!player.isPlayingAd && !timeline.isEmpty) {
                // The player position is shifted by period.positionInWindowUs before the lookup.
                timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(Util.msToUs(player.currentPosition) - period.positionInWindowUs)
            } else {
                C.INDEX_UNSET
            }
            for (i in 0 until queue.size) {
                val candidate = queue.get(i) as MediaSource.MediaPeriodId
                if (isMatchingItem(candidate, periodUid, player.isPlayingAd, player.currentAdGroupIndex, player.currentAdIndexInAdGroup, adGroupIndex)) {
                    return candidate
                }
            }
            if (queue.isEmpty() && current != null &&
                isMatchingItem(current, periodUid, player.isPlayingAd, player.currentAdGroupIndex, player.currentAdIndexInAdGroup, adGroupIndex)
            ) {
                return current
            }
            return null
        }

        // Bits 2 and 4 of the mask reset the matching time to 0.
        @JvmStatic
        suspend fun fetchVideosBetween(helper: TintRelationHelper, start: Long, end: Long, mask: Int): Any? {
            // Example: mask 6 sends 0 for both bounds, mask 2 sends 0 and end, and mask 0 keeps
            // start and end.
            val from = if ((mask and 2) != 0) 0L else start
            val to = if ((mask and 4) != 0) 0L else end
            return (helper.senary as RangeApi).fetch(30, from, to)
        }

        @JvmStatic
        fun createRatingDrawable(manager: ResourceManagerInternal, context: Context, sizeRes: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(sizeRes)
            val star = manager.getDrawable(context, R.drawable.abc_star_black_48dp)
            val halfStar = manager.getDrawable(context, R.drawable.abc_star_half_black_48dp)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            if (star is BitmapDrawable && star.intrinsicWidth == dimensionPixelSize &&
                star.intrinsicHeight == dimensionPixelSize
            ) {
                background = star
                // progress needs its own BitmapDrawable because it alone gets a repeating tile
                // mode; background keeps the plain one.
                progress = BitmapDrawable(star.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                star.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeats horizontally so the progress layer tiles whole stars across the width
            // instead of stretching one.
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
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        @JvmStatic
        suspend fun fetchUploaderVideos(helper: TintRelationHelper, mid: Long, order: String, priority: RequestPriority): Any? {
            // Always asks for page 1; helper must be an API-role instance, whose tertiary holds
            // the UploaderVideosApi.
            return (helper.tertiary as UploaderVideosApi).fetch(mid, 1, order, priority)
        }

        @JvmStatic
        fun isMatchingItem(item: MediaSource.MediaPeriodId, periodUid: Any?, isPlayingAd: Boolean, adGroupIndex: Int, adIndexInAdGroup: Int, nextAdGroupIndex: Int): Boolean {
            // The key is compared with equals on item.periodUid, so a null periodUid, as on an
            // empty timeline, never matches.
            if (item.periodUid.equals(periodUid)) {
                // Beyond an equal key, a playing ad needs the ad group adGroupIndex and ad adIndexInAdGroup;
                // otherwise the item needs no ad group and the next ad group nextAdGroupIndex.
                return (isPlayingAd && item.adGroupIndex == adGroupIndex && item.adIndexInAdGroup == adIndexInAdGroup) || (!isPlayingAd && item.adGroupIndex == C.INDEX_UNSET && item.nextAdGroupIndex == nextAdGroupIndex)
            }
            return false
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // Mutates first so the colour filter does not spread to other drawables that share the
            // same constant state. The filter is looked up in AppCompat's cache while holding the
            // AppCompatDrawableManager class lock.
            val mutated = drawable.mutate()
            var tintMode = mode
            if (tintMode == null) {
                // A null mode falls back to AppCompat's default, SRC_IN.
                tintMode = PorterDuff.Mode.SRC_IN
            }
            val filter: PorterDuffColorFilter = synchronized(AppCompatDrawableManager::class.java) {
                ResourceManagerInternal.getPorterDuffColorFilter(color, tintMode)
            }
            mutated.colorFilter = filter
        }
    }
}
