package unnamed;

/**
 * The app's display settings, provided to the UI through LocalSettings.a. The compiled-form UI
 * reads the fields by these letters (AppUtils and ItemRowContent read the same class as jf).
 */
public final class AppSettings {
    /** Default settings, also the value of LocalSettings.a when nothing is provided. */
    public static final AppSettings DEFAULT = new AppSettings(false, 416, 234, true, 96, true, true, true, true);

    /** Alternate look: denser panel backgrounds; AppUtils gates the avatar size on it. */
    public final boolean a;
    /** Requested cover width in pixels. */
    public final int e;
    /** Requested cover height in pixels. */
    public final int f;
    /** Cover images are cross-faded in. */
    public final boolean g;
    /** Requested avatar size in pixels. */
    public final int h;
    /** Avatar images are cross-faded in. */
    public final boolean i;
    /** Images are kept in the memory cache. */
    public final boolean j;
    /** Dark theme with surface effects. */
    public final boolean p;
    /** Glass effects on focus. */
    public final boolean q;

    public AppSettings(boolean a, int e, int f, boolean g, int h, boolean i, boolean j, boolean p, boolean q) {
        this.a = a;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.p = p;
        this.q = q;
    }
}
