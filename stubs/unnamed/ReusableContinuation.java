// Stand-in for kotlinx.coroutines' internal DispatchedContinuation as getOrCreateCancellableContinuation
// (AppUtils.resolveState) reads it: a continuation that may hold a reusable CancellableContinuationImpl
// and hands it over once when claimed.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class ReusableContinuation<T> implements Continuation<T> {
    public CancellableContinuationImpl<T> reusable;

    public final CancellableContinuationImpl<T> claimReusableCancellableContinuation() {
        CancellableContinuationImpl<T> claimed = reusable;
        reusable = null;
        return claimed;
    }
}
