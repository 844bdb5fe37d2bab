/*
 * Turns a text edit into a SearchViewModel update: invoke casts its one argument to String and
 * hands it to updateSearchText on the bound receiver, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound reference to SearchViewModel.updateSearchText (branch 4), the touch field's edits. */
public final class ViewModelCallback extends FunctionReferenceImpl implements Function1 {
    public final int branch;

    public ViewModelCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int branch) {
        super(arity, receiver, owner, name, signature, flags);
        this.branch = branch;
    }

    /**
     * A non-String argument fails the cast before the view model is reached.
     */
    @Override
    public final Object invoke(Object text) {
        ((SearchViewModel) this.receiver).updateSearchText((String) text);
        return Unit.INSTANCE;
    }
}
