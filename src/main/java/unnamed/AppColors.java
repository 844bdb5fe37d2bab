package unnamed;

/**
 * The app's palette (the sidebar and the search screens read it through AppTheme.colors), each
 * colour a packed Compose Color (sRGB ARGB in the high 32 bits).
 */
public final class AppColors {
    /** The default (dark) palette, also the value of AppTheme.colors when nothing is provided. */
    public static final AppColors DARK = new AppColors(0xFFFFFFFF_00000000L, 0xFFC9CCD0_00000000L,
            0xFF8A8F96_00000000L, 0xFF1C1E22_00000000L, 0xFF00AEEC_00000000L, 0x33FFFFFF_00000000L);

    /** Main text and icons, and the tint of focus and selection. */
    public final long textPrimary;
    /** Secondary text and icons. */
    public final long textSecondary;
    /** Hints. */
    public final long textHint;
    /** Panel surface. */
    public final long surface;
    /** Accent: selected items. */
    public final long accent;
    /** Borders and dividers. */
    public final long outline;

    public AppColors(long textPrimary, long textSecondary, long textHint, long surface, long accent, long outline) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textHint = textHint;
        this.surface = surface;
        this.accent = accent;
        this.outline = outline;
    }
}
