package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationWrapper extends ContinuationImpl {
    public final FlowCollector function;
    public Object result;
    public int label;
    public FlowCollector delegateFunction;
    public Object savedValue;

    public ContinuationWrapper(FlowCollector operation, Continuation resumable) {
        super(resumable);
        this.function = operation;
    }

    /**
     * Stores the resumed value and sets the top bit of label before re-entering function with this
     * wrapper.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.function.emit(null, this);
    }
}
