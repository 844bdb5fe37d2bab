package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.navigationRail: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class NavigationRailRestart implements Function2 {
    public final PanelType panelType;
    public final LongState currentPosition;
    public final MutableLongState durationMs;
    public final LongState bufferedPosition;
    public final List chapters;
    public final Long seekPosition;
    public final Function0 listener;
    public final Function1 keyEventHandler;
    public final Function1 listenBccReload;
    public final Function0 listener2;
    public final Function1 keyEventHandler2;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public NavigationRailRestart(PanelType panelType, LongState currentPosition, MutableLongState durationMs, LongState
            bufferedPosition, List chapters, Long seekPosition, Function0 listener, Function1 keyEventHandler,
            Function1 listenBccReload, Function0 listener2, Function1 keyEventHandler2, Modifier modifier, int
            changed, int changed1) {
        this.panelType = panelType;
        this.currentPosition = currentPosition;
        this.durationMs = durationMs;
        this.bufferedPosition = bufferedPosition;
        this.chapters = chapters;
        this.seekPosition = seekPosition;
        this.listener = listener;
        this.keyEventHandler = keyEventHandler;
        this.listenBccReload = listenBccReload;
        this.listener2 = listener2;
        this.keyEventHandler2 = keyEventHandler2;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.navigationRail(this.panelType, this.currentPosition, this.durationMs,
                this.bufferedPosition, this.chapters, this.seekPosition, this.listener, this.keyEventHandler,
                this.listenBccReload, this.listener2, this.keyEventHandler2, this.modifier, new UiComposer((Composer)
                composerArg), this.changed | 1, this.changed1);
        return Unit.INSTANCE;
    }
}
