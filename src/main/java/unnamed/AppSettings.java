package unnamed;

/**
 * The app's display settings, provided to the UI through LocalSettings.local.
 */
public final class AppSettings {
    /** Default settings, also the value of LocalSettings.local when nothing is provided. */
    public static final AppSettings DEFAULT = new AppSettings(false, 416, 234, true, 96, true, true, true, true);

    /** Alternate look: denser panel backgrounds; AppUtils gates the avatar size on it. */
    public final boolean a;
    /** Requested cover width in pixels. */
    public final int coverWidth;
    /** Requested cover height in pixels. */
    public final int coverHeight;
    /** Cover images are cross-faded in. */
    public final boolean coverCrossfade;
    /** Requested avatar size in pixels. */
    public final int avatarSize;
    /** Avatar images are cross-faded in. */
    public final boolean avatarCrossfade;
    /** Images are kept in the memory cache. */
    public final boolean memoryCache;
    /** Dark theme with surface effects. */
    public final boolean p;
    /** Glass effects on focus. */
    public final boolean glassEffects;

    public AppSettings(boolean a, int coverWidth, int coverHeight, boolean coverCrossfade, int avatarSize, boolean avatarCrossfade, boolean memoryCache, boolean p, boolean glassEffects) {
        this.a = a;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.coverCrossfade = coverCrossfade;
        this.avatarSize = avatarSize;
        this.avatarCrossfade = avatarCrossfade;
        this.memoryCache = memoryCache;
        this.p = p;
        this.glassEffects = glassEffects;
    }
}
