/*
 * Turns Compose key events on the player screen into dialog, playback, seek, panel and menu
 * actions, and reports whether each key was consumed. PlayerKeyHandler is a Function1 built with
 * references to every piece of shared Compose state and callback it touches. invoke routes each
 * key-down through a fixed priority: an open dialog first, then a gate that lets only BACK through
 * until playbackMode is a PlaybackResult, then BACK, MENU, the confirm keys, the arrows and
 * PLAY_PAUSE. The handler keeps no state of its own. Every effect is either a write to the shared
 * MutableState objects or a call into PlayerOverlayKt and PlayerActionsKt helpers that receive the
 * same objects. What a key does therefore depends on values other code may have changed since the
 * last key, such as currentPanel, pendingSeek and controlsVisible.
 */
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
 * Implements Kotlin's Function1, so invoke takes and returns Object. Callers get a boxed Boolean,
 * except on one menu path that returns null.
 */
public final class PlayerKeyHandler implements Function1 {
    /**
     * Only its type matters here: an instanceof PlaybackResult check decides whether keys other
     * than BACK are handled at all.
     */
    public final PlaybackMode playbackMode;
    public final ControlsState controlsState;
    /**
     * Boolean state. While it reads true, invoke sends every key-down to the dialog branch and
     * returns TRUE.
     */
    public final MutableState dialogShown;
    /**
     * The dialog's Boolean selection. LEFT and RIGHT flip it, confirm acts on it, and BACK or a
     * false confirm reset it to false. It must hold a non-null Boolean, because the casts unbox
     * it.
     */
    public final MutableState dialogChoice;
    public final MutableState controlsVisible;
    /**
     * Holds a PanelType. PanelType.None means no panel is open, and each arrow and confirm branch
     * tests it before anything else.
     */
    public final MutableState currentPanel;
    public final FocusRequester focusRequester;
    public final PlayerVideo currentVideo;
    public final PlaylistInfo playlistInfo;
    public final UpVideosController upVideos;
    public final CoroutineScope scope;
    public final TintRelationHelper relationHelper;
    /**
     * Plain booleans such as this one are copied at construction, unlike the MutableState fields.
     * A change to them only takes effect in a newly built handler.
     */
    public final boolean hintVisible;
    public final boolean isTouch;
    public final MutableState issue;
    public final HintState hint;
    public final MutableState hintToast;
    public final GestureState gesture;
    public final Function0 onExit;
    public final MutableState exitToast;
    /**
     * Nullable Long. A non-null value puts LEFT and RIGHT into seekRelative ahead of seekRowActive
     * and controls checks, and makes confirm call commitSeek.
     */
    public final MutableState pendingSeek;
    public final boolean returnToCaller;
    public final Function1 onFinish;
    public final ExoPlayer player;
    public final MutableLongState duration;
    public final PlayerData playerData;
    public final MutableLongState position;
    public final MutableState playerView;
    public final QualityOption quality;
    public final MutableFloatState speed;
    /**
     * Index inside the open panel. The ordinal-6 panel lets LEFT move it from 1 to 0, and UpVideos
     * lets RIGHT move it from 0 to 1.
     */
    public final MutableIntState focusIndex;
    public final boolean doubleBackToExit;
    public final MutableLongState lastBackPressMs;
    public final Context context;
    public final MutableState paused;
    public final MutableState seekRowActive;
    /**
     * Passed only to commitSeek when confirm applies a pending seek.
     */
    public final MutableLongState seekGeneration;
    public final PlaybackViewModel viewModel;
    public final State progressRecorder;
    public final boolean followed;
    public final List videoCards;
    public final MutableState danmakuSettings;
    public final SettingsStore settingsStore;
    public final MutableState statusText;
    public final MutableState statusVisible;
    public final MutableLongState seekAnchor;
    public final MutableLongState seekRepeat;
    public final MutableState loadJob;
    public final MutableLongState loadGeneration;
    public final MutableState comments;
    public final MutableState commentsLoading;
    public final MutableLongState playedMs;
    /**
     * Holds a MenuTab whose ordinal chooses the confirm action when controls are shown with no
     * panel, no pending seek and playback not paused behind a hidden hint.
     */
    public final MutableState menuTab;
    public final boolean seekPreviewEnabled;
    public final MutableState videoshot;
    /**
     * Fixed at construction and handed to MoveSelection on UP and DOWN.
     */
    public final boolean videosLoading;

    /**
     * seekRowActive is the controls state's seek-row flag and menuTab its menu tab.
     */
    public PlayerKeyHandler(PlaybackMode playbackMode, ControlsState controlsState, MutableState dialogShown,
            MutableState dialogChoice, MutableState controlsVisible, MutableState currentPanel, FocusRequester focusRequester,
            PlayerVideo currentVideo, PlaylistInfo playlistInfo, UpVideosController upVideos, CoroutineScope scope,
            TintRelationHelper relationHelper, boolean hintVisible, boolean isTouch, MutableState issue,
            HintState hint, MutableState hintToast, GestureState gesture, Function0 onExit,
            MutableState exitToast, MutableState pendingSeek, boolean returnToCaller, Function1 onFinish,
            ExoPlayer player, MutableLongState duration, PlayerData playerData, MutableLongState position,
            MutableState playerView, QualityOption quality, MutableFloatState speed, MutableIntState focusIndex,
            boolean doubleBackToExit, MutableLongState lastBackPressMs, Context context, MutableState paused, MutableState seekRowActive,
            MutableLongState seekGeneration, PlaybackViewModel viewModel, State progressRecorder, boolean followed,
            List videoCards, MutableState danmakuSettings, SettingsStore settingsStore, MutableState statusText,
            MutableState statusVisible, MutableLongState seekAnchor, MutableLongState seekRepeat, MutableState loadJob,
            MutableLongState loadGeneration, MutableState comments, MutableState commentsLoading, MutableLongState playedMs,
            MutableState menuTab, boolean seekPreviewEnabled, MutableState videoshot, boolean videosLoading) {
        // Only stores references. Nothing is read or written, so building a handler has no effect
        // on playback or UI state.
        this.playbackMode = playbackMode;
        this.controlsState = controlsState;
        this.dialogShown = dialogShown;
        this.dialogChoice = dialogChoice;
        this.controlsVisible = controlsVisible;
        this.currentPanel = currentPanel;
        this.focusRequester = focusRequester;
        this.currentVideo = currentVideo;
        this.playlistInfo = playlistInfo;
        this.upVideos = upVideos;
        this.scope = scope;
        this.relationHelper = relationHelper;
        this.hintVisible = hintVisible;
        this.isTouch = isTouch;
        this.issue = issue;
        this.hint = hint;
        this.hintToast = hintToast;
        this.gesture = gesture;
        this.onExit = onExit;
        this.exitToast = exitToast;
        this.pendingSeek = pendingSeek;
        this.returnToCaller = returnToCaller;
        this.onFinish = onFinish;
        this.player = player;
        this.duration = duration;
        this.playerData = playerData;
        this.position = position;
        this.playerView = playerView;
        this.quality = quality;
        this.speed = speed;
        this.focusIndex = focusIndex;
        this.doubleBackToExit = doubleBackToExit;
        this.lastBackPressMs = lastBackPressMs;
        this.context = context;
        this.paused = paused;
        this.seekRowActive = seekRowActive;
        this.seekGeneration = seekGeneration;
        this.viewModel = viewModel;
        this.progressRecorder = progressRecorder;
        this.followed = followed;
        this.videoCards = videoCards;
        this.danmakuSettings = danmakuSettings;
        this.settingsStore = settingsStore;
        this.statusText = statusText;
        this.statusVisible = statusVisible;
        this.seekAnchor = seekAnchor;
        this.seekRepeat = seekRepeat;
        this.loadJob = loadJob;
        this.loadGeneration = loadGeneration;
        this.comments = comments;
        this.commentsLoading = commentsLoading;
        this.playedMs = playedMs;
        this.menuTab = menuTab;
        this.seekPreviewEnabled = seekPreviewEnabled;
        this.videoshot = videoshot;
        this.videosLoading = videosLoading;
    }

    /**
     * Returns TRUE for a consumed key-down and FALSE for one left to the caller. Key-up and other
     * event types always return FALSE. Example: with no dialog, a ready stream, no panel, no
     * pending seek, seekRowActive off and controls hidden, RIGHT calls seekRelative with 10000 and
     * force false, then returns TRUE.
     */
    @Override
    public final Object invoke(Object o) {
        // The argument must be a Compose KeyEvent; any other object throws ClassCastException here.
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) o).getNativeKeyEvent();
        // Only key-down events are handled
        if (KeyCodes.typeOf(keyEvent) == 2) {
            // An open dialog takes priority over panels, seeks and controls. Every key-down is
            // consumed while it is open, including keys that do nothing here, such as UP.
            if (PlayerOverlayKt.getStateBoolean(dialogShown)) {
                // While the dialog is open: left/right toggle the choice, confirm applies it, back closes it
                long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
                // The choice is reset along with closing, so the dialog always reopens with the
                // false choice selected.
                if (KeyCodes.matches(key, KeyCodes.BACK)) {
                    // The dialog is hidden with a plain setValue but the choice is cleared through
                    // setStateBoolean. Both are cleared before returning TRUE.
                    dialogShown.setValue(Boolean.FALSE);
                    PlayerOverlayKt.setStateBoolean(dialogChoice, false);
                } else if (!KeyCodes.matches(key, KeyCodes.LEFT) && !KeyCodes.matches(key, KeyCodes.RIGHT)) {
                    // Keys other than the three confirm keys fall through with no effect but are
                    // still consumed by the return below.
                    if (KeyCodes.matches(key, KeyCodes.CENTER) || KeyCodes.matches(key, KeyCodes.ENTER)
                            || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
                        // A true choice unfollows the uploader, while false only closes the dialog.
                        // showControls runs after either outcome.
                        if ((Boolean) dialogChoice.getValue()) {
                            // dialogShown and dialogChoice are not written here. They are handed
                            // to updateFollowState together with the final false argument.
                            PlayerOverlayKt.updateFollowState(currentVideo, playlistInfo, upVideos, scope, relationHelper,
                                    dialogShown, dialogChoice, controlsState, controlsVisible, currentPanel, focusRequester, false);
                        } else {
                            dialogShown.setValue(Boolean.FALSE);
                            dialogChoice.setValue(Boolean.FALSE);
                        }
                        // Runs after both outcomes, so confirm in the dialog always ends by
                        // showing the controls again.
                        PlayerOverlayKt.showControls(controlsState, controlsVisible, currentPanel, focusRequester);
                    }
                } else {
                    // LEFT and RIGHT both flip the value, so with two options either key reaches
                    // the other one. For example, false becomes true on LEFT and false again on a
                    // following RIGHT.
                    dialogChoice.setValue(!(Boolean) dialogChoice.getValue());
                    PlayerOverlayKt.showControls(controlsState, controlsVisible, currentPanel, focusRequester);
                }
                // Returned for every key-down while the dialog is open, so no branch below ever
                // sees a key during the dialog.
                return Boolean.TRUE;
            }
            // Until the stream is ready only the back key is handled here
            if (!(playbackMode instanceof PlaybackResult)
                    && !KeyCodes.matches(KeyCodes.toKeyCode(keyEvent.getKeyCode()), KeyCodes.BACK)) {
                // Before the stream is ready the branches below are reached only for BACK.
                return Boolean.FALSE;
            }
            // The same key code the gate just computed. Past this point the stream is ready, or
            // the key is BACK.
            long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
            boolean handled;
            // BACK does the same thing in every state that reaches here: one onBackPressed call
            // with the full set of state and callbacks, including doubleBackToExit,
            // lastBackPressMs and onFinish.
            if (KeyCodes.matches(key, KeyCodes.BACK)) {
                PlayerOverlayKt.onBackPressed(hintVisible, playbackMode, controlsState, isTouch, issue, hint,
                        hintToast, gesture, onExit, exitToast, currentPanel, dialogShown, dialogChoice, controlsVisible,
                        pendingSeek, scope, returnToCaller, onFinish, player, duration, playerData,
                        position, playerView, quality, playlistInfo, speed, currentVideo, focusIndex,
                        focusRequester, doubleBackToExit, lastBackPressMs, context);
                handled = true;
            } else if (!KeyCodes.matches(key, KeyCodes.MENU)) {
                // The arrows and PLAY_PAUSE are checked here. CENTER, ENTER and NUMPAD_ENTER share
                // the confirm branch further down.
                if (!KeyCodes.matches(key, KeyCodes.CENTER) && (!KeyCodes.matches(key, KeyCodes.ENTER)
                        && !KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER))) {
                    // With a panel open, LEFT acts on the panel. With none, it either seeks by
                    // -10000 or steps a control value, depending on pendingSeek, seekRowActive and
                    // controlsVisible in that order.
                    if (KeyCodes.matches(key, KeyCodes.LEFT)) {
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            // Panels are told apart by ordinal, so reordering PanelType changes
                            // what LEFT does. Ordinals 2 and 4 switch to Main. Ordinal 3 tries
                            // adjustDanmaku with -1. Ordinal 6 moves focusIndex from 1 to 0 or
                            // else acts as BACK. Every other ordinal acts as BACK.
                            int ordinal = ((PanelType) currentPanel.getValue()).ordinal();
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    // Only when adjustDanmaku returns false does LEFT switch the
                                    // panel to Main. A true result leaves the panel as it is.
                                    if (!PlayerOverlayKt.adjustDanmaku(currentPanel, focusIndex, danmakuSettings,
                                            scope, settingsStore, controlsState, controlsVisible, focusRequester, -1)) {
                                        PlayerOverlayKt.applyPanelSelection(quality, playlistInfo, controlsState, dialogShown,
                                                dialogChoice, currentPanel, playbackMode, speed, currentVideo,
                                                focusIndex, controlsVisible, focusRequester, PanelType.Main);
                                    }
                                } else if (ordinal != 4) {
                                    if (ordinal != 6) {
                                        // For panels not listed above, LEFT runs exactly the same
                                        // onBackPressed call as the BACK key.
                                        PlayerOverlayKt.onBackPressed(hintVisible, playbackMode, controlsState, isTouch,
                                                issue, hint, hintToast, gesture, onExit, exitToast,
                                                currentPanel, dialogShown, dialogChoice, controlsVisible, pendingSeek,
                                                scope, returnToCaller, onFinish, player, duration,
                                                playerData, position, playerView, quality, playlistInfo,
                                                speed, currentVideo, focusIndex, focusRequester, doubleBackToExit, lastBackPressMs,
                                                context);
                                    } else if (focusIndex.getIntValue() == 1) {
                                        // This keeps the panel open. LEFT at index 0, or at any
                                        // other value, falls through to the BACK behaviour
                                        // instead.
                                        focusIndex.setIntValue(0);
                                        PlayerOverlayKt.showControls(controlsState, controlsVisible, currentPanel,
                                                focusRequester);
                                    } else {
                                        PlayerOverlayKt.onBackPressed(hintVisible, playbackMode, controlsState, isTouch,
                                                issue, hint, hintToast, gesture, onExit, exitToast,
                                                currentPanel, dialogShown, dialogChoice, controlsVisible, pendingSeek,
                                                scope, returnToCaller, onFinish, player, duration,
                                                playerData, position, playerView, quality, playlistInfo,
                                                speed, currentVideo, focusIndex, focusRequester, doubleBackToExit, lastBackPressMs,
                                                context);
                                    }
                                } else {
                                    PlayerOverlayKt.applyPanelSelection(quality, playlistInfo, controlsState, dialogShown,
                                            dialogChoice, currentPanel, playbackMode, speed, currentVideo,
                                            focusIndex, controlsVisible, focusRequester, PanelType.Main);
                                }
                            } else {
                                // Ordinal 2 is tested first and shares its Main switch with
                                // ordinal 4.
                                PlayerOverlayKt.applyPanelSelection(quality, playlistInfo, controlsState, dialogShown,
                                        dialogChoice, currentPanel, playbackMode, speed, currentVideo, focusIndex,
                                        controlsVisible, focusRequester, PanelType.Main);
                            }
                        } else if ((Long) pendingSeek.getValue() != null) {
                            // A pending seek is checked before the seekRowActive and controls states, so
                            // with one queued LEFT always seeks and never steps speed. force is
                            // true when controls are shown or seekRowActive is set.
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seekRowActive);
                            // Example: controls hidden and seekRowActive off gives force false.
                            // Either flag set gives true.
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, -10000L,
                                    force);
                        } else if (PlayerOverlayKt.getStateBoolean(seekRowActive)) {
                            // With seekRowActive set and nothing pending, the seek is always forced.
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, -10000L, true);
                        } else if ((Boolean) controlsVisible.getValue()) {
                            // With controls shown, no queued seek and seekRowActive off, LEFT
                            // steps the panel value by -1 instead of seeking.
                            PlayerOverlayKt.stepPanelValue(controlsState, controlsVisible, currentPanel, focusRequester, -1);
                        } else {
                            // The plain case of controls hidden, nothing queued and seekRowActive
                            // off is the only LEFT seek whose force is always false.
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, -10000L,
                                    false);
                        }
                        // LEFT is consumed in every state past the gate, even when no call changes
                        // anything.
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
                        // RIGHT does not mirror LEFT on panels. Main runs handleAction, Danmaku
                        // adjusts by +1, UpVideos at index 0 moves to index 1, and every other
                        // panel does nothing but still returns TRUE.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            if ((PanelType) currentPanel.getValue() == PanelType.Main) {
                                // Main is tested by identity here, while LEFT tests ordinals. The
                                // two keys can diverge if PanelType is reordered.
                                PlayerOverlayKt.handleAction(playbackMode, viewModel, player, position,
                                        progressRecorder, playlistInfo, scope, followed, videoCards, currentPanel,
                                        focusIndex, quality, controlsState, dialogShown, dialogChoice, speed,
                                        currentVideo, controlsVisible, focusRequester, danmakuSettings, settingsStore, hintVisible, duration,
                                        playerData, upVideos, hint, hintToast, statusText, statusVisible,
                                        seekAnchor, seekRepeat, loadJob, loadGeneration, comments,
                                        commentsLoading, playedMs, pendingSeek, relationHelper);
                            } else if ((PanelType) currentPanel.getValue() == PanelType.Danmaku) {
                                // The result is ignored here, unlike on LEFT, so a false return
                                // never changes the panel.
                                PlayerOverlayKt.adjustDanmaku(currentPanel, focusIndex, danmakuSettings, scope,
                                        settingsStore, controlsState, controlsVisible, focusRequester, 1);
                            } else if ((PanelType) currentPanel.getValue() == PanelType.UpVideos
                                    && focusIndex.getIntValue() == 0) {
                                // The only move RIGHT makes in UpVideos. At index 1 the key is
                                // consumed with no change.
                                focusIndex.setIntValue(1);
                                PlayerOverlayKt.showControls(controlsState, controlsVisible, currentPanel, focusRequester);
                            }
                        } else if ((Long) pendingSeek.getValue() != null) {
                            // Same force rule as on LEFT: controls shown or seekRowActive set
                            // gives true.
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seekRowActive);
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, 10000L,
                                    force);
                        } else if (PlayerOverlayKt.getStateBoolean(seekRowActive)) {
                            // With seekRowActive set and nothing queued, RIGHT always forces the
                            // seek, as LEFT does.
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, 10000L, true);
                        } else if ((Boolean) controlsVisible.getValue()) {
                            // Steps the panel value by +1, the counterpart of the -1 step on LEFT.
                            PlayerOverlayKt.stepPanelValue(controlsState, controlsVisible, currentPanel, focusRequester, 1);
                        } else {
                            // Plain forward seek of 10000 with force false when nothing is on
                            // screen or queued.
                            PlayerOverlayKt.seekRelative(player, position, controlsState, controlsVisible,
                                    duration, pendingSeek, seekPreviewEnabled, videoshot, currentPanel, focusRequester, 10000L,
                                    false);
                        }
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        // UP moves the panel selection back by one. Without a panel, it only sets
                        // controlsState.active, and only when controls are shown and seekRowActive is
                        // off. Otherwise it is consumed with no effect.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            // MoveSelection receives videoCards, videosLoading, comments and
                            // commentsLoading along with the -1 step.
                            PlayerOverlayKt.MoveSelection(videoCards, playbackMode, playlistInfo, videosLoading,
                                    currentPanel, commentsLoading, comments, focusIndex, controlsState,
                                    controlsVisible, focusRequester, -1);
                        } else if ((Boolean) controlsVisible.getValue() && !PlayerOverlayKt.getStateBoolean(seekRowActive)) {
                            // Writes controlsState.active directly instead of going through a
                            // PlayerOverlayKt helper.
                            controlsState.active.setValue(Boolean.TRUE);
                        }
                        handled = true;
                    } else if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        // DOWN moves the selection forward by one. Without a panel, it resets
                        // controls only when paused, controls and seekRowActive are all set, and
                        // refreshes them otherwise.
                        if ((PanelType) currentPanel.getValue() != PanelType.None) {
                            // Same call as UP with a step of +1.
                            PlayerOverlayKt.MoveSelection(videoCards, playbackMode, playlistInfo, videosLoading,
                                    currentPanel, commentsLoading, comments, focusIndex, controlsState,
                                    controlsVisible, focusRequester, 1);
                        } else if ((Boolean) paused.getValue() && (Boolean) controlsVisible.getValue()
                                && PlayerOverlayKt.getStateBoolean(seekRowActive)) {
                            // The only place DOWN resets controlsState. For example, paused true,
                            // controls shown and seekRowActive false goes to toggleControls
                            // instead.
                            controlsState.reset();
                        } else {
                            PlayerOverlayKt.toggleControls(focusRequester, paused, controlsVisible, currentPanel,
                                    pendingSeek, dialogShown, controlsState, gesture);
                        }
                        handled = true;
                    } else if (!KeyCodes.matches(key, KeyCodes.PLAY_PAUSE)) {
                        handled = false;
                    } else {
                        // PLAY_PAUSE toggles playback whatever panel, controls or seek state is
                        // active.
                        PlayerOverlayKt.togglePlayback(hintVisible, player, hint, hintToast, paused, controlsState,
                                controlsVisible, currentPanel, focusRequester, scope, playbackMode, duration,
                                playerData, position, gesture, dialogShown, pendingSeek);
                        handled = true;
                    }
                } else {
                    // Confirm toggles playback directly only when nothing is on screen or queued:
                    // controls hidden, no panel and pendingSeek null.
                    if (!(Boolean) controlsVisible.getValue()
                            && (PanelType) currentPanel.getValue() == PanelType.None
                            && (Long) pendingSeek.getValue() == null) {
                        PlayerOverlayKt.togglePlayback(hintVisible, player, hint, hintToast, paused, controlsState,
                                controlsVisible, currentPanel, focusRequester, scope, playbackMode, duration,
                                playerData, position, gesture, dialogShown, pendingSeek);
                    } else {
                        // From here a queued seek takes priority over panels and menu tabs, so
                        // confirm commits it even with a panel open.
                        Long seekTarget = (Long) pendingSeek.getValue();
                        if (seekTarget != null) {
                            boolean force = (Boolean) controlsVisible.getValue() || PlayerOverlayKt.getStateBoolean(seekRowActive);
                            // Uses the same force rule as the arrows, and also receives
                            // seekGeneration.
                            PlayerOverlayKt.commitSeek(player, position, controlsState, controlsVisible,
                                    pendingSeek, duration, seekGeneration, currentPanel, focusRequester, force);
                        } else {
                            PanelType panel = (PanelType) currentPanel.getValue();
                            if (panel != PanelType.None) {
                                // With a panel open, confirm runs handleAction. RIGHT makes the
                                // same call, but only on Main, while confirm makes it for every
                                // panel.
                                PlayerOverlayKt.handleAction(playbackMode, viewModel, player, position,
                                        progressRecorder, playlistInfo, scope, followed, videoCards, currentPanel,
                                        focusIndex, quality, controlsState, dialogShown, dialogChoice, speed,
                                        currentVideo, controlsVisible, focusRequester, danmakuSettings, settingsStore, hintVisible, duration,
                                        playerData, upVideos, hint, hintToast, statusText, statusVisible,
                                        seekAnchor, seekRepeat, loadJob, loadGeneration, comments,
                                        commentsLoading, playedMs, pendingSeek, relationHelper);
                            } else if ((Boolean) paused.getValue() && !hintVisible) {
                                // While paused with no hint shown, confirm toggles playback
                                // rather than running a menu action.
                                PlayerOverlayKt.togglePlayback(hintVisible, player, hint, hintToast, paused,
                                        controlsState, controlsVisible, currentPanel, focusRequester, scope,
                                        playbackMode, duration, playerData, position, gesture, dialogShown,
                                        pendingSeek);
                            } else if ((Boolean) controlsVisible.getValue()) {
                                // These branches follow the MenuTab ordinal, so reordering its
                                // constants changes what confirm does. 0 opens Episodes. 1 opens a
                                // panel sorted by "pubdate". 2 loads a panel through a new
                                // LoadTask. 3 opens the comments. 4 returns to Main.
                                int ordinal = ((MenuTab) menuTab.getValue()).ordinal();
                                // Ordinals are tested in the order 0, 1, 3, 2, 4. Each of the five
                                // reaches exactly one call, and anything else returns null.
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal == 3) {
                                            // Receives loadJob, loadGeneration, commentsLoading
                                            // and comments together with the panel state.
                                            PlayerActionsKt.openComments(quality, playlistInfo, controlsState, dialogShown,
                                                    dialogChoice, currentPanel, playbackMode, speed, currentVideo, focusIndex,
                                                    controlsVisible, focusRequester, loadJob, loadGeneration, commentsLoading,
                                                    comments, scope, playerData);
                                        } else if (ordinal != 2) {
                                            if (ordinal != 4) {
                                                // Any ordinal above 4 ends here and makes invoke
                                                // return null instead of a Boolean.
                                                Errors.noWhenBranchMatched();
                                                return null;
                                            }
                                            // Ordinal 4 returns to Main, the same switch LEFT
                                            // makes from several panels.
                                            PlayerOverlayKt.applyPanelSelection(quality, playlistInfo, controlsState,
                                                    dialogShown, dialogChoice, currentPanel, playbackMode, speed,
                                                    currentVideo, focusIndex, controlsVisible, focusRequester, PanelType.Main);
                                        } else {
                                            // A new RelatedFeed is built from relationHelper and
                                            // currentVideo on every press.
                                            PlayerOverlayKt.openRelatedVideos(upVideos, scope, quality,
                                                    playlistInfo, controlsState, dialogShown, dialogChoice, currentPanel,
                                                    playbackMode, speed, currentVideo, focusIndex,
                                                    controlsVisible, focusRequester,
                                                    new RelatedFeed(relationHelper, currentVideo));
                                        }
                                    } else {
                                        // The sort key "pubdate" is fixed here. viewModel is
                                        // passed in as well, which the ordinal-2 call does not
                                        // receive.
                                        PlayerOverlayKt.openUpVideos(upVideos, scope, currentVideo,
                                                playlistInfo, relationHelper, quality, controlsState, dialogShown,
                                                dialogChoice, currentPanel, playbackMode, speed, focusIndex,
                                                controlsVisible, focusRequester, viewModel, "pubdate");
                                    }
                                } else {
                                    // Ordinal 0 opens Episodes through the same
                                    // applyPanelSelection call used for Main.
                                    PlayerOverlayKt.applyPanelSelection(quality, playlistInfo, controlsState, dialogShown,
                                            dialogChoice, currentPanel, playbackMode, speed, currentVideo,
                                            focusIndex, controlsVisible, focusRequester, PanelType.Episodes);
                                }
                            } else {
                                // With controls hidden but info or other state active, confirm
                                // only shows the controls.
                                PlayerOverlayKt.showControls(controlsState, controlsVisible, currentPanel, focusRequester);
                            }
                        }
                    }
                    // Every confirm path that does not return null early is consumed, including
                    // the showControls-only case.
                    handled = true;
                }
            } else {
                // MENU toggles the controls with the same call DOWN uses when the reset conditions
                // fail.
                PlayerOverlayKt.toggleControls(focusRequester, paused, controlsVisible, currentPanel, pendingSeek,
                        dialogShown, controlsState, gesture);
                handled = true;
            }
            // The boolean is boxed to Boolean on return, matching the other exits.
            return handled;
        }
        // Reached for non-key-down events, so key-up events are never consumed here.
        return Boolean.FALSE;
    }
}
