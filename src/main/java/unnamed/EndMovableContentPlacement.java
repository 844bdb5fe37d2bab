package unnamed;

import androidx.compose.runtime.Applier;

public final class EndMovableContentPlacement extends ChangeOperation {

    public static final EndMovableContentPlacement INSTANCE = new EndMovableContentPlacement(0, 0, 3);

    public EndMovableContentPlacement(int intArgs, int objectArgs, int defaults) {
        super(intArgs, objectArgs, defaults);
    }

    @Override
    public final void execute(ArgumentsView arguments, Applier<?> applier, SlotEditor slots, RememberTracker tracker,
            ErrorContext context) {
        // Climbs out to the root group, moving the applier up out of node groups, then closes the group. No
        // arguments are read, so one shared INSTANCE serves every use.
        SlotOps.positionToParentOf(slots, applier, 0);
        slots.endGroup();
    }
}
