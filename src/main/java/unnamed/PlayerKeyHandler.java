package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Key handler for the player overlay. It keeps every state holder and action the key branches
 * need. invoke returns Boolean.TRUE when it consumes a key and Boolean.FALSE when the key should
 * pass on. The only other result is the null returned after Errors.noWhenBranchMatched().
 */
public final class PlayerKeyHandler implements Function1 {
    public final PlaybackMode playbackMode;
    public final ControlsState controlsState;
    public final MutableState menuOpen;
    public final MutableState menuChoice;
    public final MutableState controlsVisible;
    public final MutableState currentPanel;
    public final FocusRequester scope;
    public final PlayerVideo navigator;
    public final PlaylistInfo playlistInfo;
    public final UpVideosController repository;
    public final CoroutineScope preferences;
    public final TintRelationHelper relationHelper;
    public final boolean enabled;
    public final boolean showHint;
    public final MutableState position;
    public final HintState session;
    public final MutableState duration;
    public final GestureState timeline;
    public final Function0 listener;
    public final MutableState exitState;
    public final MutableState pendingSeek;
    public final boolean closeOnBack;
    public final Function1 backHandler;
    public final ExoPlayer player;
    public final MutableLongState seekAction;
    public final DialogState dialogState;
    public final MutableLongState refreshAction;
    public final MutableState exitPromptState;
    public final QualityOption pageEntry;
    public final MutableFloatState focusHandle;
    public final MutableIntState upVideosTab;
    public final boolean standalone;
    public final MutableLongState exitAction;
    public final Context context;
    public final MutableState infoVisible;
    public final MutableState seeking;
    public final MutableLongState confirmSeekAction;
    public final PlaybackViewModel contentSource;
    public final State panelState;
    public final boolean multiPart;
    public final List episodes;
    public final MutableState danmakuSetting;
    public final SettingsStore clock;
    public final MutableState relatedVideos;
    public final MutableState relatedLoading;
    public final MutableLongState loadRelated;
    public final MutableLongState loadMore;
    public final MutableState commentState;
    public final MutableLongState loadComments;
    public final MutableState selectionIndex;
    public final MutableState scrollIndex;
    public final MutableLongState panelAction;
    public final MutableState confirmAction;
    public final boolean autoResume;
    public final MutableState seekCount;
    public final boolean wrapSelection;

    /**
     * seeking and confirmAction are the controls state's seek-row flag and menu tab.
     */
    public PlayerKeyHandler(PlaybackMode playbackMode, ControlsState controlsState, MutableState menuOpen,
            MutableState menuChoice, MutableState controlsVisible, MutableState currentPanel, FocusRequester scope,
            PlayerVideo navigator, PlaylistInfo playlistInfo, UpVideosController repository, CoroutineScope preferences,
            TintRelationHelper relationHelper, boolean enabled, boolean showHint, MutableState position,
            HintState session, MutableState duration, GestureState timeline, Function0 listener,
            MutableState exitState, MutableState pendingSeek, boolean closeOnBack, Function1 backHandler,
            ExoPlayer player, MutableLongState seekAction, DialogState dialogState, MutableLongState refreshAction,
            MutableState exitPromptState, QualityOption pageEntry, MutableFloatState focusHandle, MutableIntState upVideosTab,
            boolean standalone, MutableLongState exitAction, Context context, MutableState infoVisible, MutableState seeking,
            MutableLongState confirmSeekAction, PlaybackViewModel contentSource, State panelState, boolean multiPart,
            List episodes, MutableState danmakuSetting, SettingsStore clock, MutableState relatedVideos,
            MutableState relatedLoading, MutableLongState loadRelated, MutableLongState loadMore, MutableState commentState,
            MutableLongState loadComments, MutableState selectionIndex, MutableState scrollIndex, MutableLongState panelAction,
            MutableState confirmAction, boolean autoResume, MutableState seekCount, boolean wrapSelection) {
        this.playbackMode = playbackMode;
        this.controlsState = controlsState;
        this.menuOpen = menuOpen;
        this.menuChoice = menuChoice;
        this.controlsVisible = controlsVisible;
        this.currentPanel = currentPanel;
        this.scope = scope;
        this.navigator = navigator;
        this.playlistInfo = playlistInfo;
        this.repository = repository;
        this.preferences = preferences;
        this.relationHelper = relationHelper;
        this.enabled = enabled;
        this.showHint = showHint;
        this.position = position;
        this.session = session;
        this.duration = duration;
        this.timeline = timeline;
        this.listener = listener;
        this.exitState = exitState;
        this.pendingSeek = pendingSeek;
        this.closeOnBack = closeOnBack;
        this.backHandler = backHandler;
        this.player = player;
        this.seekAction = seekAction;
        this.dialogState = dialogState;
        this.refreshAction = refreshAction;
        this.exitPromptState = exitPromptState;
        this.pageEntry = pageEntry;
        this.focusHandle = focusHandle;
        this.upVideosTab = upVideosTab;
        this.standalone = standalone;
        this.exitAction = exitAction;
        this.context = context;
        this.infoVisible = infoVisible;
        this.seeking = seeking;
        this.confirmSeekAction = confirmSeekAction;
        this.contentSource = contentSource;
        this.panelState = panelState;
        this.multiPart = multiPart;
        this.episodes = episodes;
        this.danmakuSetting = danmakuSetting;
        this.clock = clock;
        this.relatedVideos = relatedVideos;
        this.relatedLoading = relatedLoading;
        this.loadRelated = loadRelated;
        this.loadMore = loadMore;
        this.commentState = commentState;
        this.loadComments = loadComments;
        this.selectionIndex = selectionIndex;
        this.scrollIndex = scrollIndex;
        this.panelAction = panelAction;
        this.confirmAction = confirmAction;
        this.autoResume = autoResume;
        this.seekCount = seekCount;
        this.wrapSelection = wrapSelection;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Compose KeyEvent; any other object throws ClassCastException here.
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) o).getNativeKeyEvent();
        // Only key-down events are handled
        if (KeyCodes.typeOf(keyEvent) == 2) {
            // An open menu takes priority over panels, seeks and controls. Every key-down is
            // consumed while it is open, including keys that do nothing here, such as UP.
            if (PlayerOverlayKt.getStateBoolean(menuOpen)) {
                // While the menu is open: left/right toggle the choice, confirm applies it, back closes it
                long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
                // The choice is reset along with closing, so the menu always reopens with the
                // false choice selected.
                if (KeyCodes.matches(key, KeyCodes.BACK)) {
                    menuOpen.setValue(Boolean.FALSE);
                    PlayerOverlayKt.setStateBoolean(menuChoice, false);
                } else if (!KeyCodes.matches(key, KeyCodes.LEFT) && !KeyCodes.matches(key, KeyCodes.RIGHT)) {
                    if (KeyCodes.matches(key, KeyCodes.CENTER) || KeyCodes.matches(key, KeyCodes.ENTER)
                            || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
                        // A true choice opens a panel, while false only closes the menu.
                        // finishLoading runs after either outcome.
                        if ((Boolean) menuChoice.getValue()) {
                            PlayerOverlayKt.loadMoreUpVideos(navigator, playlistInfo, repository, preferences, relationHelper,
                                    menuOpen, menuChoice, controlsState, controlsVisible, currentPanel, scope, false);
                        } else {
                            menuOpen.setValue(Boolean.FALSE);
                            menuChoice.setValue(Boolean.FALSE);
                        }
                        PlayerOverlayKt.finishLoading(controlsState, controlsVisible, currentPanel, scope);
                    }
                } else {
                    // LEFT and RIGHT both flip the boolean, so with two choices either direction
                    // selects the other one.
                    menuChoice.setValue(!(Boolean) menuChoice.getValue());
                    PlayerOverlayKt.finishLoading(controlsState, controlsVisible, currentPanel, scope);
                }
                return Boolean.TRUE;
            }
            // Until the stream is ready only the back key is handled here
            if (!(playbackMode instanceof PlaybackResult)
                    && !KeyCodes.matches(KeyCodes.toKeyCode(keyEvent.getKeyCode()), KeyCodes.BACK)) {
                // Before the stream is ready the branches below are reached only for BACK.
                return Boolean.FALSE;
            }
            long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
            boolean handled;
            // BACK is always reported as handled, whatever onBackPressed does.
            if (KeyCodes.matches(key, KeyCodes.BACK)) {
                PlayerOverlayKt.onBackPressed(enabled, playbackMode, controlsState, showHint, position, session,
                        duration, timeline, listener, exitState, currentPanel, menuOpen, menuChoice, controlsVisible,
                        pendingSeek, preferences, closeOnBack, backHandler, player, seekAction, dialogState,
                        refreshAction, exitPromptState, pageEntry, playlistInfo, focusHandle, navigator, upVideosTab,
                        scope, standalone, exitAction, context);
                handled = true;
            } else if (!KeyCodes.matches(key, KeyCodes.MENU)) {
                if (!KeyCodes.matches(key, KeyCodes.CENTER) && (!KeyCodes.matches(key, KeyCodes.ENTER)
                        && !KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER))) {
                    // LEFT with a panel open branches on PanelType ordinals, while RIGHT compares
                    // constants by name. Reordering the PanelType constants changes LEFT only.
                    // Ordinals 2 and 4 return to Main. Ordinal 3 adjusts by -1 and falls back to
                    // Main. Ordinal 6 may switch tab. Every other ordinal behaves like BACK.
                    if (KeyCodes.matches(key, KeyCodes.LEFT)) {
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            int ordinal = ((PanelType) currentPanel.getValue()).ordinal();
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    // Main is shown only when adjustDanmaku returns false for the
                                    // -1 step.
                                    if (!PlayerOverlayKt.adjustDanmaku(currentPanel, upVideosTab, danmakuSetting,
                                            preferences, clock, controlsState, controlsVisible, scope, -1)) {
                                        PlayerOverlayKt.applyPanelSelection(pageEntry, playlistInfo, controlsState, menuOpen,
                                                menuChoice, currentPanel, playbackMode, focusHandle, navigator,
                                                upVideosTab, controlsVisible, scope, PanelType.Main);
                                    }
                                } else if (ordinal != 4) {
                                    // Here LEFT moves from tab 1 to tab 0. On tab 0 there is
                                    // nowhere left to go, so it acts as BACK.
                                    if (ordinal != 6) {
                                        PlayerOverlayKt.onBackPressed(enabled, playbackMode, controlsState, showHint,
                                                position, session, duration, timeline, listener, exitState,
                                                currentPanel, menuOpen, menuChoice, controlsVisible, pendingSeek,
                                                preferences, closeOnBack, backHandler, player, seekAction,
                                                dialogState, refreshAction, exitPromptState, pageEntry, playlistInfo,
                                                focusHandle, navigator, upVideosTab, scope, standalone, exitAction,
                                                context);
                                    } else if (upVideosTab.getIntValue() == 1) {
                                        upVideosTab.setIntValue(0);
                                        PlayerOverlayKt.finishLoading(controlsState, controlsVisible, currentPanel,
                                                scope);
                                    } else {
                                        PlayerOverlayKt.onBackPressed(enabled, playbackMode, controlsState, showHint,
                                                position, session, duration, timeline, listener, exitState,
                                                currentPanel, menuOpen, menuChoice, controlsVisible, pendingSeek,
                                                preferences, closeOnBack, backHandler, player, seekAction,
                                                dialogState, refreshAction, exitPromptState, pageEntry, playlistInfo,
                                                focusHandle, navigator, upVideosTab, scope, standalone, exitAction,
                                                context);
                                    }
                                } else {
                                    PlayerOverlayKt.applyPanelSelection(pageEntry, playlistInfo, controlsState, menuOpen,
                                            menuChoice, currentPanel, playbackMode, focusHandle, navigator,
                                            upVideosTab, controlsVisible, scope, PanelType.Main);
                                }
                            } else {
                                PlayerOverlayKt.applyPanelSelection(pageEntry, playlistInfo, controlsState, menuOpen,
                                        menuChoice, currentPanel, playbackMode, focusHandle, navigator, upVideosTab,
                                        controlsVisible, scope, PanelType.Main);
                            }
                        } else if ((Long) pendingSeek.getValue() != null) {
                            // A pending seek is checked before the seeking and controls states, so
                            // with one queued LEFT always seeks and never steps speed. force is
                            // true when controls are shown or seeking is enabled.
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seeking);
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, -10000L,
                                    force);
                        } else if (PlayerOverlayKt.getStateBoolean(seeking)) {
                            // With seeking enabled and nothing pending, the seek is always forced.
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, -10000L, true);
                        } else if ((Boolean) controlsVisible.getValue()) {
                            // With controls shown and no seek in progress, LEFT slows playback by
                            // one step instead of seeking.
                            PlayerOverlayKt.stepPanelValue(controlsState, controlsVisible, currentPanel, scope, -1);
                        } else {
                            // With nothing shown, LEFT seeks 10000 back without forcing.
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, -10000L,
                                    false);
                        }
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
                        // RIGHT mirrors LEFT when no panel is open, using +10000 and a +1 speed
                        // step. With a panel open, only Main, Danmaku and UpVideos on tab 0 react.
                        // Other panels still consume the key.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            if ((PanelType) currentPanel.getValue() == PanelType.Main) {
                                PlayerOverlayKt.handleAction(playbackMode, contentSource, player, refreshAction,
                                        panelState, playlistInfo, preferences, multiPart, episodes, currentPanel,
                                        upVideosTab, pageEntry, controlsState, menuOpen, menuChoice, focusHandle,
                                        navigator, controlsVisible, scope, danmakuSetting, clock, enabled, seekAction,
                                        dialogState, repository, session, duration, relatedVideos, relatedLoading,
                                        loadRelated, loadMore, commentState, loadComments, selectionIndex,
                                        scrollIndex, panelAction, pendingSeek, relationHelper);
                            } else if ((PanelType) currentPanel.getValue() == PanelType.Danmaku) {
                                // Unlike LEFT, the result is ignored, so a +1 step that
                                // adjustDanmaku rejects does nothing further.
                                PlayerOverlayKt.adjustDanmaku(currentPanel, upVideosTab, danmakuSetting, preferences,
                                        clock, controlsState, controlsVisible, scope, 1);
                            } else if ((PanelType) currentPanel.getValue() == PanelType.UpVideos
                                    && upVideosTab.getIntValue() == 0) {
                                // Tab 1 is the right-hand limit; RIGHT on tab 1 does nothing.
                                upVideosTab.setIntValue(1);
                                PlayerOverlayKt.finishLoading(controlsState, controlsVisible, currentPanel, scope);
                            }
                        } else if ((Long) pendingSeek.getValue() != null) {
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seeking);
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, 10000L,
                                    force);
                        } else if (PlayerOverlayKt.getStateBoolean(seeking)) {
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, 10000L, true);
                        } else if ((Boolean) controlsVisible.getValue()) {
                            PlayerOverlayKt.stepPanelValue(controlsState, controlsVisible, currentPanel, scope, 1);
                        } else {
                            PlayerOverlayKt.seekRelative(player, refreshAction, controlsState, controlsVisible,
                                    seekAction, pendingSeek, autoResume, seekCount, currentPanel, scope, 10000L,
                                    false);
                        }
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        // UP moves the panel selection back by one. Without a panel, it only sets
                        // controlsState.active, and only when controls are shown and seeking is
                        // off. Otherwise it is consumed with no effect.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            PlayerOverlayKt.MoveSelection(episodes, playbackMode, playlistInfo, wrapSelection,
                                    currentPanel, scrollIndex, selectionIndex, upVideosTab, controlsState,
                                    controlsVisible, scope, -1);
                        } else if ((Boolean) controlsVisible.getValue() && !PlayerOverlayKt.getStateBoolean(seeking)) {
                            controlsState.active.setValue(Boolean.TRUE);
                        }
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        // DOWN moves the selection forward by one. Without a panel, it resets
                        // controls only when info, controls and seeking are all active, and
                        // refreshes them otherwise.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            PlayerOverlayKt.MoveSelection(episodes, playbackMode, playlistInfo, wrapSelection,
                                    currentPanel, scrollIndex, selectionIndex, upVideosTab, controlsState,
                                    controlsVisible, scope, 1);
                        } else if ((Boolean) infoVisible.getValue() && (Boolean) controlsVisible.getValue()
                                && PlayerOverlayKt.getStateBoolean(seeking)) {
                            controlsState.reset();
                        } else {
                            PlayerOverlayKt.toggleControls(scope, infoVisible, controlsVisible, currentPanel,
                                    pendingSeek, menuOpen, controlsState, timeline);
                        }
                        handled = true;
                    } else if (!KeyCodes.matches(key, KeyCodes.PLAY_PAUSE)) {
                        // Keys outside the handled set are reported unconsumed so they reach other
                        // handlers.
                        handled = false;
                    } else {
                        PlayerOverlayKt.togglePlayback(enabled, player, session, duration, infoVisible, controlsState,
                                controlsVisible, currentPanel, scope, preferences, playbackMode, seekAction,
                                dialogState, refreshAction, timeline, menuOpen, pendingSeek);
                        handled = true;
                    }
                } else {
                    // Confirm with nothing on screen (controls hidden, no panel, no pending seek)
                    // toggles playback directly.
                    if (!(Boolean) controlsVisible.getValue()
                            && (PanelType) currentPanel.getValue() == PanelType.None
                            && (Long) pendingSeek.getValue() == null) {
                        PlayerOverlayKt.togglePlayback(enabled, player, session, duration, infoVisible, controlsState,
                                controlsVisible, currentPanel, scope, preferences, playbackMode, seekAction,
                                dialogState, refreshAction, timeline, menuOpen, pendingSeek);
                    } else {
                        // A pending seek is confirmed before any panel or menu action is
                        // considered.
                        Long seekTarget = (Long) pendingSeek.getValue();
                        if (seekTarget != null) {
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seeking);
                            PlayerOverlayKt.commitSeek(player, refreshAction, controlsState, controlsVisible,
                                    pendingSeek, seekAction, confirmSeekAction, currentPanel, scope, force);
                        } else {
                            PanelType panel = (PanelType) currentPanel.getValue();
                            if (panel != PanelType.None) {
                                PlayerOverlayKt.handleAction(playbackMode, contentSource, player, refreshAction,
                                        panelState, playlistInfo, preferences, multiPart, episodes, currentPanel,
                                        upVideosTab, pageEntry, controlsState, menuOpen, menuChoice, focusHandle,
                                        navigator, controlsVisible, scope, danmakuSetting, clock, enabled, seekAction,
                                        dialogState, repository, session, duration, relatedVideos, relatedLoading,
                                        loadRelated, loadMore, commentState, loadComments, selectionIndex,
                                        scrollIndex, panelAction, pendingSeek, relationHelper);
                            } else if ((Boolean) infoVisible.getValue() && !enabled) {
                                // With info shown and enabled false, confirm toggles playback
                                // rather than running a menu action.
                                PlayerOverlayKt.togglePlayback(enabled, player, session, duration, infoVisible,
                                        controlsState, controlsVisible, currentPanel, scope, preferences,
                                        playbackMode, seekAction, dialogState, refreshAction, timeline, menuOpen,
                                        pendingSeek);
                            } else if ((Boolean) controlsVisible.getValue()) {
                                // These branches follow the MenuMutableLongState ordinal, so reordering its
                                // constants changes what confirm does. 0 opens Episodes. 1 opens a
                                // panel sorted by "pubdate". 2 loads a panel through a new
                                // LoadTask. 3 opens the comments. 4 returns to Main.
                                int ordinal = ((MenuTab) confirmAction.getValue()).ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal == 3) {
                                            PlayerActionsKt.openComments(pageEntry, playlistInfo, controlsState, menuOpen,
                                                    menuChoice, currentPanel, playbackMode, focusHandle, navigator, upVideosTab,
                                                    controlsVisible, scope, commentState, loadComments, scrollIndex,
                                                    selectionIndex, preferences, dialogState);
                                        } else if (ordinal != 2) {
                                            if (ordinal != 4) {
                                                // Any ordinal above 4 ends here and makes invoke
                                                // return null instead of a Boolean.
                                                Errors.noWhenBranchMatched();
                                                return null;
                                            }
                                            PlayerOverlayKt.applyPanelSelection(pageEntry, playlistInfo, controlsState,
                                                    menuOpen, menuChoice, currentPanel, playbackMode, focusHandle,
                                                    navigator, upVideosTab, controlsVisible, scope, PanelType.Main);
                                        } else {
                                            PlayerOverlayKt.openRelatedVideos(repository, preferences, pageEntry,
                                                    playlistInfo, controlsState, menuOpen, menuChoice, currentPanel,
                                                    playbackMode, focusHandle, navigator, upVideosTab,
                                                    controlsVisible, scope,
                                                    new RelatedFeed(relationHelper, navigator));
                                        }
                                    } else {
                                        PlayerOverlayKt.openUpVideos(repository, preferences, navigator,
                                                playlistInfo, relationHelper, pageEntry, controlsState, menuOpen,
                                                menuChoice, currentPanel, playbackMode, focusHandle, upVideosTab,
                                                controlsVisible, scope, contentSource, "pubdate");
                                    }
                                } else {
                                    PlayerOverlayKt.applyPanelSelection(pageEntry, playlistInfo, controlsState, menuOpen,
                                            menuChoice, currentPanel, playbackMode, focusHandle, navigator,
                                            upVideosTab, controlsVisible, scope, PanelType.Episodes);
                                }
                            } else {
                                // With controls hidden but info or other state active, confirm
                                // only finishes loading.
                                PlayerOverlayKt.finishLoading(controlsState, controlsVisible, currentPanel, scope);
                            }
                        }
                    }
                    // Every confirm path that gets this far reports the key as handled.
                    handled = true;
                }
            } else {
                // MENU refreshes the controls and is always consumed.
                PlayerOverlayKt.toggleControls(scope, infoVisible, controlsVisible, currentPanel, pendingSeek,
                        menuOpen, controlsState, timeline);
                handled = true;
            }
            return handled;
        }
        // Events of any other type are not consumed.
        return Boolean.FALSE;
    }
}
