/*
 * Keeps the arguments of one PlayerUiKt.settingsPanel call and repeats the call when its scope
 * recomposes. It passes them in the same order, with the new composer wrapped in UiComposer and
 * the low bit of the stored changed mask set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.settingsPanel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class SettingsPanelRestart implements Function2 {
    /**
     * Stored as given; focusIndex and speed are primitives, so a rerun shows the values from the
     * original call even if the caller's own values have moved on since.
     */
    public final PanelType panel;
    public final int focusIndex;
    public final PlayInfo playInfo;
    public final String qualitySuffix;
    public final float speed;
    public final DanmakuSettings danmakuSettings;
    public final Function1 onSelect;
    public final Function2 onValueChange;
    public final Modifier modifier;
    public final int changed;

    public SettingsPanelRestart(PanelType panel, int focusIndex, PlayInfo playInfo, String qualitySuffix, float speed,
            DanmakuSettings danmakuSettings, Function1 onSelect, Function2 onValueChange, Modifier modifier, int changed)
            {
        this.panel = panel;
        this.focusIndex = focusIndex;
        this.playInfo = playInfo;
        this.qualitySuffix = qualitySuffix;
        this.speed = speed;
        this.danmakuSettings = danmakuSettings;
        this.onSelect = onSelect;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed value passed to invoke is not read; the saved mask is used instead.
        PlayerUiKt.settingsPanel(this.panel, this.focusIndex, this.playInfo, this.qualitySuffix, this.speed,
                this.danmakuSettings, this.onSelect, this.onValueChange, this.modifier, new UiComposer((Composer)
                composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
