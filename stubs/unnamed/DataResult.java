// Stand-in for DataStore's internal read state (androidx.datastore.core.State and its kinds Data,
// ReadException, Final, UnInitialized), which DispatchCollector's copy of DataStoreImpl.data unwraps.
package unnamed;

public abstract class DataResult<T> {
    private DataResult() {
    }

    /** The store's current value. */
    public static final class SuccessResult<T> extends DataResult<T> {
        public final T value;

        public SuccessResult(T value) {
            this.value = value;
        }
    }

    /** Reading the store failed with cause. */
    public static final class ReadFailureResult<T> extends DataResult<T> {
        public final Throwable cause;

        public ReadFailureResult(Throwable cause) {
            this.cause = cause;
        }
    }

    /** The store was closed. */
    public static final class MarkerResult<T> extends DataResult<T> {
    }

    /** Nothing read yet. */
    public static final class BlankResult<T> extends DataResult<T> {
    }
}
