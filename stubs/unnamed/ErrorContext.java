package unnamed;

/* Stand-in for Compose runtime's internal OperationErrorContext (error traces of change lists). */
public interface ErrorContext {
}
