/*
 * Continuation for a suspending call that collects source. invokeSuspend records the resumed
 * result, sets the sign bit of label to flag a resumption, and calls source.collect again with
 * this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCollector extends ContinuationImpl {

    public final Flow source;

    public Object result;
    public int label;
    public FlowCollector collector;

    public SuspendingCollector(Flow source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
