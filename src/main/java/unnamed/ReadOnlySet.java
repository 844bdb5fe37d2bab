package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines Set with KMappedMarker and declares no members of its own.
 */
public interface ReadOnlySet<E> extends Set<E>, Collection<E>, KMappedMarker {
}
