// Stand-in for Compose ui's PositionCalculator as the text input reaches it from Java: maps a 4x4
// matrix (float[16], Compose Matrix values) from the text field's local space to the screen, in place.
package unnamed;

public interface TextInputHost {
    void localToScreen(float[] matrix);
}
