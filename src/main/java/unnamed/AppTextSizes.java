package unnamed;

/**
 * The app's text sizes (the sidebar's, the search screen's), each a packed Compose TextUnit in sp (unit type 1 in bits 32-39, the
 * float in the low 32 bits), as the compiled-form UI reads them.
 */
public final class AppTextSizes {
    private AppTextSizes() {
    }

    private static long sp(float value) {
        return 0x100000000L | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    /** Text of the VIP badge on the avatar. */
    public static final long badge = sp(10.0F);
    /** Line height of the VIP badge. */
    public static final long badgeLineHeight = sp(12.0F);

    /** Hints and messages. */
    public static final long body = sp(16.0F);
    /** The typed query. */
    public static final long input = sp(18.0F);
    /** Results title. */
    public static final long title = sp(20.0F);
    /** Sort chips. */
    public static final long chip = sp(14.0F);
    /** Line height of the sort chips. */
    public static final long chipLineHeight = sp(18.0F);
    /** Buttons. */
    public static final long button = sp(15.0F);
}
