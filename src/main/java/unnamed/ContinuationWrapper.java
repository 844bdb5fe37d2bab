package unnamed;

public final class ContinuationWrapper extends ResumableStep {
    public final Operation function;
    public Object result;
    public int label;
    public Operation delegateFunction;
    public Object savedValue;

    public ContinuationWrapper(Operation operation, Resumable resumable) {
        super(resumable);
        this.function = operation;
    }

    /**
     * Stores the resumed value and sets the top bit of label before re-entering function with this
     * wrapper.
     */
    @Override
    public final Object resume(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.function.execute(null, this);
    }
}
