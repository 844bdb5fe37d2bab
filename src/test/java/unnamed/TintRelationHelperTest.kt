/*
 * Runs against a LocalSiteServer started before each test, with BiliConfig.host pointed at it and
 * cleared afterwards. Two TintRelationHelper instances are used. The one built on the application
 * context reads and writes the stored session through its preference flows. The one built with
 * ApiClient and `prefs` makes the requests and gets its session from `prefs`. The tests cover the
 * preference flows, checking and changing a follow, the server's csrf error, and uploader video
 * lists.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TintRelationHelper's preference flows and its follow and uploader-video calls, against the local server. */
@RunWith(RobolectricTestRunner::class)
class TintRelationHelperTest {
    private lateinit var server: LocalSiteServer
    private lateinit var prefs: TintRelationHelper
    private lateinit var api: TintRelationHelper
    /**
     * A getter, so every test reads the data of the server started in its own setUp.
     */
    private val data get() = server.data

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
        prefs = TintRelationHelper(RuntimeEnvironment.getApplication())
        api = TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, prefs)
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    @Test
    fun preferenceFlowsFollowTheStore() = runBlocking {
        // Before any session is saved, the token flow gives null and the account flow gives a
        // default AccountConfig.
        assertNull((prefs.tertiary as PreferenceFlow).first())
        assertEquals(AccountConfig(), (prefs.secondary as PreferenceFlow).first())
        prefs.saveSession("token1", "csrf1")
        // The id and name are written straight into the store, beside what saveSession stored.
        StoreProvider.get(RuntimeEnvironment.getApplication()).edit { it[ACCOUNT_ID] = 42L; it[ACCOUNT_NAME] = "Ann" }
        assertEquals("token1", (prefs.tertiary as PreferenceFlow).first())
        assertEquals("csrf1", (prefs.quaternary as PreferenceFlow).first())
        assertEquals(42L, (prefs.quinary as PreferenceFlow).first())
        assertEquals("Ann", (prefs.senary as PreferenceFlow).first())
        val account = (prefs.secondary as PreferenceFlow).first() as AccountConfig
        // saveSession and the direct store edit together make up the whole account, including the
        // logged-in flag.
        assertEquals(AccountConfig(userId = 42L, username = "Ann", accessToken = "token1", csrfToken = "csrf1", isLoggedIn = true), account)
    }

    @Test
    fun followCheckAndChange() = runBlocking {
        // Picks a user other than the viewer whose attribute from the viewer is 0. The first
        // signed-in check below shows this means not followed.
        val target = data.users.first { data.attribute(data.viewer.mid, it.mid) == 0 && it != data.viewer }
        assertFalse("signed out", api.checkFollowState(target.mid))
        assertFalse("signed out", api.setFollowState(target.mid, true))
        // Without a session, both calls return false and no request reaches the server.
        assertTrue("no cookie, no request", server.requests.isEmpty())

        prefs.saveSession(data.viewer.session, data.viewer.csrf)
        assertFalse(api.checkFollowState(target.mid))
        assertTrue(api.setFollowState(target.mid, true))
        assertTrue(api.checkFollowState(target.mid))
        assertTrue(api.setFollowState(target.mid, false))
        assertFalse(api.checkFollowState(target.mid))
        // A user with attribute 6 also reads as followed.
        val mutual = data.users.first { data.attribute(data.viewer.mid, it.mid) == 6 }
        assertTrue(api.checkFollowState(mutual.mid))
    }

    @Test
    fun followChangeWithAWrongCsrfFails() = runBlocking {
        // The session is right but the csrf is wrong, so the server's rejection surfaces as an
        // AppException whose message contains -111.
        prefs.saveSession(data.viewer.session, "not-the-token")
        try {
            api.setFollowState(data.users[2].mid, true)
            fail("expected the server's csrf error")
        } catch (e: AppException) {
            assertTrue(e.message!!.contains("-111"))
        }
    }

    @Test
    fun uploaderVideosBySortAndByTime() = runBlocking {
        val owner = data.users[1]
        // Sorting by "click" gives the owner's videos by views, highest first.
        val hot = TintRelationHelper.fetchUploaderVideos(api, owner.mid, "click", RequestPriority.Interactive) as List<*>
        assertEquals(data.videosOf(owner.mid).sortedByDescending { it.views }.map { it.bvid }, hot.map { (it as DynamicVideo).bvid })

        // Sets the signed-in account to the owner, so the account-video calls below return that
        // owner's list.
        StoreProvider.get(RuntimeEnvironment.getApplication()).edit { it[ACCOUNT_ID] = owner.mid }
        val videos = data.videosOf(owner.mid).sortedByDescending { it.pubdate }
        val from = videos[2].pubdate
        // `from` is the third-newest pubdate and the end is 0 with mask 4. The result is the three
        // newest videos, which shows `from` is kept as an inclusive lower bound.
        val ranged = TintRelationHelper.fetchVideosBetween(api, from, 0L, 4) as List<*>
        assertEquals("mask 4 leaves the end open", videos.take(3).map { it.bvid }, ranged.map { (it as DynamicVideo).bvid })
        // Latest returns all of the owner's videos, newest first.
        val latest = api.fetchAccountVideos(FetchMode.Latest, 1, 0) as List<*>
        assertEquals(videos.map { it.bvid }, latest.map { (it as DynamicVideo).bvid })
    }
}
