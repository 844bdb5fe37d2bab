package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The signed-in account as stored (DispatchCollector builds it from the preferences). [accessToken]
 * is the session token sent as the SESSDATA cookie; [csrfToken] is the session's csrf token,
 * which state-changing posts carry (TintRelationHelper.setFollowState).
 */
data class AccountConfig(
    val userId: Long? = null,
    val username: String? = null,
    val accessToken: String? = null,
    val csrfToken: String? = null,
    val expiresAt: Long? = null,
    val avatarUrl: String? = null,
    val email: String? = null,
    val isLoggedIn: Boolean = false,
    val vip: Boolean = false,
) {
    /** Signed in with a session to send. */
    fun signedIn(): Boolean = isLoggedIn && !accessToken.isNullOrBlank()
}

// The stored account (one DataStore of preferences, StoreProvider).
val ACCOUNT_ID = longPreferencesKey("account_mid")
val ACCOUNT_NAME = stringPreferencesKey("account_name")
val ACCOUNT_TOKEN = stringPreferencesKey("account_sessdata")
val ACCOUNT_CSRF = stringPreferencesKey("account_csrf")
val ACCOUNT_EXPIRES = longPreferencesKey("account_expires")
val ACCOUNT_AVATAR = stringPreferencesKey("account_avatar")
val ACCOUNT_EMAIL = stringPreferencesKey("account_email")
val ACCOUNT_LOGGED_IN = booleanPreferencesKey("account_logged_in")

/** The site's request-signing keys as cached, with the time they were fetched. */
data class KeyedValue(val imgKey: String, val subKey: String, val time: Long)
