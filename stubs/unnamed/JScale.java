// Stand-in for the missing danmaku render engine: the config's bottom-layer part. The callers
// write it; this engine has no bottom layer, so nothing reads it.
package unnamed;

public final class JScale {
    public final ConfigListener listener;
    public float lineHeight = 54.0F;
    public float lineSpacing = 18.0F;
    public int lineCount = 4;
    public float margin;
    public int bottomFactor = 4;

    public JScale(ConfigListener listener) {
        this.listener = listener;
    }
}
