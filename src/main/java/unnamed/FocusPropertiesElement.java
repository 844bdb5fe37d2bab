package unnamed;

final class FocusPropertiesElement extends StateFactory {
    public final FocusScope scope;

    public FocusPropertiesElement(FocusScope scope) {
        this.scope = scope;
    }

    @Override
    public final StateNode create() {
        FocusPropertiesHolder holder = new FocusPropertiesHolder();
        holder.scope = this.scope;
        return holder;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof FocusPropertiesElement && this.scope.equals(((FocusPropertiesElement)object).scope);
    }

    /**
     * Hashes scope.value while equals compares whole scopes, so equal scopes must give equal value
     * hashes.
     */
    @Override
    public final int hashCode() {
        return this.scope.value.hashCode();
    }

    /**
     * Copies scope onto an existing holder, leaving it as create() would have built it.
     */
    @Override
    public final void update(StateNode stateNode) {
        FocusPropertiesHolder holder = (FocusPropertiesHolder)stateNode;
        holder.scope = this.scope;
    }

    @Override
    public final String toString() {
        return "FocusPropertiesElement(scope=" + this.scope + ")";
    }
}
