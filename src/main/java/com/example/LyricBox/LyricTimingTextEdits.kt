/*
 * Edits the lyric lines as pure functions: each takes the list and indices and returns a new list.
 * It returns the same list when an index is out of range or the input asks for nothing. Unit times
 * are stored as formatted text, parsed to milliseconds with parseLyricTimeMs for arithmetic, then
 * formatted back. New or re-split units get their times from spreadUnits, which shares a span by
 * text length. Edits that add or remove lines renumber the line keys, and formatTimeline and the
 * neighbour passes repair times after hand edits.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

// The editor's text and hand-timing edits: edit, add and split lyric text, delete a unit, type a
// unit's timestamps, pass a unit's start or end on to its neighbour, and put the timeline in order.

/** Units given the span beginMs..endMs, each a share by its text's length (untimed when the span is empty). */
private fun spreadUnits(units: List<LyricTimeUnit>, beginMs: Long, endMs: Long): List<LyricTimeUnit> {
    // A span that runs backwards counts as empty, so every unit then starts and ends at beginMs.
    val span = (endMs - beginMs).coerceAtLeast(0L)
    // total is at least 1 so empty texts never divide by zero; if every text is empty, all units
    // sit at beginMs.
    val total = units.sumOf { it.text.length }.coerceAtLeast(1)
    var passed = 0
    return units.map { unit ->
        val start = beginMs + span * passed / total
        passed += unit.text.length
        unit.copy(startTime = formatLyricTime(start), endTime = formatLyricTime(beginMs + span * passed / total))
    }
}

/**
 * A line's text replaced: split again as it was (by words when it had several units), the line's
 * time shared among the new units. Blank text or the same text leave the lines as they are.
 */
internal fun editLineText(lines: List<LyricLine>, index: Int, text: String): List<LyricLine> {
    val line = lines.getOrNull(index) ?: return lines
    val trimmed = text.trim()
    // Both sides are trimmed before comparing, so a change only to the surrounding spaces is no
    // edit.
    if (trimmed.isEmpty() || trimmed == line.text().trim()) return lines
    // A one-unit line stays a single unit, while a multi-unit line is split into words. The old
    // units' own times are dropped in favour of the line's whole span.
    val units = splitPlainTextLine(trimmed, PlainTextImportConfig(enableWordSplit = line.timeUnits.size > 1))
    // beginMs and endMs are read from the old line before its units are replaced.
    return lines.mapIndexed { i, l -> if (i == index) l.copy(timeUnits = spreadUnits(units, l.beginMs(), l.endMs())) else l }
}

/** A new line of text after index (first when there are no lines), split into words and set at the end of the line before it. */
internal fun addLineAfter(lines: List<LyricLine>, index: Int, text: String): List<LyricLine> {
    if (text.isBlank()) return lines
    // An index past the end is clamped to append, and -1 or lower inserts at the front.
    val at = if (lines.isEmpty()) 0 else (index + 1).coerceIn(0, lines.size)
    // The new units start and end at the previous line's end (0 at the front), so they have zero
    // length until timed.
    val time = lines.getOrNull(at - 1)?.endMs() ?: 0L
    val units = splitPlainTextLine(text.trim(), PlainTextImportConfig()).map {
        it.copy(startTime = formatLyricTime(time), endTime = formatLyricTime(time))
    }
    // Keys are renumbered over the whole list because every line after the new one moves down.
    return renumberLineKeys(lines.take(at) + LyricLine(units) + lines.drop(at))
}

/**
 * A unit split where "/" stands in text (and, with bySpace, after each space), its time shared by
 * length. Fewer than two pieces leave the lines as they are.
 */
internal fun splitUnitText(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int, text: String, bySpace: Boolean): List<LyricLine> {
    val line = lines.getOrNull(lineIndex) ?: return lines
    val unit = line.timeUnits.getOrNull(unitIndex) ?: return lines
    // With bySpace each piece keeps its trailing spaces, so "an/old man" gives "an", "old " and
    // "man", and the pieces joined read as before. A leading run of spaces becomes a piece of its
    // own.
    val pieces = text.split('/').flatMap { part ->
        if (bySpace) Regex("""\S+\s*|\s+""").findAll(part).map { it.value }.toList() else listOf(part)
    }.filter { it.isNotEmpty() }
    // One piece would only retype the unit, so it is no edit.
    if (pieces.size < 2) return lines
    // The pieces are fresh units, so only their text and times are taken; nothing else carries
    // over from the old unit.
    val units = spreadUnits(pieces.map { LyricTimeUnit(it) }, parseLyricTimeMs(unit.startTime), parseLyricTimeMs(unit.endTime))
    return lines.mapIndexed { i, l ->
        if (i == lineIndex) l.copy(timeUnits = l.timeUnits.take(unitIndex) + units + l.timeUnits.drop(unitIndex + 1)) else l
    }
}

/** Why a line can't be split into lines by the text typed, or null when it can. */
internal fun splitToLinesError(text: String): Int? = when {
    '\n' !in text -> R.string.lyric_timing_split_no_newline_error
    // A newline is needed first, then two non-blank lines, so "a\n" fails on the second rule.
    text.lines().count { it.isNotBlank() } < 2 -> R.string.lyric_timing_split_need_two_lines_error
    else -> null
}

/**
 * A line split into one line for each non-blank line of text. When the pieces are the line's own
 * text in order, the units are cut where the pieces begin (a unit cut inside gets a time between
 * its start and end by its characters); otherwise each piece is split into words and given its
 * share of the line's time. The translation stays with the first line.
 */
internal fun splitLineIntoLines(lines: List<LyricLine>, index: Int, text: String): List<LyricLine> {
    val line = lines.getOrNull(index) ?: return lines
    if (splitToLinesError(text) != null) return lines
    val pieces = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
    val full = line.text()
    val starts = mutableListOf<Int>()
    var cursor = 0
    // Each piece is searched for after the end of the last, so the pieces must come in order. A
    // piece not found stops the loop and leaves starts short, which picks the word-split branch.
    for (piece in pieces) {
        val at = full.indexOf(piece, cursor)
        if (at < 0) break
        starts.add(at)
        cursor = at + piece.length
    }
    val parts: List<List<LyricTimeUnit>> = if (starts.size == pieces.size) {
        // cuts holds the character offset in the line's text where each piece after the first
        // begins.
        val cuts = starts.drop(1)
        val cutUnits = mutableListOf<Pair<Int, LyricTimeUnit>>()
        var offset = 0
        for (unit in line.timeUnits) {
            var rest = unit
            var restOffset = offset
            val begin = parseLyricTimeMs(unit.startTime)
            val end = parseLyricTimeMs(unit.endTime)
            // Only cuts strictly inside a unit split it; a cut on a unit's edge needs no split and
            // is settled by the grouping below.
            for (cut in cuts.filter { it > offset && it < offset + unit.text.length }) {
                // The cut time is linear in characters: "hello" from 1000 to 2000, cut after 2
                // characters, gives "he" 1000..1400 and "llo" 1400..2000.
                val time = formatLyricTime(begin + (end - begin) * (cut - offset) / unit.text.length.coerceAtLeast(1))
                cutUnits.add(restOffset to rest.copy(text = rest.text.take(cut - restOffset), endTime = time))
                // The tail loses the transliteration, which stays with the head.
                rest = rest.copy(text = rest.text.drop(cut - restOffset), startTime = time, transliteration = "", charTransliterations = emptyMap())
                restOffset = cut
            }
            cutUnits.add(restOffset to rest)
            offset += unit.text.length
        }
        // Each piece is keyed by how many cuts lie at or before its start, so it joins the line of
        // the piece it begins in. Text between pieces stays with the earlier line, and toSortedMap
        // keeps line order.
        cutUnits.groupBy { (at, _) -> cuts.count { it <= at } }.toSortedMap().values.map { group -> group.map { it.second } }
    } else {
        // The pieces share the line's whole span by length, and each piece is then split into
        // words within its own share.
        val total = pieces.sumOf { it.length }.coerceAtLeast(1)
        val begin = line.beginMs()
        val span = (line.endMs() - begin).coerceAtLeast(0L)
        var passed = 0
        pieces.map { piece ->
            val start = begin + span * passed / total
            passed += piece.length
            spreadUnits(splitPlainTextLine(piece, PlainTextImportConfig()), start, begin + span * passed / total)
        }
    }
    // Empty groups are dropped, each line's last unit loses its trailing spaces, and units left
    // empty are removed. All other fields are copied from the original line.
    val newLines = parts.filter { it.isNotEmpty() }.mapIndexed { i, units ->
        val trimmed = units.dropLast(1) + units.last().let { it.copy(text = it.text.trimEnd()) }
        line.copy(timeUnits = trimmed.filter { it.text.isNotEmpty() }, translation = if (i == 0) line.translation else "",
            translationLanguages = if (i == 0) line.translationLanguages else emptyList())
    }
    return renumberLineKeys(lines.take(index) + newLines + lines.drop(index + 1))
}

/** Deletes one unit; a line left without units is deleted too. */
internal fun deleteUnit(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): List<LyricLine> {
    val line = lines.getOrNull(lineIndex) ?: return lines
    if (unitIndex !in line.timeUnits.indices) return lines
    if (line.timeUnits.size == 1) return deleteLines(lines, setOf(lineIndex))
    return lines.mapIndexed { i, l -> if (i == lineIndex) l.copy(timeUnits = l.timeUnits.filterIndexed { j, _ -> j != unitIndex }) else l }
}

/**
 * Allows one to three minute digits, one or two second digits and an optional fraction of one to
 * three digits; seconds at or above 60 are refused below.
 */
private val TYPED_TIME = Regex("""^\d{1,3}:\d{1,2}(\.\d{1,3})?$""")

/** A time typed as m:ss or m:ss.SSS, in milliseconds; null when it is not one. */
internal fun parseTypedTime(text: String): Long? {
    val t = text.trim()
    // "1:75" matches the pattern but is refused here, while "1:5.2" passes on to parseLyricTimeMs.
    if (!TYPED_TIME.matches(t) || t.substringAfter(':').substringBefore('.').toInt() >= 60) return null
    return parseLyricTimeMs(t)
}

/** Sets a unit's start and end by hand (an end before the start is taken as the start). */
internal fun setUnitTimestamp(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int, startMs: Long, endMs: Long): List<LyricLine> =
    lines.mapIndexed { i, l ->
        if (i != lineIndex) l else l.copy(timeUnits = l.timeUnits.mapIndexed { j, u ->
            if (j == unitIndex) u.copy(startTime = formatLyricTime(startMs), endTime = formatLyricTime(maxOf(startMs, endMs))) else u
        })
    }

/** The unit before (lineIndex, unitIndex), going back to the previous line with units; null at the start. */
internal fun previousUnitPosition(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): Pair<Int, Int>? {
    // unitIndex is not checked against the line's size; any positive index just steps back one
    // within the same line.
    if (unitIndex > 0 && lines.getOrNull(lineIndex) != null) return lineIndex to unitIndex - 1
    // Lines with no units are skipped, so the previous unit may be several lines back.
    for (i in lineIndex - 1 downTo 0) if (lines[i].timeUnits.isNotEmpty()) return i to lines[i].timeUnits.lastIndex
    return null
}

/** The previous unit ends where this unit starts. */
internal fun applyStartToPreviousEnd(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): List<LyricLine> {
    val unit = lines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return lines
    // At the first unit of the lyrics there is no previous unit, and the lines come back
    // unchanged.
    val (pl, pu) = previousUnitPosition(lines, lineIndex, unitIndex) ?: return lines
    return lines.mapIndexed { i, l ->
        if (i != pl) l else l.copy(timeUnits = l.timeUnits.mapIndexed { j, u -> if (j == pu) u.copy(endTime = unit.startTime) else u })
    }
}

/** The next unit starts where this unit ends. */
internal fun applyEndToNextStart(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): List<LyricLine> {
    val unit = lines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return lines
    // When nextUnitPosition gives null, the lines come back unchanged.
    val (nl, nu) = nextUnitPosition(lines, lineIndex, unitIndex) ?: return lines
    return lines.mapIndexed { i, l ->
        if (i != nl) l else l.copy(timeUnits = l.timeUnits.mapIndexed { j, u -> if (j == nu) u.copy(startTime = unit.endTime) else u })
    }
}

/**
 * Puts each line's timeline in order: a unit starts no earlier than the unit before it ends, and
 * ends no earlier than it starts.
 */
internal fun formatTimeline(lines: List<LyricLine>): List<LyricLine> = lines.map { line ->
    var previousEnd = 0L
    // previousEnd starts again at 0 for each line, so units never get pushed across lines.
    line.copy(timeUnits = line.timeUnits.mapIndexed { j, u ->
        val start = if (j == 0) parseLyricTimeMs(u.startTime) else maxOf(parseLyricTimeMs(u.startTime), previousEnd)
        val end = maxOf(parseLyricTimeMs(u.endTime), start)
        // previousEnd takes the corrected end, so a push carries on down the line.
        previousEnd = end
        u.copy(startTime = formatLyricTime(start), endTime = formatLyricTime(end))
    })
}
