package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The search destination: SearchScreens.SearchScreen with its view model (kept by the activity),
 * the results' saved place and the keyboard's focus target. The layout follows how the user last
 * drove the UI (Compose's input mode: touch, else the remote's keys). A result opens with
 * [onOpenVideo]; left of the keyboard leaves by [onExitLeft]. The app has no details page, so the
 * grid's details callback does nothing. When the root's content area takes the focus ([areaFocused]),
 * the focus target (the keyboard's clear key, or the results grid) takes it.
 */
@Composable
fun SearchRoute(onOpenVideo: (VideoCard) -> Unit, areaFocused: Boolean, onExitLeft: () -> Unit) {
    val viewModel = viewModel { SearchViewModel() }
    val listState = remember { ResultsListState() }
    val focusTarget = remember { FocusRequester() }
    val touch = LocalInputModeManager.current.inputMode == androidx.compose.ui.input.InputMode.Touch
    CompositionLocalProvider(InputModes.local provides if (touch) InputMode.Touch else InputMode.Keys) {
        SearchScreens.SearchScreen(
            viewModel, listState, focusTarget, 0, { _: Any? -> }, onExitLeft, { card: Any? -> onOpenVideo(card as VideoCard) },
            UiComposer(currentComposer), 0,
        )
    }
    LaunchedEffect(areaFocused) { if (areaFocused) focusTarget.requestFocus() }
}
