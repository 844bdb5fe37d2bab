/*
 * Hands out a preferences DataStore for the app's settings file, creating it once per file path
 * and caching it. It also defines two edits to run against that store: one stores a session and
 * one removes the account keys.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** The app's one preferences DataStore, one per settings file. */
object StoreProvider {
    private val stores = HashMap<String, DataStore<Preferences>>()

    @JvmStatic
    fun get(context: Context): DataStore<Preferences> {
        // Going through applicationContext means an activity or service context resolves to the
        // same file, so all callers share one store.
        val file = context.applicationContext.preferencesDataStoreFile("settings")
        return synchronized(stores) {
            // getOrPut runs inside the lock, so two threads asking at once still create only one
            // DataStore for the path.
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
        }
    }
}

/** Stores a signed-in session: the session token and its csrf token. */
class SaveSessionEdit(
    private val token: String,
    private val csrf: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ACCOUNT_TOKEN] = token
        preferences[ACCOUNT_CSRF] = csrf
        preferences[ACCOUNT_LOGGED_IN] = true
    }
}

/** Forgets the stored account (sign out). */
class ClearAccountEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        for (key in listOf(ACCOUNT_ID, ACCOUNT_NAME, ACCOUNT_TOKEN, ACCOUNT_CSRF, ACCOUNT_EXPIRES,
                ACCOUNT_AVATAR, ACCOUNT_EMAIL, ACCOUNT_LOGGED_IN)) {
            preferences.remove(key)
        }
    }
}
