package unnamed;

/**
 * The display form of a text from the site (titles, names, comment bodies) as the compiled-form UI
 * asks for it during composition. The text is shown as the site gives it.
 */
public final class LabelText {
    private LabelText() {
    }

    public static String resolve(String text, UiComposer composer) {
        return text;
    }
}
