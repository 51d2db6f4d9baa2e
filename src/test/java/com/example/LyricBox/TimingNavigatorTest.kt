/*
 * Checks which line TimingNavigator picks for a playback time: background and interlude lines are
 * skipped, and an empty list gives -1.
 */
package com.example.LyricBox

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimingNavigatorTest {
    private fun line(begin: Long, background: Boolean = false, interlude: Boolean = false) =
        NewPreviewLyricLine(words = emptyList(), begin = begin, end = begin + 1000, isBackground = background, isInterlude = interlude)

    @Test
    fun currentLineIsTheLatestBegunEligibleLine() {
        val navigator = TimingNavigator(listOf(line(0), line(5000), line(3000), line(3500, background = true)))
        // At 4000 the begun lines start at 0, 3000 and 3500, but 3500 is background, so index 2
        // (begin 3000) wins; at 6000 it is index 1.
        assertEquals(2, navigator.findTargetIndex(4000))
        assertEquals(1, navigator.findTargetIndex(6000))
    }

    @Test
    fun beforeAnyLineTheFirstEligibleLineIsChosen() {
        val navigator = TimingNavigator(listOf(line(1000, interlude = true), line(2000)))
        assertEquals(1, navigator.findTargetIndex(0))
        assertEquals(-1, TimingNavigator(emptyList()).findTargetIndex(0))
    }
}
