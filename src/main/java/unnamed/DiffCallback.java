/*
 * Decides whether two items count as the same and takes a DiffListener.
 */
package unnamed;

public interface DiffCallback {
    boolean areItemsTheSame(Object oldItem, Object newItem);

    void setListener(DiffListener listener);
}
