/*
 * Converts lyric text between plain text, line LRC, word LRC, SPL-LRC, enhanced LRC and TTML.
 * detectLyricFormat picks the format from the text. parseLyricsContent turns the text into
 * LyricLine lists plus title, artist and album metadata, handing TTML to parseTtmlContent.
 * serializeLyrics writes lines back out, handing TTML to buildTtmlContent, and convertLyricsText
 * chains the two. Unit times are kept as "mm:ss.SSS" strings, and every time comparison in parsing
 * is textual on that normalized form. parseLyricTimeMs and formatLyricTime convert between those
 * strings and milliseconds.
 */
package com.example.LyricBox

import com.example.LyricBox.utils.LyricExportFormat

// ==================== 时间 ====================

private val TIME_TEXT = Regex("""^(?:(\d+):(?=\d+:\d+\.))?(\d+):(\d+)(?:[.:](\d{1,3}))?$""")

/** "mm:ss.xx", "mm:ss.xxx", "h:mm:ss.xxx" or "mm:ss:xx" to milliseconds; anything else gives 0. */
internal fun parseLyricTimeMs(time: String): Long {
    // The anchored regex must match the whole trimmed text. The hour group is taken only when two
    // more fields and a dot follow, so "1:02:03" is read as mm:ss:xx, which is 62 030 ms.
    val m = TIME_TEXT.find(time.trim()) ?: return 0L
    // Groups that did not match come back as "", which toLongOrNull and padEnd turn into zero.
    val (h, min, sec, frac) = m.destructured
    // Two digits are hundredths and one digit tenths, so ".5" is 500 ms.
    val ms = frac.padEnd(3, '0').toLong()
    // For example, "01:02.34" gives 0 + 60 000 + 2 000 + 340 = 62 340 ms, and "1:00:00.000" gives
    // 3 600 000 ms.
    return (h.toLongOrNull() ?: 0L) * 3_600_000L + min.toLong() * 60_000L + sec.toLong() * 1000L + ms
}

/** Milliseconds to "mm:ss.SSS"; minutes go past 59 instead of adding an hour field. */
internal fun formatLyricTime(ms: Long): String {
    // Negative times are written as 00:00.000.
    val t = ms.coerceAtLeast(0L)
    // For example, 3 723 456 ms gives 62 minutes, 3 seconds and 456 ms, written "62:03.456".
    return "%02d:%02d.%03d".format(t / 60_000L, t / 1000L % 60L, t % 1000L)
}

/**
 * Lines without units start at 0.
 */
internal fun LyricLine.beginMs(): Long = timeUnits.firstOrNull()?.let { parseLyricTimeMs(it.startTime) } ?: 0L

/**
 * The end of the last unit, which for line LRC is filled in by parseLyricsContent.
 */
internal fun LyricLine.endMs(): Long = timeUnits.lastOrNull()?.let { parseLyricTimeMs(it.endTime) } ?: 0L

/**
 * Units are joined with no separator, so words carry their own spaces.
 */
internal fun LyricLine.text(): String = timeUnits.joinToString("") { it.text }

internal val LyricLine.isBackground: Boolean get() = agentType == LyricAgentType.BACKGROUND

// ==================== 识别 ====================

private val LINE_TAG = Regex("""^\[(\d+:\d+(?:[.:]\d{1,3})?)]""")
/**
 * Matches a time in square or angle brackets anywhere in a line; group 1 is the time text.
 */
private val ANY_TAG = Regex("""[\[<](\d+:\d+(?:[.:]\d{1,3})?)[]>]""")
/**
 * Matches only whole-line header tags. Keys other than ti, ar and al are still matched, so they
 * are skipped instead of read as lyrics.
 */
private val META_TAG = Regex("""^\[(ti|ar|al|by|offset|length|re|ve):(.*)]$""", RegexOption.IGNORE_CASE)
/**
 * Matches "v1:", "v12:" and similar at the start of the text after the line tag.
 */
private val AGENT_PREFIX = Regex("""^(v\d+):""")
/**
 * Matches a whole line of background vocals; group 1 holds its timed words.
 */
private val BG_LINE = Regex("""^\[bg:(.*)]$""")

/** Guesses the format of lyric text from its first timed lines. */
internal fun detectLyricFormat(content: String): LyricExportFormat {
    // BOM and whitespace are stripped only for the TTML check; the LRC checks trim each line on
    // their own.
    val trimmed = content.trimStart('\uFEFF', ' ', '\n', '\r', '\t')
    // Needs both a leading "<" and a "<tt" somewhere, so an LRC line starting with a word tag is
    // not taken as TTML.
    if (trimmed.startsWith("<") && trimmed.contains("<tt")) return LyricExportFormat.TTML
    val timed = content.lines().map { it.trim() }.filter { LINE_TAG.containsMatchIn(it) }
    // Text without any line that starts with a time tag is plain text, even if it has header tags.
    if (timed.isEmpty()) return LyricExportFormat.PLAIN_TEXT
    // Enhanced LRC puts a <time> tag (after an optional agent prefix) straight after the line tag;
    // SPL-LRC starts the first word at the line tag and times later words with <time>.
    for (line in timed) {
        // The first line holding an angle-bracket time decides. "[00:01.00]v2:<00:01.00>Hi" leaves
        // "<00:01.00>Hi" and is enhanced LRC; "[00:01.00]Hi <00:01.50>there" is SPL-LRC.
        val rest = line.replaceFirst(LINE_TAG, "").replaceFirst(AGENT_PREFIX, "")
        if (rest.contains(Regex("""<\d+:\d+"""))) {
            return if (rest.startsWith("<")) LyricExportFormat.ENHANCED_LRC else LyricExportFormat.SPL_LRC
        }
    }
    // Word LRC needs non-blank text between the first and last tags of a line.
    // "[00:01.00]Hi[00:02.00]" is word LRC, while "[00:01.00][00:02.00]Hi" has nothing between its
    // tags and stays line LRC.
    val hasInnerTags = timed.any { line ->
        val tags = ANY_TAG.findAll(line).toList()
        tags.size > 1 && line.substring(tags[0].range.last + 1, tags.last().range.first).isNotBlank()
    }
    return if (hasInnerTags) LyricExportFormat.LRC_WORD else LyricExportFormat.LRC_LINE
}

// ==================== 解析 ====================

/**
 * Reads lyric text in any supported format. LRC lines that repeat the previous line's start time
 * with a single untimed text are that line's translation; "[bg:...]" lines are background vocals
 * of the line before them; "v1:"/"v2:" prefixes name the singer.
 */
internal fun parseLyricsContent(content: String): LyricParseResult {
    val format = detectLyricFormat(content)
    // TTML goes to its own parser, and its result is returned as is.
    if (format == LyricExportFormat.TTML) return parseTtmlContent(content)
    if (format == LyricExportFormat.PLAIN_TEXT) {
        val lines = content.lines().map { it.trimEnd('\r') }.filter { it.isNotBlank() }
        // Each non-blank line becomes one untimed unit keyed "L1", "L2" and so on; the lyrics list
        // holds the same texts.
        val parsed = lines.mapIndexed { i, text ->
            LyricLine(timeUnits = listOf(LyricTimeUnit(text)), lineKey = "L${i + 1}")
        }
        return LyricParseResult(lyrics = lines, lyricLines = parsed)
    }
    // Repeated header tags add values: two "[ar:...]" lines give two artists.
    var metadata = TimingTtmlMetadata()
    val raw = mutableListOf<LyricLine>()
    // Counts the keys given to main lines. Translations and background lines reuse an existing
    // key, and each repeated-time copy gets its own.
    var lineCount = 0
    for (rawLine in content.lines()) {
        val line = rawLine.trim()
        // A header tag ends handling of the line even when its key is dropped.
        META_TAG.find(line)?.let { m ->
            val key = when (m.groupValues[1].lowercase()) {
                "ti" -> TIMING_TTML_FIELD_MUSIC_NAME
                "ar" -> TIMING_TTML_FIELD_ARTISTS
                "al" -> TIMING_TTML_FIELD_ALBUM
                else -> null
            }
            if (key != null && m.groupValues[2].isNotBlank()) {
                // Values are trimmed, and blank values were skipped above.
                metadata = metadata.withValues(key, metadata.valuesFor(key) + m.groupValues[2].trim())
            }
            continue
        }
        // With no line start, text before the first word tag is dropped. The background line takes
        // the key and agent id of the latest main line, so the later sort keeps it beside that
        // line. A "[bg:...]" before any main line is dropped.
        BG_LINE.find(line)?.let { m ->
            val units = parseTimedSegments(m.groupValues[1], null)
            val main = raw.lastOrNull { !it.isBackground }
            if (units.isNotEmpty() && main != null) {
                raw.add(LyricLine(timeUnits = units, agentType = LyricAgentType.BACKGROUND, lineKey = main.lineKey, agentId = main.agentId))
            }
            continue
        }
        // LINE_TAG is anchored, so this is 0 or 1; lines not opening with a time tag are skipped.
        val tags = LINE_TAG.findAll(line).count()
        if (tags == 0) continue
        // The latest main line, taken before this line is handled; it is the translation target
        // below.
        val main = raw.lastOrNull { !it.isBackground }
        // "[t1][t2]text" repeats one line at several times.
        val leading = Regex("""^((?:\[\d+:\d+(?:[.:]\d{1,3})?])+)(.*)$""").find(line)
        val leadingTimes = leading?.let { ANY_TAG.findAll(it.groupValues[1]).map { t -> t.groupValues[1] }.toList() }.orEmpty()
        // For example, "[00:10.00][01:20.00]La" adds "La" at 00:10.000 and again at 01:20.000.
        // Each copy starts and ends at its own time until the end fill-in below.
        if (leadingTimes.size > 1 && !ANY_TAG.containsMatchIn(leading!!.groupValues[2])) {
            leadingTimes.forEach { t ->
                raw.add(LyricLine(timeUnits = listOf(LyricTimeUnit(leading.groupValues[2], t.normalizedTime(), t.normalizedTime())), lineKey = "L${++lineCount}"))
            }
            continue
        }
        // Normalizing makes "[00:01.5]" and "[00:01.50]" both "00:01.500", so the start comparison
        // below works on text.
        val startText = LINE_TAG.find(line)!!.groupValues[1].normalizedTime()
        var body = line.substring(LINE_TAG.find(line)!!.range.last + 1)
        var agentId: String? = null
        // The agent prefix is cut from the body so it is not read as lyric text.
        AGENT_PREFIX.find(body)?.let { agentId = it.groupValues[1]; body = body.substring(it.range.last + 1) }
        // Text before the first inner tag is timed from the line tag.
        val units = parseTimedSegments(body, startText)
        // A bare tag such as "[00:05.00]" yields no units and is skipped.
        if (units.isEmpty()) continue
        val innerTagged = ANY_TAG.containsMatchIn(body)
        // A repeated start time makes the line a translation of the main line; lines all at zero
        // are untimed text (plain text turned into LRC), not translations.
        if (main != null && !innerTagged && agentId == null && units.size == 1 && main.timeUnits.first().startTime == startText &&
            parseLyricTimeMs(startText) > 0L
        ) {
            // The main line is replaced in place, keeping its position and key.
            val index = raw.indexOf(main)
            // Translations join with "\n": an empty translation plus "Hola" gives "Hola", and a
            // further line gives "Hola\nBonjour".
            raw[index] = main.copy(translation = listOf(main.translation, units[0].text).filter { it.isNotEmpty() }.joinToString("\n"))
            continue
        }
        // No prefix or "v1" gives the left column; any other id gives the right. A line without a
        // prefix gets the default id of its column.
        val agentType = if (agentId != null && agentId != "v1") LyricAgentType.RIGHT else LyricAgentType.LEFT
        raw.add(
            LyricLine(
                timeUnits = units,
                agentType = agentType,
                lineKey = "L${++lineCount}",
                agentId = agentId ?: defaultLyricAgentIdForType(agentType)
            )
        )
    }
    // Units that only have a start (line LRC) end where the next main line starts.
    val ordered = raw.groupBy { it.lineKey }.values.sortedBy { it.first().beginMs() }.flatten()
    // The main lines in time order, for finding each line's successor.
    val mains = ordered.filter { !it.isBackground }
    val keyed = ordered.map { line ->
        val next = if (line.isBackground) null else mains.getOrNull(mains.indexOf(line) + 1)
        val last = line.timeUnits.last()
        // Only a last unit with no closing time (end equal to start) is extended. "[00:01.00]A"
        // followed by "[00:04.00]B" gives A 00:01.000–00:04.000, while B, with no line after it,
        // keeps 00:04.000–00:04.000. Background lines are never extended.
        if (next != null && last.endTime == last.startTime) {
            line.copy(timeUnits = line.timeUnits.dropLast(1) + last.copy(endTime = next.timeUnits.first().startTime))
        } else line
    }
    // Lyrics holds each line's joined text, in the same order as lyricLines.
    return LyricParseResult(lyrics = keyed.map { it.text() }, lyricLines = keyed, metadata = metadata)
}

/**
 * Unreadable times become "00:00.000", since parseLyricTimeMs returns 0 for them.
 */
private fun String.normalizedTime(): String = formatLyricTime(parseLyricTimeMs(this))

/**
 * Splits "w1<t1>w2<t2>" (or with [t] tags) into units: each text runs from the tag before it to
 * the tag after it. lineStart, when given, is the time of text before the first tag. A unit
 * with no following tag keeps its start as its end.
 */
private fun parseTimedSegments(body: String, lineStart: String?): List<LyricTimeUnit> {
    // Holds (start, text) pairs; the text before the first tag gets lineStart.
    val segments = mutableListOf<Pair<String?, String>>()
    var cursor = 0
    var time = lineStart
    // Each tag closes the text before it and becomes the start of the text after it.
    for (tag in ANY_TAG.findAll(body)) {
        segments.add(time to body.substring(cursor, tag.range.first))
        time = tag.groupValues[1].normalizedTime()
        cursor = tag.range.last + 1
    }
    segments.add(time to body.substring(cursor))
    val units = mutableListOf<LyricTimeUnit>()
    // Segments without a start or text are skipped, but their start still ends the unit before
    // them. With lineStart "00:01.000", "A<00:01.50>B<00:02.00>" gives A 1.000–1.500 and B
    // 1.500–2.000; the empty tail after the last tag is dropped.
    segments.forEachIndexed { i, (start, text) ->
        if (start == null || text.isEmpty()) return@forEachIndexed
        // A unit with nothing after it gets a zero-length span.
        val end = segments.getOrNull(i + 1)?.first ?: start
        units.add(LyricTimeUnit(text, start, end))
    }
    return units
}

// ==================== 写出 ====================

/**
 * Writes lines in a lyric format. Translations follow their line (LRC: a line with the same start
 * time; TTML: x-translation spans), background lines become "[bg:...]" in enhanced LRC and x-bg
 * spans in TTML, and other LRC kinds write them as ordinary lines.
 */
internal fun serializeLyrics(
    lines: List<LyricLine>,
    format: LyricExportFormat,
    agents: List<LyricAgentInfo> = emptyList(),
    metadata: TimingTtmlMetadata = TimingTtmlMetadata(),
    withLineEnd: Boolean = false
): String {
    if (format == LyricExportFormat.TTML) {
        // TTML ignores withLineEnd and writes no creators.
        return buildTtmlContent(lyricLines = lines, creators = emptyList(), agents = agents, metadata = metadata)
    }
    val out = StringBuilder()
    // Plain text gets no header tags.
    if (format != LyricExportFormat.PLAIN_TEXT) {
        listOf("ti" to TIMING_TTML_FIELD_MUSIC_NAME, "ar" to TIMING_TTML_FIELD_ARTISTS, "al" to TIMING_TTML_FIELD_ALBUM)
            .forEach { (tag, key) -> metadata.valuesFor(key).forEach { out.append("[$tag:$it]\n") } }
    }
    for (line in lines) {
        // A line without units is skipped, and so are its translations.
        if (line.timeUnits.isEmpty()) continue
        val start = formatLyricTime(line.beginMs())
        val end = formatLyricTime(line.endMs())
        when (format) {
            LyricExportFormat.PLAIN_TEXT -> out.append(line.text())
            LyricExportFormat.LRC_LINE -> {
                out.append("[$start]").append(line.text())
                // Line LRC can close each line with its end time.
                if (withLineEnd) out.append("[$end]")
            }
            LyricExportFormat.LRC_WORD -> {
                // Word LRC writes every unit with square tags and no separate line tag.
                out.append(timedWords(line.timeUnits, '[', ']', skipFirstTag = false))
            }
            LyricExportFormat.SPL_LRC -> {
                // SPL-LRC drops the first word's tag, since the line tag already times it, and
                // swaps the last word tag for a square end tag. A 1.000–1.500 and B 1.500–2.000
                // gives "[00:01.000]A<00:01.500>B[00:02.000]".
                out.append("[$start]").append(timedWords(line.timeUnits, '<', '>', skipFirstTag = true).dropLastTag())
                out.append("[$end]")
            }
            LyricExportFormat.ENHANCED_LRC -> {
                if (line.isBackground) {
                    // A background line has no line tag of its own. The reader attaches it to the
                    // main line before it, so it must follow that line in lines.
                    out.append("[bg:").append(timedWords(line.timeUnits, '<', '>', skipFirstTag = false)).append("]")
                } else {
                    out.append("[$start]")
                    // No prefix is written for a left line with id "v1". A right line, or an id
                    // such as " v3 ", gets "v3:".
                    if (line.agentType == LyricAgentType.RIGHT || line.agentId != defaultLyricAgentIdForType(LyricAgentType.LEFT)) {
                        out.append(normalizeLyricAgentId(line.agentId)).append(":")
                    }
                    out.append(timedWords(line.timeUnits, '<', '>', skipFirstTag = false))
                }
            }
            // Never reached, because TTML returned earlier.
            LyricExportFormat.TTML -> Unit
        }
        out.append('\n')
        if (line.translation.isNotEmpty()) {
            // Each translation line repeats the main line's start tag, so the reader reattaches it
            // as a translation. A line starting at 0 ms is read back as its own line instead.
            line.translation.split('\n').forEach { t ->
                if (format == LyricExportFormat.PLAIN_TEXT) out.append(t) else out.append("[$start]").append(t)
                out.append('\n')
            }
        }
    }
    return out.toString()
}

/** "<s1>w1<s2>w2<e2>", with an extra tag wherever a unit ends before the next one starts. */
private fun timedWords(units: List<LyricTimeUnit>, open: Char, close: Char, skipFirstTag: Boolean): String = buildString {
    units.forEachIndexed { i, unit ->
        val previousEnd = units.getOrNull(i - 1)?.endTime
        // A tag for the previous end is added only when there is a gap. A 1.0–1.4 and B 1.5–2.0
        // give "<1.0>A<1.4><1.5>B<2.0>". On reading, the empty text between "<1.4>" and "<1.5>" is
        // skipped and A again ends at 1.4.
        if (previousEnd != null && previousEnd != unit.startTime) append(open).append(previousEnd).append(close)
        if (!(i == 0 && skipFirstTag)) append(open).append(unit.startTime).append(close)
        append(unit.text)
    }
    // The last unit's end closes the string; SPL-LRC removes it again with dropLastTag.
    units.lastOrNull()?.let { append(open).append(it.endTime).append(close) }
}

/**
 * Removes only an angle tag at the very end.
 */
private fun String.dropLastTag(): String = replace(Regex("""<[^<>]*>$"""), "")

/** Reads content in any supported format and writes it in the target format. */
internal fun convertLyricsText(content: String, target: LyricExportFormat): String {
    val parsed = parseLyricsContent(content)
    // Agents and metadata from the source are carried into the target, though only TTML writes
    // agents.
    return serializeLyrics(parsed.lyricLines, target, parsed.agents, parsed.metadata)
}
