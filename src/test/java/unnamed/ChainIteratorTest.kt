/*
 * Tests how LinkedEntryMap's iteratorWithAdditions copes with the map changing under it.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ChainIteratorTest {
    /**
     * Drains the iterator into a list of keys, stopping once hasNext is false.
     */
    private fun keys(it: ChainIterator) = generateSequence { if (it.hasNext()) (it.next() as LinkedEntry).key else null }.toList()

    @Test fun continuesAfterTheCurrentEntryIsRemoved() {
        val map = LinkedEntryMap()
        map.put("a", 1); val b = map.put("b", 2); map.put("c", 3)
        val it = map.iteratorWithAdditions()
        it.next(); it.next()
        // b, the entry last returned, is removed; iteration still resumes at c and then sees the d
        // added afterwards.
        map.remove(b)
        map.put("d", 4)
        assertEquals(listOf("c", "d"), keys(it))
    }

    @Test fun restartsFromHeadWhenTheFirstEntryIsRemoved() {
        val map = LinkedEntryMap()
        val a = map.put("a", 1); map.put("b", 2)
        val it = map.iteratorWithAdditions()
        it.next()
        map.remove(a)
        assertEquals(listOf("b"), keys(it))
        assertFalse(it.hasNext())
    }
}
