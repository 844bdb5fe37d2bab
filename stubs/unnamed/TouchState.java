// Stand-in for the missing danmaku render engine: the touch target picked on down.
package unnamed;

public final class TouchState {
    public TouchTarget target;
}
