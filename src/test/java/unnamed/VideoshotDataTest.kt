package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The seek preview's tile for a position (what PlayerUiKt.seekPreview shows). */
class VideoshotDataTest {
    private fun shot(timestamps: List<Int>) =
        VideoshotData(listOf("a.jpg", "b.jpg"), 5, 5, 160, 90, "", timestamps)

    @Test
    fun tileByShareOfDurationCrossesIntoTheSecondSheet() {
        // 0.75 of 49 tiles rounds to 37: sheet b, local tile 12, column 2 row 2.
        val tile = shot(emptyList()).getTileForPosition(7_500L, 10_000L)!!
        assertEquals(VideoshotTile("b.jpg", 320, 180, 160, 90, 800, 450), tile)
    }

    @Test
    fun tileByTimestampsAndNoTileWithoutSheets() {
        // 12 s lies in [10, 15): index 2 - 1 = 1, the second tile of sheet a.
        assertEquals(160, shot(listOf(0, 5, 10, 15)).getTileForPosition(12_000L, 0L)!!.x)
        assertNull(VideoshotData(emptyList<String>(), 5, 5, 160, 90, "", emptyList<Int>()).getTileForPosition(0L, 1L))
    }
}
