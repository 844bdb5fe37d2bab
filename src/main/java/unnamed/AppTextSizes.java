package unnamed;

/**
 * The sidebar's text sizes, each a packed Compose TextUnit in sp (unit type 1 in bits 32-39, the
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
}
