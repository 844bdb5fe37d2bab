package unnamed;

/**
 * The player screen's palette, each colour a packed Compose Color (sRGB ARGB in the high 32 bits),
 * as the compiled-form UI reads it.
 */
public final class PlayerColors {
    private PlayerColors() {
    }

    /** Accent: focused and selected text and icons, the spinner, backward seek. */
    public static final long ACCENT = 0xFF00AEEC00000000L;
    /** Forward seek, chapter segments and the played part of the progress bar. */
    public static final long PROGRESS = 0xFFFB729900000000L;
    /** Placeholder behind images that have not loaded. */
    public static final long IMAGE_PLACEHOLDER = 0xFF2A2D3300000000L;
    /** Dialog background and the dark end of gradients. */
    public static final long DIALOG_BACKGROUND = 0xE6101114_00000000L;
    /** Scrim behind badges, the preview card and the spinner. */
    public static final long SCRIM = 0x99000000_00000000L;
    /** Clear start of gradients. */
    public static final long GRADIENT_START = 0x00000000_00000000L;
    /** Panel surface. */
    public static final long PANEL_SURFACE = 0xFF1C1E2200000000L;
    /** Dividers. */
    public static final long DIVIDER = 0x33FFFFFF_00000000L;
    /** Background of the focused row, chip or button. */
    public static final long FOCUSED_BACKGROUND = 0xFF3A3F4700000000L;
    /** Background of unfocused chips and buttons. */
    public static final long CHIP_BACKGROUND = 0xFF2B2F3600000000L;
    /** Background of the selected tab. */
    public static final long SELECTED_TAB_BACKGROUND = 0x5500AEEC_00000000L;
    /** Primary text and borders. */
    public static final long PRIMARY_TEXT = 0xFFFFFFFF_00000000L;
    /** Secondary text and icons. */
    public static final long SECONDARY_TEXT = 0xFFC9CCD0_00000000L;
    /** Tertiary text: meta lines, values, dimmed states. */
    public static final long TERTIARY_TEXT = 0xFF8A8F96_00000000L;
    /** Background of unfocused rows (clear). */
    public static final long ROW_BACKGROUND = 0x00000000_00000000L;
}
