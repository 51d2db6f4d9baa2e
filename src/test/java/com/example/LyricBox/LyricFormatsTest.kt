/*
 * Checks the lyric serializer, format detector, parser and converter against one another on a
 * three-line fixture: a word-timed line with a translation, a background line sharing its lineKey,
 * and a right-side duet line. Round trips over every pair of LyricExportFormat values compare line
 * text and translation, and they compare per-word timing when both formats keep words. Further
 * tests cover TTML metadata, agents and romanisation, LRC repeated and metadata tags, and
 * simplified Chinese.
 */
package com.example.LyricBox

import com.example.LyricBox.utils.LyricExportFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricFormatsTest {
    /**
     * Times are given in milliseconds and stored as formatted strings, so the comparisons below
     * see exactly the strings a parser would produce.
     */
    private fun unit(text: String, start: Long, end: Long) = LyricTimeUnit(text, formatLyricTime(start), formatLyricTime(end))

    /**
     * The background "(ooh)" at 1800–2400 overlaps the first line (1000–2250) and shares its key
     * "L1".
     */
    private val lines = listOf(
        LyricLine(listOf(unit("Hello ", 1000, 1500), unit("world", 1500, 2250)), translation = "你好世界", lineKey = "L1"),
        LyricLine(listOf(unit("(ooh)", 1800, 2400)), agentType = LyricAgentType.BACKGROUND, lineKey = "L1"),
        LyricLine(listOf(unit("Second ", 3000, 3400), unit("line", 3600, 4000)), agentType = LyricAgentType.RIGHT, lineKey = "L2", agentId = "v2")
    )
    /**
     * These are the formats that keep per-word timing; word-level checks apply only between two of
     * them.
     */
    private val wordFormats = listOf(LyricExportFormat.TTML, LyricExportFormat.ENHANCED_LRC, LyricExportFormat.SPL_LRC, LyricExportFormat.LRC_WORD)

    // Background lines stay background in TTML and enhanced LRC and become ordinary lines elsewhere.
    private fun words(ls: List<LyricLine>) = ls.map { l -> l.timeUnits.map { Triple(it.text.trim(), it.startTime, it.endTime) } }

    @Test
    fun everyFormatReadsBackWhatItWritesAndConvertsToEveryOther() {
        // Plain text has no timing and writes a translation as the next line.
        val timedFormats = LyricExportFormat.entries - LyricExportFormat.PLAIN_TEXT
        for (from in LyricExportFormat.entries) {
            val text = serializeLyrics(lines, from)
            // Every format's own output must be detected as that format.
            assertEquals(from, detectLyricFormat(text))
            val parsed = parseLyricsContent(text).lyricLines
            for (to in LyricExportFormat.entries) {
                // Each output is converted to every format and parsed again, so every path from
                // one format to another is covered.
                val converted = parseLyricsContent(convertLyricsText(text, to)).lyricLines
                if (from == LyricExportFormat.PLAIN_TEXT || to == LyricExportFormat.PLAIN_TEXT) {
                    // Plain text puts the translation on its own line, so only the order of all
                    // non-empty texts can be compared.
                    assertEquals("$from->$to", listOf("Hello world", "你好世界", "(ooh)", "Second line"), converted.flatMap { listOf(it.text(), it.translation) }.filter { it.isNotEmpty() })
                    continue
                }
                // Timed formats keep the translation on its line and the background line as its
                // own line with no translation.
                assertEquals("$from->$to", listOf("Hello world" to "你好世界", "(ooh)" to "", "Second line" to ""), converted.map { it.text() to it.translation })
                if (from in wordFormats && to in wordFormats) assertEquals("$from->$to", words(lines), words(converted))
            }
            // The first line must start at 1000 ms in every format that carries timing.
            if (from in timedFormats) assertEquals(from.name, 1000L, parsed.first().beginMs())
        }
        // Line LRC keeps line starts; a line ends where the next begins.
        val lrcLine = parseLyricsContent(serializeLyrics(lines, LyricExportFormat.LRC_LINE)).lyricLines
        // Worked through: the first line runs 1000 to 1800, where the background line begins; that
        // one runs to 3000; the last line has no next line, so it ends at its own start, 3000.
        assertEquals(listOf(1000L to 1800L, 1800L to 3000L, 3000L to 3000L), lrcLine.map { it.beginMs() to it.endMs() })
    }

    @Test
    fun ttmlKeepsAgentsMetadataBackgroundTranslationsAndRomanisation() {
        val metadata = defaultTimingTtmlMetadata("Song", "Singer").withSongwriters(listOf("Writer")).copy(xmlLang = "ja")
        val agents = listOf(LyricAgentInfo("v1", LyricTtmlAgentType.PERSON, "Ada"), LyricAgentInfo("v2", LyricTtmlAgentType.PERSON, "Ben"))
        // Only the first line gets word romanisation (lowercased text) and two translations, each
        // tagged with its language in order.
        val romanised = lines.mapIndexed { i, l ->
            if (i == 0) l.copy(timeUnits = l.timeUnits.map { it.copy(transliteration = it.text.trim().lowercase()) },
                translation = "你好世界\nHallo Welt", translationLanguages = listOf("zh-Hans", "de")) else l
        }
        // The metadata and agents must come back unchanged after a build and parse.
        val parsed = parseTtmlContent(buildTtmlContent(romanised, emptyList(), agents, metadata))
        assertEquals(metadata, parsed.metadata)
        assertEquals(agents, parsed.agents)
        assertEquals(romanised.map { it.copy(timeUnits = it.timeUnits.map { u -> u.copy(text = u.text) }) }.map { it.agentType to it.lineKey },
            parsed.lyricLines.map { it.agentType to it.lineKey })
        assertEquals(listOf("hello", "world"), parsed.lyricLines[0].timeUnits.map { it.transliteration })
        assertEquals(listOf("zh-Hans", "de"), parsed.lyricLines[0].translationLanguages)
        assertEquals("你好世界\nHallo Welt", parsed.lyricLines[0].translation)
        assertEquals(listOf("(ooh)"), parsed.lyricLines[1].timeUnits.map { it.text })
        // Line-timed TTML has one unit per line spanning the <p>.
        val lineTimed = parseTtmlContent(buildTtmlContent(lines, listOf("Writer"), emptyList(), TimingTtmlMetadata(itunesTiming = TtmlTimingMode.LINE)))
        assertEquals(listOf("Hello world"), lineTimed.lyricLines[0].timeUnits.map { it.text })
        assertEquals(listOf("Writer"), lineTimed.metadata.songwriterValues())
    }

    @Test
    fun lrcRepeatedTagsAndMetadataTagsAreRead() {
        // "mm:ss:xx" is minutes, seconds and hundredths, not hours.
        val parsed = parseLyricsContent("[ti:Song]\n[ar:Singer]\n[00:05.00][00:01.5]Chorus\n[00:03.00]Verse\n[00:07:25]Coda\n")
        // "[00:05.00][00:01.5]Chorus" gives two lines, and all lines are ordered by time: 1.5
        // becomes 1500 ms, and "07:25" becomes 7 s plus 25 hundredths, which is 7250.
        assertEquals(listOf("Chorus" to 1500L, "Verse" to 3000L, "Chorus" to 5000L, "Coda" to 7250L), parsed.lyricLines.map { it.text() to it.beginMs() })
        assertEquals(listOf("Song"), parsed.metadata.valuesFor(TIMING_TTML_FIELD_MUSIC_NAME))
        // Without lines, serialising writes back only the metadata tags that were read.
        assertEquals("[ti:Song]\n[ar:Singer]\n", serializeLyrics(emptyList(), LyricExportFormat.LRC_LINE, metadata = parsed.metadata))
    }

    @Test
    fun traditionalChineseBecomesSimplified() {
        assertEquals("后来的我们 ABC", toSimplifiedChinese("後來的我們 ABC"))
    }
}
