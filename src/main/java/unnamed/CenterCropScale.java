package unnamed;

public final class CenterCropScale extends ChangeOperation {

    public static final CenterCropScale INSTANCE = new CenterCropScale(0, 0, 3);

    public CenterCropScale(int intArgs, int objectArgs, int defaults) {
        super(intArgs, objectArgs, defaults);
    }

    @Override
    public final void draw(ArgumentsView arguments, NodeApplier applier, SlotEditor slots, RememberTracker tracker,
            ErrorContext context) {
        // Removes the current group through the applier, then closes the surrounding group. No
        // arguments are read, so one shared INSTANCE serves every use.
        SlotOps.removeGroup(slots, applier, 0);
        slots.finishGroup();
    }
}
