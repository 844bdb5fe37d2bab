/*
 * Unchecked exception for the application; the message and cause constructors pass their arguments
 * straight to RuntimeException, so throws need no declaration.
 */
package unnamed;

public final class AppException extends RuntimeException {

    public AppException() {
    }

    public AppException(int code) {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
