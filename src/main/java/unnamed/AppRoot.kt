package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow

/**
 * The app's root: the theme and the locals the UI reads (LocalSettings, AppTheme.colors, LocalInputKind
 * from the window's input mode: touch, else the remote), the
 * sidebar (AppUtils.Sidebar) with the account entry from the stored account, and the area of
 * the selected destination (the home sections or the search screen); an opened video plays full
 * screen over them until the player is left.
 * D-pad: up/down moves through the sidebar, OK selects, right moves into the destination's area,
 * back returns to the sidebar. Touch: a tap on a destination selects it.
 */
@Composable
fun AppRoot() {
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val accountFlow = remember { PreferenceFlow(StoreProvider.get(context).data, 4) as Flow<AccountConfig> }
    val account by accountFlow.collectAsState(AccountConfig())
    var destination by rememberSaveable { mutableStateOf(SidebarDestination.Home) }
    var contentFocused by remember { mutableStateOf(false) }
    var contentHasFocus by remember { mutableStateOf(false) }
    val itemFocus = remember { SidebarDestination.entries.associateWith { FocusRequester() } }
    val accountFocus = remember { FocusRequester() }
    val contentFocus = remember { FocusRequester() }
    var openedVideo by remember { mutableStateOf<VideoCard?>(null) }
    val openVideo = { card: VideoCard -> openedVideo = card }
    // The player's data layer, the relation API and the settings store, made once.
    val playerPrefs = remember { TintRelationHelper(context) }
    val playerApi = remember { TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, playerPrefs) }
    val playerData = remember { PlayerData(ApiClient(), playerPrefs, context) }

    MaterialTheme(colorScheme = darkColorScheme()) {
        val touch = LocalInputModeManager.current.inputMode == InputMode.Touch
        CompositionLocalProvider(LocalSettings.local provides AppSettings.DEFAULT, AppTheme.colors provides AppColors.DARK,
            LocalInputKind provides if (touch) InputKind.Touch else InputKind.Remote,
            LocalPlayerOpen provides (openedVideo != null)) {
            Row(Modifier.fillMaxSize().background(Color(0xFF101114)).padding(12.dp)) {
                AppUtils.Sidebar(
                    destination, false, account, false, accountFocus, itemFocus,
                    { Unit }, // the account button: the code holds no sign-in screen
                    { selected: SidebarDestination -> destination = selected },
                    { _: SidebarDestination -> false },
                    { _: SidebarDestination -> contentFocus.requestFocus() },
                    UiComposer(currentComposer), 0,
                )
                Box(
                    Modifier.weight(1f).fillMaxHeight().padding(start = 24.dp)
                        .focusRequester(contentFocus).onFocusChanged { contentFocused = it.isFocused; contentHasFocus = it.hasFocus }
                        // Back anywhere in the area returns to the sidebar at once (the focus system would move out one box at a time).
                        .onKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.Back && itemFocus.getValue(destination).requestFocus() }
                        .focusable(),
                    contentAlignment = Alignment.Center,
                ) {
                    when (destination) {
                        SidebarDestination.Home -> HomeScreen(openVideo, contentFocused)
                        SidebarDestination.Search -> SearchRoute(openVideo, contentFocused) { itemFocus.getValue(destination).requestFocus() }
                    }
                }
            }
            AppUtils.BackNavigationHandler(contentHasFocus, { itemFocus.getValue(destination).requestFocus() },
                UiComposer(currentComposer), 0, 0)
            // An opened video plays full screen over the rest; leaving the player closes it.
            openedVideo?.let { card ->
                PlayerContent(
                    toPlayRequest(card), playerApi, playerData, remember { SettingsStore(context) },
                    remember { okhttp3.OkHttpClient() }, PlaybackContext(), PlaybackSource(), true, true, true, true,
                    false, false, true, false, false, {}, {}, { openedVideo = null },
                )
            }
        }
    }
    LaunchedEffect(Unit) { itemFocus.getValue(destination).requestFocus() }
}
