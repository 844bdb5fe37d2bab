package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Combines Set with mc1 and declares no members of its own.
 */
public interface ReadOnlySet<E> extends Set<E>, Collection<E>, mc1 {
}
