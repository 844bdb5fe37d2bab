package unnamed;

import androidx.compose.runtime.Applier;

/*
 * Stand-in for Compose runtime's internal androidx.compose.runtime.changelist.Operation: a change
 * list operation with its counts of int and object arguments, executed against the applier and
 * the slot writer.
 */
public abstract class ChangeOperation {
    public final int ints;
    public final int objects;

    /** The third argument is the Kotlin default mask: bit 0 defaults ints to 0, bit 1 objects. */
    public ChangeOperation(int ints, int objects, int defaults) {
        this.ints = (defaults & 1) != 0 ? 0 : ints;
        this.objects = (defaults & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(ArgumentsView arguments, Applier<?> applier, SlotEditor slots,
            RememberTracker tracker, ErrorContext context);
}
