package unnamed;

/**
 * The player screen's text sizes, each a packed Compose TextUnit in sp (unit type 1 in bits 32-39,
 * the float in the low 32 bits), as the compiled-form UI reads them.
 */
public final class PlayerTextSizes {
    private PlayerTextSizes() {
    }

    private static long sp(float value) {
        return 0x100000000L | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    /** Time line of the seek preview card. */
    public static final long PREVIEW_TIME = sp(22.0F);
    /** Dialog title. */
    public static final long DIALOG_TITLE = sp(22.0F);
    /** Card stats and duration. */
    public static final long CARD_META = sp(12.0F);
    /** Header title. */
    public static final long HEADER_TITLE = sp(26.0F);
    /** Small labels beside icons. */
    public static final long ICON_LABEL = sp(14.0F);
    /** Position text. */
    public static final long POSITION = sp(16.0F);
    /** Labels: badges, status, preview text. */
    public static final long LABEL = sp(16.0F);
    /** Section and uploader titles. */
    public static final long SECTION_TITLE = sp(20.0F);
    /** Row titles and body text. */
    public static final long ROW_TITLE = sp(18.0F);
    /** Secondary lines and chips. */
    public static final long SECONDARY = sp(14.0F);
}
