package unnamed;

/**
 * Pairs an IllegalStateException with its ErrorDetails.
 */
public final class WrappedIllegalStateException extends WrappedException {
  public WrappedIllegalStateException(IllegalStateException exception, ErrorDetails details) {
    super(exception, details);
  }
}
