/*
 * Groups render settings, font size, viewport height, playback speed and a low-spec flag into one
 * value. Two keys are equal only when all five fields match, and hashCode uses the same five
 * fields.
 */
package unnamed;

public final class DanmakuConfigKey {
    public final RenderSettings settings;
    public final float fontSizePx;
    public final float viewportHeightPx;
    public final float playbackSpeed;
    public final boolean lowSpecMode;

    public DanmakuConfigKey(RenderSettings settings, float f, float f2, float f3, boolean z) {
        // Throws NullPointerException on null settings before any field is set.
        settings.getClass();
        this.settings = settings;
        this.fontSizePx = f;
        this.viewportHeightPx = f2;
        this.playbackSpeed = f3;
        this.lowSpecMode = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuConfigKey)) {
            return false;
        }
        DanmakuConfigKey other = (DanmakuConfigKey) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.settings, other.settings)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(this.fontSizePx, other.fontSizePx) != 0) {
            return false;
        }
        if (Float.compare(this.viewportHeightPx, other.viewportHeightPx) != 0) {
            return false;
        }
        return Float.compare(this.playbackSpeed, other.playbackSpeed) == 0 && this.lowSpecMode == other.lowSpecMode;
    }

    @Override
    public final int hashCode() {
        // Folds the four other fields with factor 31, then adds 1231 or 1237, the Boolean.hashCode
        // values for the flag.
        return (this.lowSpecMode ? 1231 : 1237) + (((this.settings.hashCode() * 31 + Float.hashCode(this.fontSizePx)) * 31 + Float.hashCode(this.viewportHeightPx)) * 31 + Float.hashCode(this.playbackSpeed)) * 31;
    }

    @Override
    public final String toString() {
        return "DanmakuConfigKey(settings=" + this.settings + ", fontSizePx=" + this.fontSizePx + ", viewportHeightPx=" + this.viewportHeightPx + ", playbackSpeed=" + this.playbackSpeed + ", lowSpecMode=" + this.lowSpecMode + ")";
    }
}
