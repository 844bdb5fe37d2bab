package unnamed;

public final class PoolHolder {
    /**
     * A single ph2 built with 16, shared through this static field.
     */
    public static final ph2 sharedPool = new ph2(16);
}
