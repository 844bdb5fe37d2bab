// Stand-in for androidx.arch.core.internal.SafeIterableMap.SupportRemove (its method is
// package-private): told of each entry removed from a LinkedEntryMap.
package unnamed;

public abstract class RemovalObserver {
    public abstract void onRemove(LinkedEntry entry);
}
