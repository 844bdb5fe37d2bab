package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** The player screen's formatters and helpers (runs once PlayerUiKt compiles). */
class PlayerUiKtTest {
    @Test
    fun formatTimeShowsHoursOnlyWhenPresentAndClampsNegatives() {
        assertEquals("1:02:05", PlayerUiKt.formatTime(3_725_000L))
        assertEquals("01:05", PlayerUiKt.formatTime(65_999L))
        assertEquals("00:00", PlayerUiKt.formatTime(-5_000L))
    }

    @Test
    fun progressFractionClampsAndGuardsZeroTotal() {
        assertEquals(0.25f, PlayerUiKt.progressFraction(30_000L, 120_000L), 0f)
        assertEquals(1f, PlayerUiKt.progressFraction(200L, 100L), 0f)
        assertEquals(0f, PlayerUiKt.progressFraction(50L, 0L), 0f)
    }

    @Test
    fun appendSuffixBracketsOnlyNonBlankSuffix() {
        assertEquals("1080P(HDR)", PlayerUiKt.appendSuffix("1080P", "HDR"))
        assertEquals("1080P", PlayerUiKt.appendSuffix("1080P", " "))
    }

    @Test
    fun settingsRowCountsFollowThePanel() {
        val info = PlayInfo("t", listOf(QualityOption(80, "1080P"), QualityOption(64, "720P")))
        assertEquals(3, g92.rowCount(PanelType.Main, info))
        assertEquals(2, g92.rowCount(PanelType.Quality, info))
        assertEquals(1, g92.rowCount(PanelType.Quality, PlayInfo("t")))
        assertEquals(7, g92.rowCount(PanelType.Danmaku, info))
        assertEquals(6, g92.rowCount(PanelType.Speed, info))
    }

}
