// Stand-in for Kotlin's internal (PublishedApi) collection sizing helpers, which Kotlin source outside
// the standard library cannot call: MapsKt.mapCapacity and CollectionsKt.collectionSizeOrDefault.
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class CollectionCapacities {
    private CollectionCapacities() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
