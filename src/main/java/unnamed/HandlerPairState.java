package unnamed;

/**
 * Factory for CombinedState nodes. create builds a new node carrying both handlers. update
 * rewrites both handlers on an existing node.
 */
final class HandlerPairState extends StateFactory {
    public final KeyEventHandler first;
    public final KeyEventHandler second;

    public HandlerPairState(KeyEventHandler first, KeyEventHandler second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final StateNode create() {
        CombinedState combinedState = new CombinedState();
        combinedState.first = this.first;
        combinedState.second = this.second;
        return combinedState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandlerPairState)) {
            return false;
        }
        HandlerPairState state = (HandlerPairState) other;
        // Handlers are compared by reference, so factories holding equal but distinct handlers are
        // unequal. hashCode stays consistent because identical references hash alike, and null
        // handlers count as 0.
        return this.first == state.first && this.second == state.second;
    }

    @Override
    public final int hashCode() {
        KeyEventHandler keyEventHandler = this.first;
        int iHashCode = (keyEventHandler != null ? keyEventHandler.hashCode() : 0) * 31;
        KeyEventHandler keyEventHandler2 = this.second;
        return iHashCode + (keyEventHandler2 != null ? keyEventHandler2.hashCode() : 0);
    }

    @Override
    public final void update(StateNode node) {
        // The node must be a CombinedState; any other type throws ClassCastException.
        CombinedState state = (CombinedState) node;
        state.first = this.first;
        state.second = this.second;
    }
}
