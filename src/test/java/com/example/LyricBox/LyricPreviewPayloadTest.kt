/*
 * Builds the player's preview payload from LRC text and checks the reorganised display lines
 * (words, translation, background and duet flags), the desktop plain-text lines and interlude
 * insertion; blank text must give no lines.
 */
package com.example.LyricBox

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricPreviewPayloadTest {
    @Test
    fun wordTimedLrcBecomesPreviewLinesWithTranslationsAndBackgroundVocals() {
        // The second line shares the first one's time, so it becomes its translation; "bg:" marks
        // background vocals, and "v2:" marks the other singer.
        val payload = buildPlayerLyricPreviewPayloadFromContent(
            """
            [00:01.00]<00:01.00>Hello <00:01.50>world<00:02.00>
            [00:01.00]你好世界
            [bg:<00:01.80>(ooh)<00:02.40>]
            [00:09.00]v2:<00:09.00>Reply<00:10.00>
            """.trimIndent()
        )
        val lines = reorganizedMeaningfulPreviewLyricLines(payload.lines)
        assertEquals(listOf("Hello world", "(ooh)", "Reply"), lines.map { l -> l.words.joinToString("") { it.text } })
        assertEquals(listOf(1000L, 1500L), lines[0].words.map { it.begin })
        assertEquals("你好世界", lines[0].translation)
        assertTrue(lines[1].isBackground)
        // The background line starts at 1800, after its main line's 1000, so it is placed below
        // it.
        assertEquals(BACKGROUND_PLACEMENT_BELOW, lines[1].backgroundPlacement)
        assertTrue(lines[2].isDuet)
        // Desktop lines leave out the background vocals and keep only the main lines.
        assertEquals(listOf("Hello world", "Reply"), payload.desktopPureTextLines.map { it.text })
        // The player inserts an interlude for the 7 s without singing before "Reply".
        val shown = processMusicLibraryLines(lines)
        // The interlude runs from the end of the background line (2400) to the start of "Reply"
        // (9000).
        assertEquals(listOf(2400L to 9000L), shown.filter { it.isInterlude }.map { it.begin to it.end })
    }

    @Test
    fun textWithoutLyricsGivesAnEmptyPayload() {
        assertTrue(buildPlayerLyricPreviewPayloadFromContent("  \n").lines.isEmpty())
    }
}
