/*
 * Checks the preview line processing: interlude insertion into long silences, merging background
 * lines next to the main line they overlap, and kana to Hepburn romaji tokens. Lines are built
 * with one word each; background lines have no agent, so any agent they end up with comes from
 * merging.
 */
package com.example.LyricBox

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricPreviewProcessingTest {
    private fun line(begin: Long, end: Long, bg: Boolean = false) =
        NewPreviewLyricLine(words = listOf(NewPreviewLyricWord("w", begin, end)), begin = begin, end = end, isBackground = bg, agentId = if (bg) null else "v1")

    @Test
    fun interludesFillLongSilencesOnlyOnce() {
        val lines = listOf(line(6000, 8000), line(7000, 9500, bg = true), line(12000, 13000), line(20000, 21000))
        val out = lines.detectAndInsertInterludeLines()
        // Before the first line (0..6000) and after the background line ends (13000..20000), not 9500..12000.
        assertEquals(listOf(0L to 6000L, 13000L to 20000L), out.filter { it.isInterlude }.map { it.begin to it.end })
        // Running it again adds nothing, so lines that already hold interludes are left alone.
        assertEquals(out, out.detectAndInsertInterludeLines())
    }

    @Test
    fun backgroundLinesJoinTheMainLineTheyOverlap() {
        val out = reorganizeLyricsWithBackground(listOf(line(5000, 7000, bg = true), line(1000, 3000), line(4000, 8000), line(2500, 3500, bg = true)))
        // No line is dropped or duplicated: four in, four out.
        assertEquals(listOf(1000L, 2500L, 5000L, 4000L).size, out.size)
        // Worked through: main 1000–3000, then background 2500 (inside it), main 4000–8000, then
        // background 5000 (inside it); the input order does not matter.
        assertEquals(listOf(1000L, 2500L, 4000L, 5000L), out.map { it.begin })
        assertEquals(listOf(0, BACKGROUND_PLACEMENT_BELOW, 0, BACKGROUND_PLACEMENT_BELOW), out.map { it.backgroundPlacement })
        // The background line takes the agent of the main line it joined.
        assertEquals("v1", out[1].agentId)
        // A background line starting before its main line goes above it.
        assertEquals(listOf(900L, 1000L), reorganizeLyricsWithBackground(listOf(line(1000, 3000), line(900, 2000, bg = true))).map { it.begin })
    }

    @Test
    fun kanaBecomesHepburnRomaji() {
        val tokens = tokenizeRomaji("きゃっと ショー 猫")
        // Small kana double the consonant (っ) and join the sound (ゃ), the long mark gives "oo",
        // and kanji stay as they are.
        assertEquals("kyatto shoo 猫", tokens.joinToString("") { romajiTokenToText(it) })
        // The normalised form keeps only romanised kana, dropping spaces and the kanji.
        assertEquals("kyattoshoo", tokens.joinToString("") { normalizedRomajiText(it) })
    }
}
