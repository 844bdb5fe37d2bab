// Stand-in for androidx.arch.core.internal.SafeIterableMap.Entry (package-private): a key/value
// entry linked to its neighbours.
package unnamed;

public final class LinkedEntry {
    public final Object key;
    public final Object value;
    public LinkedEntry previous;
    public LinkedEntry next;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
