// Stand-in for androidx.arch.core.internal.SafeIterableMap (its links are package-private): a
// linked list of entries that tells its live iterators of each removal.
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class LinkedEntryMap {
    public LinkedEntry head;
    public LinkedEntry tail;
    private final Map<RemovalObserver, Boolean> iterators = new WeakHashMap<>();

    public LinkedEntry put(Object key, Object value) {
        LinkedEntry entry = new LinkedEntry(key, value);
        if (tail == null) {
            head = entry;
        } else {
            tail.next = entry;
            entry.previous = tail;
        }
        tail = entry;
        return entry;
    }

    /**
     * SafeIterableMap.remove looks up a key and returns null when it is absent; this unlinks the
     * given entry without checking it is here.
     */
    public void remove(LinkedEntry entry) {
        for (RemovalObserver iterator : iterators.keySet()) {
            iterator.onRemove(entry);
        }
        if (entry.previous != null) entry.previous.next = entry.next; else head = entry.next;
        if (entry.next != null) entry.next.previous = entry.previous; else tail = entry.previous;
        entry.previous = null;
        entry.next = null;
    }

    public ChainIterator iteratorWithAdditions() {
        ChainIterator iterator = new ChainIterator(this);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }
}
