package unnamed;

/**
 * Stand-in for Compose UI's internal IndirectTouchNavigationGestureDetector, the state its fling
 * listener reads: the focus owner to move, the primary axis of the touch device (1 = X, 2 = Y) and
 * whether flings are suppressed.
 */
public final class IndirectTouchNavigationDetector {
    public final FocusOwner focusOwner;
    public final int axis;
    public boolean suppressed;

    public IndirectTouchNavigationDetector(FocusOwner focusOwner, int axis) {
        this.focusOwner = focusOwner;
        this.axis = axis;
    }
}
