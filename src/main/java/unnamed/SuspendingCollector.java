package unnamed;

public final class SuspendingCollector extends ContinuationBase {

    public final FlowSource source;

    public Object result;
    public int flags;
    public CollectorOwner owner;

    public SuspendingCollector(FlowSource source, Continuation continuation) {
        this.source = source;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resumed, so collect continues from its saved state
        // instead of starting over.
        this.flags |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
