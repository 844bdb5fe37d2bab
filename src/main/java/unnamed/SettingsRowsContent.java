/*
 * Fills the player settings list. The one-argument invoke, given the list scope, adds one item per
 * row of the current panel. The four-argument invoke composes a single row from its index. Because
 * rowCount sets the item count, each panel branch can index its own lists by the row. Clicks and
 * value steps go through small per-row wrappers that carry the row index to onSelect and
 * onValueChange.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.kirin.bilitv.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Rows of the settings panel, by panel: Main (quality, danmaku, speed, each opening its picker),
 * Quality (one row per quality offered, the current one checked; the current quality alone when
 * none are listed), Danmaku (on, opacity, font size, display area, scroll speed, top danmaku,
 * bottom danmaku; the middle four step left and right) and Speed (playbackSpeeds, the current
 * one checked). A click selects the row through onSelect; a step calls onValueChange(row, -1|1).
 */
public final class SettingsRowsContent implements Function1, Function4 {
    public final PanelType panel;
    public final PlayInfo playInfo;
    public final DanmakuSettings danmakuSettings;
    public final String qualitySuffix;
    public final int focusIndex;
    public final Function1 onSelect;
    public final float speed;
    public final Function2 onValueChange;

    public SettingsRowsContent(PanelType panel, PlayInfo playInfo, DanmakuSettings danmakuSettings, String qualitySuffix, int focusIndex,
            Function1 onSelect, float speed, Function2 onValueChange) {
        this.panel = panel;
        this.playInfo = playInfo;
        this.danmakuSettings = danmakuSettings;
        this.qualitySuffix = qualitySuffix;
        this.focusIndex = focusIndex;
        this.onSelect = onSelect;
        this.speed = speed;
        this.onValueChange = onValueChange;
    }

    /** Row count per panel, as the key handling counts them. */
    public static int rowCount(PanelType panel, PlayInfo playInfo) {
        // Quality always has at least one row: with an empty qualities list it still returns 1,
        // and that row shows the current quality. A panel outside the four listed gets no rows.
        switch (panel) {
            case Main:
                return 3;
            case Quality:
                return Math.max(1, playInfo.getQualities().size());
            case Danmaku:
                return 7;
            case Speed:
                return PlayerUiKt.playbackSpeeds.size();
            default:
                return 0;
        }
    }

    /**
     * Adds rowCount items with no keys and no content type. Each item's content is the
     * four-argument invoke below, wrapped as a composable lambda so that it receives the row index
     * and the composer.
     */
    @Override
    public final Object invoke(Object scopeArg) {
        ((LazyListScope) scopeArg).items(rowCount(this.panel, this.playInfo), null, index -> null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1826427071, true, (Function4) this::invoke));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int row = ((Number) indexArg).intValue();
        UiComposer composer = new UiComposer((Composer) composerArg);
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        // Bits 4 and 5 of the mask tell whether the index changed. When the caller left them
        // unset, the composer is asked, and 32 (changed) or 16 (same) is recorded.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(row) ? 32 : 16;
        }
        // The second flag is false only when the masked bits equal 144: the index marked unchanged
        // (16), bit 128 set, and the rerun bit 0 clear.
        if (!composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean focused = row == this.focusIndex;
        // Each wrapper is null when its callback is null, so settingsRow receives null for that
        // handler.
        Function0 onClick = this.onSelect == null ? null : new ValueClickAction(16, this.onSelect, row);
        Function1 step = this.onValueChange == null ? null : new RowStep(this.onValueChange, row);
        DanmakuSettings detail = this.danmakuSettings;
        QualityOption current = this.playInfo.getQuality();
        switch (this.panel) {
            case Main: {
                // Main rows: row 0 is quality (label plus qualitySuffix), row 1 is danmaku on or
                // off, and any other row is speed. Each is marked as opening a submenu and is
                // never checked.
                int titleRes = row == 0 ? R.string.player_settings_quality
                        : row == 1 ? R.string.player_settings_danmaku : R.string.player_settings_speed;
                String value = row == 0 ? PlayerUiKt.appendSuffix(current.getLabel(), this.qualitySuffix)
                        : row == 1 ? StringResources.string(detail.getDanmakuEnabled() ? R.string.player_danmaku_on
                                : R.string.player_danmaku_off, composer)
                        : PlayerUiKt.speedLabel(this.speed, composer);
                PlayerUiKt.settingsRow(R.drawable.ic_nav_settings, StringResources.string(titleRes, composer), value, focused,
                        true, false, false, onClick, null, composer, 0, 0x140);
                break;
            }
            case Quality: {
                List qualities = this.playInfo.getQualities();
                // With an empty list, the single row shows the current quality, which is then
                // checked because the ids match.
                QualityOption quality = qualities.isEmpty() ? current : (QualityOption) qualities.get(row);
                PlayerUiKt.settingsRow(R.drawable.ic_nav_settings, quality.getLabel(), "", focused, false,
                        quality.getId() == current.getId(), false, onClick, null, composer, 0, 0x150);
                break;
            }
            case Danmaku: {
                String title = StringResources.string(DANMAKU_TITLES[row], composer);
                String value;
                // Rows 0, 5 and 6 are toggles, checked when their setting is on. Rows 1 to 4 are
                // value selectors that show a value and get the step handler. For them, on falls
                // through to allowScrollBottom but is cancelled by toggle.
                boolean toggle = row == 0 || row == 5 || row == 6;
                boolean on = row == 0 ? detail.getDanmakuEnabled() : row == 5 ? detail.getAllowScrollTop()
                        : detail.getAllowScrollBottom();
                if (row == 1) {
                    // Opacity is shown as a whole percent: 0.75 times 100 rounds to 75, and the
                    // display area is handled the same way.
                    value = StringResources.formatted(R.string.player_value_percent,
                            new Object[]{Math.round(detail.getOpacity() * 100.0F)}, composer);
                } else if (row == 2) {
                    value = String.valueOf(detail.getFontSize());
                } else if (row == 3) {
                    value = StringResources.formatted(R.string.player_value_percent,
                            new Object[]{Math.round(detail.getAreaRatio() * 100.0F)}, composer);
                } else if (row == 4) {
                    value = String.valueOf(detail.getSpeedLevel());
                } else {
                    value = "";
                }
                // Only selectors pass step as onValueChange; toggles pass null and rely on
                // onClick.
                PlayerUiKt.settingsRow(R.drawable.ic_video_danmaku_count, title, value, focused, false, toggle && on, !toggle,
                        onClick, toggle ? null : step, composer, 0, 0x10);
                break;
            }
            case Speed: {
                // A row is checked only when its speed equals the current speed exactly as a
                // float, so a current speed that is not in playbackSpeeds checks no row.
                float rowSpeed = ((Number) PlayerUiKt.playbackSpeeds.get(row)).floatValue();
                PlayerUiKt.settingsRow(R.drawable.ic_nav_settings, PlayerUiKt.speedLabel(rowSpeed, composer), "", focused,
                        false, rowSpeed == this.speed, false, onClick, null, composer, 0, 0x150);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Titles in Danmaku row order. The seven entries match rowCount's 7, and the row index picks
     * an entry directly.
     */
    private static final int[] DANMAKU_TITLES = {R.string.player_danmaku_enabled, R.string.player_danmaku_opacity,
            R.string.player_danmaku_font_size, R.string.player_danmaku_area, R.string.player_danmaku_speed,
            R.string.player_danmaku_allow_top, R.string.player_danmaku_allow_bottom};

    /** A row's step: the chevron's direction (0 left, 1 right) to onValueChange(row, -1 or 1). */
    static final class RowStep implements Function1 {
        final Function2 onValueChange;
        final int row;

        RowStep(Function2 onValueChange, int row) {
            this.onValueChange = onValueChange;
            this.row = row;
        }

        @Override
        public Object invoke(Object direction) {
            // Direction 0 maps to -1 and any other value to 1: a right step (direction 1) on row 3
            // calls onValueChange(3, 1).
            this.onValueChange.invoke(this.row, ((Number) direction).intValue() == 0 ? -1 : 1);
            return Unit.INSTANCE;
        }
    }
}
