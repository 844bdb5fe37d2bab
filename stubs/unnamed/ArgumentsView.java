package unnamed;

/* Stand-in for Compose runtime's internal Operation.OperationArgContainer (an operation's arguments). */
public interface ArgumentsView {
}
