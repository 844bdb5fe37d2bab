package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationWrapper extends ContinuationImpl {
    public final FlowCollector collector;
    public Object result;
    public int label;
    public FlowCollector delegateCollector;
    public Object savedValue;

    public ContinuationWrapper(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    /**
     * Stores the resumed value and sets the top bit of label before re-entering collector.emit with this
     * wrapper.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
