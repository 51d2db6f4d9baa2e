/*
 * Turns plain text into untimed lyric lines and applies each timing-editor edit as a pure
 * function. Every edit takes the current line list and returns a new one, plus the selection for
 * tap edits, without changing its input. Edits that add, remove, reorder or reassign lines finish
 * in renumberLineKeys, so main lines stay numbered L1, L2… and each background line shares the key
 * of the main line above it. Unit times are kept as formatted strings and go through
 * parseLyricTimeMs and formatLyricTime whenever they are compared or shifted. lyricLinesToPreview
 * is the last step; it converts the edited lines into the player's preview model.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

/**
 * How plain text becomes units: with word split on, each CJK character or kana and each Latin word
 * (with the space after it) is a unit, and "/" marks a split by hand; with it off a line is one
 * unit (line timing).
 */
data class PlainTextImportConfig(
    val enableWordSplit: Boolean = true
)

/** An audio file picked for timing, waiting for the user to choose one of the lyrics found for it. */
data class PendingTimingAudioImport(
    val audioPath: String,
    val mediaId: Long,
    val displayTitle: String,
    val displayArtist: String,
    val shouldPersist: Boolean,
    val lyricCandidates: List<TimingLyricCandidate>
)

/** A line that is sounding at the current position, with its place in the line list. */
data class ActiveSingerCandidate(
    val line: NewPreviewLyricLine,
    val lineIndex: Int
)

/** The tap buttons: set the unit's start, its end, or its end and the next unit's start at once. */
enum class TimingTapAction { START, END, CONTINUOUS }

/** Lines and the selected line and unit after an edit. */
data class TimingEditResult(
    val lines: List<LyricLine>,
    val lineIndex: Int,
    val unitIndex: Int
)

/**
 * Characters in these four scripts each become a unit of their own in splitPlainTextLine, and
 * mergeLineWithNext adds no joining space next to them.
 */
private fun Char.isCjkOrKana(): Boolean = Character.UnicodeScript.of(code).let {
    it == Character.UnicodeScript.HAN || it == Character.UnicodeScript.HIRAGANA ||
        it == Character.UnicodeScript.KATAKANA || it == Character.UnicodeScript.HANGUL
}

/** One line of plain text as untimed units. */
internal fun splitPlainTextLine(text: String, config: PlainTextImportConfig): List<LyricTimeUnit> {
    // With splitting off, the "/" markers are removed and the whole line is passed as the only
    // argument to one unit.
    if (!config.enableWordSplit) return listOf(LyricTimeUnit(text.replace("/", "")))
    val pieces = mutableListOf<String>()
    val current = StringBuilder()
    // Empty buffers are skipped, so repeated separators such as "//" or "/" after a CJK character
    // make no empty units.
    fun flush() {
        if (current.isNotEmpty()) pieces.add(current.toString()).also { current.clear() }
    }
    for (c in text) {
        when {
            c == '/' -> flush()
            // The buffer is flushed on both sides, so a CJK character splits a word around it:
            // "ab漢c" gives "ab", "漢", "c".
            c.isCjkOrKana() -> { flush(); current.append(c); flush() }
            // A space is added to the buffer, or to the last piece when the buffer is empty, and
            // then flushed: "hi you" gives "hi " and "you", and "漢 a" gives "漢 " and "a". A
            // leading space with no earlier piece becomes a unit of its own.
            c.isWhitespace() -> {
                // A space belongs to the word before it.
                if (current.isEmpty() && pieces.isNotEmpty()) pieces[pieces.size - 1] = pieces.last() + c else current.append(c)
                flush()
            }
            else -> {
                if (current.isNotEmpty() && current.last().isWhitespace()) flush()
                current.append(c)
            }
        }
    }
    // This emits the last word; blank input gives an empty list.
    flush()
    return pieces.map { LyricTimeUnit(it) }
}

/** Plain text as untimed lines, one for each non-blank line. */
internal fun plainTextToLyricLines(text: String, config: PlainTextImportConfig): List<LyricLine> =
    text.lines().map { it.trim('\r') }.filter { it.isNotBlank() }.mapIndexed { i, line ->
        LyricLine(timeUnits = splitPlainTextLine(line.trim(), config), lineKey = "L${i + 1}")
    }

/** Main lines are keyed L1, L2…; a background line takes the key of the main line before it. */
internal fun renumberLineKeys(lines: List<LyricLine>): List<LyricLine> {
    // n counts main lines only, and lastKey is the key of the most recent main line.
    var n = 0
    var lastKey = ""
    return lines.map { line ->
        if (line.agentType == LyricAgentType.BACKGROUND && lastKey.isNotEmpty()) {
            // Example: LEFT, BACKGROUND, RIGHT, BACKGROUND become L1, L1, L2, L2.
            line.copy(lineKey = lastKey)
        } else {
            // A background line with no main line above it is turned into a LEFT main line and
            // gets a fresh key.
            lastKey = "L${++n}"
            line.copy(lineKey = lastKey, agentType = if (line.agentType == LyricAgentType.BACKGROUND) LyricAgentType.LEFT else line.agentType)
        }
    }
}

/**
 * A new list is returned; if either index is out of range, the contents are unchanged.
 */
private fun List<LyricLine>.replaceUnit(lineIndex: Int, unitIndex: Int, transform: (LyricTimeUnit) -> LyricTimeUnit): List<LyricLine> =
    mapIndexed { i, line ->
        if (i != lineIndex) line else line.copy(timeUnits = line.timeUnits.mapIndexed { j, u -> if (j == unitIndex) transform(u) else u })
    }

/** The unit after (lineIndex, unitIndex), moving on to the next line with units; null at the end. */
internal fun nextUnitPosition(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): Pair<Int, Int>? {
    // An invalid lineIndex counts as a line of size 0. Lines with no units are skipped: unit
    // counts [2, 0, 3] and position (0, 1) give (2, 0).
    if (unitIndex + 1 < (lines.getOrNull(lineIndex)?.timeUnits?.size ?: 0)) return lineIndex to unitIndex + 1
    for (i in lineIndex + 1 until lines.size) if (lines[i].timeUnits.isNotEmpty()) return i to 0
    return null
}

/**
 * One tap at positionMs on the selected unit. START sets its start (and pulls an earlier end up to
 * it) and stays; END sets its end and moves on; CONTINUOUS sets its end and the next unit's start
 * and moves on to that unit.
 */
internal fun applyTimingTap(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int, positionMs: Long, action: TimingTapAction): TimingEditResult {
    // If the selection points at no unit, nothing changes and the selection stays where it is.
    val unit = lines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return TimingEditResult(lines, lineIndex, unitIndex)
    val time = formatLyricTime(positionMs)
    if (action == TimingTapAction.START) {
        val updated = lines.replaceUnit(lineIndex, unitIndex) {
            // The end is pulled up to the tap when it is earlier, so the end never precedes the
            // new start: an end at 5000 ms tapped at 6000 becomes 6000.
            it.copy(startTime = time, endTime = if (parseLyricTimeMs(it.endTime) < positionMs) time else it.endTime)
        }
        return TimingEditResult(updated, lineIndex, unitIndex)
    }
    var updated = lines.replaceUnit(lineIndex, unitIndex) {
        // This mirrors the START rule: a start later than the tap is pulled back to it, so the
        // unit never ends before it starts.
        it.copy(endTime = time, startTime = if (parseLyricTimeMs(unit.startTime) > positionMs) time else it.startTime)
    }
    // On the last unit, END and CONTINUOUS still set its end, but the selection stays put.
    val next = nextUnitPosition(updated, lineIndex, unitIndex) ?: return TimingEditResult(updated, lineIndex, unitIndex)
    if (action == TimingTapAction.CONTINUOUS) {
        updated = updated.replaceUnit(next.first, next.second) {
            // The next unit starts exactly where this one ended, with the same end clamp that
            // START uses.
            it.copy(startTime = time, endTime = if (parseLyricTimeMs(it.endTime) < positionMs) time else it.endTime)
        }
    }
    // END and CONTINUOUS both move the selection to the next unit, even across lines.
    return TimingEditResult(updated, next.first, next.second)
}

/** Appends the next line's units and translation to this line. */
internal fun mergeLineWithNext(lines: List<LyricLine>, index: Int): List<LyricLine> {
    val line = lines.getOrNull(index) ?: return lines
    val next = lines.getOrNull(index + 1) ?: return lines
    // A space is added only when this line's last unit ends in a non-space, non-CJK character and
    // the next line starts with a non-CJK character. "hello" + "world" gives "hello " then
    // "world", while "hello" + "漢" is joined without a space. If the next line has no units, no
    // space is added.
    val joined = line.timeUnits.dropLast(1) + line.timeUnits.lastOrNull()?.let { last ->
        // Latin words keep a space between them when the lines are joined.
        if (last.text.isNotEmpty() && !last.text.last().isWhitespace() && !last.text.last().isCjkOrKana() &&
            next.timeUnits.firstOrNull()?.text?.firstOrNull()?.isCjkOrKana() == false
        ) last.copy(text = last.text + " ") else last
    }.let { listOfNotNull(it) }
    // Blank translations are dropped before joining. The merged line keeps the first line's agent
    // fields.
    val merged = line.copy(
        timeUnits = joined + next.timeUnits,
        translation = listOf(line.translation, next.translation).filter { it.isNotBlank() }.joinToString(" ")
    )
    // The two source lines are replaced by the merged one, and the keys are renumbered because the
    // line count fell by one.
    return renumberLineKeys(lines.take(index) + merged + lines.drop(index + 2))
}

/** Splits a line in two before unitIndex; the translation stays with the first part. */
internal fun splitLineAt(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): List<LyricLine> {
    val line = lines.getOrNull(lineIndex) ?: return lines
    // A split at 0 or at the end would leave an empty part, so those indices change nothing.
    if (unitIndex <= 0 || unitIndex >= line.timeUnits.size) return lines
    // The trailing space of the first part's last unit is trimmed; it is the reverse of the space
    // added when merging.
    val first = line.copy(timeUnits = line.timeUnits.take(unitIndex).let { it.dropLast(1) + it.last().copy(text = it.last().text.trimEnd()) })
    // The second part copies the line's agent type and id, so it stays in the same singer column.
    val second = line.copy(timeUnits = line.timeUnits.drop(unitIndex), translation = "")
    return renumberLineKeys(lines.take(lineIndex) + first + second + lines.drop(lineIndex + 1))
}

/** Joins a unit with the one after it: their texts, the first's start and the second's end. */
internal fun mergeUnitWithNext(lines: List<LyricLine>, lineIndex: Int, unitIndex: Int): List<LyricLine> {
    val units = lines.getOrNull(lineIndex)?.timeUnits ?: return lines
    val a = units.getOrNull(unitIndex) ?: return lines
    val b = units.getOrNull(unitIndex + 1) ?: return lines
    val merged = a.copy(text = a.text + b.text, endTime = b.endTime, transliteration = a.transliteration + b.transliteration)
    // The line count is unchanged, so no renumbering is needed.
    return lines.mapIndexed { i, l -> if (i == lineIndex) l.copy(timeUnits = units.take(unitIndex) + merged + units.drop(unitIndex + 2)) else l }
}

/** Moves a line up or down by delta places. */
internal fun moveLine(lines: List<LyricLine>, index: Int, delta: Int): List<LyricLine> {
    // The target is clamped to the list: index 0 with delta -1 gives target 0, which is then a
    // no-op.
    val target = (index + delta).coerceIn(0, lines.lastIndex)
    if (index !in lines.indices || target == index) return lines
    val list = lines.toMutableList()
    // After removeAt, the list is one shorter, and target is at most its new size, so add never
    // goes out of bounds.
    list.add(target, list.removeAt(index))
    return renumberLineKeys(list)
}

/**
 * Indices outside the list are ignored. Renumbering reattaches a background line whose main line
 * was removed to the main line now above it, or makes it LEFT if there is none.
 */
internal fun deleteLines(lines: List<LyricLine>, indices: Set<Int>): List<LyricLine> =
    renumberLineKeys(lines.filterIndexed { i, _ -> i !in indices })

/** Moves every timestamp of the given lines by deltaMs (never before zero). */
internal fun shiftTimestamps(lines: List<LyricLine>, indices: Set<Int>, deltaMs: Long): List<LyricLine> =
    lines.mapIndexed { i, line ->
        if (i !in indices) line else line.copy(timeUnits = line.timeUnits.map {
            // Each time is parsed to milliseconds, offset and formatted again. Lines outside
            // indices keep their strings untouched.
            it.copy(
                startTime = formatLyricTime(parseLyricTimeMs(it.startTime) + deltaMs),
                endTime = formatLyricTime(parseLyricTimeMs(it.endTime) + deltaMs)
            )
        })
    }

/**
 * Gives a line another singer column: LEFT and RIGHT make it a main line of the first or second
 * singer (duet), BACKGROUND a background vocal of the main line before it.
 */
internal fun setLineAgentType(lines: List<LyricLine>, index: Int, type: LyricAgentType): List<LyricLine> {
    val line = lines.getOrNull(index) ?: return lines
    // BACKGROUND is refused when no main line lies above, since there would be nothing to attach
    // to.
    if (type == LyricAgentType.BACKGROUND && lines.take(index).none { it.agentType != LyricAgentType.BACKGROUND }) return lines
    // A background line takes the agentId of the nearest main line above it; the other types take
    // the type's default id.
    val agentId = if (type == LyricAgentType.BACKGROUND) {
        lines.take(index).last { it.agentType != LyricAgentType.BACKGROUND }.agentId
    } else defaultLyricAgentIdForType(type)
    // Keys are renumbered because changing to or from BACKGROUND changes which lines count as
    // main.
    return renumberLineKeys(lines.mapIndexed { i, l -> if (i == index) line.copy(agentType = type, agentId = agentId) else l })
}

/** Sets a line's translation rows (one per language, in the order of languages). */
internal fun setLineTranslation(lines: List<LyricLine>, index: Int, translation: String, languages: List<String>): List<LyricLine> {
    // Blank rows are dropped, and languages is cut to the row count: three languages and two rows
    // keep the first two languages.
    val rows = translation.lines().map { it.trim() }.filter { it.isNotEmpty() }
    return lines.mapIndexed { i, l ->
        if (i == index) l.copy(translation = rows.joinToString("\n"), translationLanguages = languages.take(rows.size)) else l
    }
}

/** The editor's lines as the full-screen player shows them. */
internal fun lyricLinesToPreview(lines: List<LyricLine>, agents: List<LyricAgentInfo>): List<NewPreviewLyricLine> =
    lines.mapIndexed { index, line ->
        NewPreviewLyricLine(
            words = line.timeUnits.map {
                // Word times become milliseconds. Only RIGHT lines are marked as duet. The agent
                // type and display name come from the agents entry with the normalized id, and the
                // type falls back to the id's default type when there is no match.
                NewPreviewLyricWord(
                    text = it.text,
                    begin = parseLyricTimeMs(it.startTime),
                    end = parseLyricTimeMs(it.endTime),
                    transliteration = it.transliteration,
                    charTransliterations = it.charTransliterations
                )
            },
            translation = line.translation,
            isDuet = line.agentType == LyricAgentType.RIGHT,
            isBackground = line.agentType == LyricAgentType.BACKGROUND,
            agentId = normalizeLyricAgentId(line.agentId),
            agentType = (agents.firstOrNull { it.id == normalizeLyricAgentId(line.agentId) }?.type
                ?: defaultLyricAgentTypeForId(line.agentId)).name.lowercase(),
            agentDisplayName = agents.firstOrNull { it.id == normalizeLyricAgentId(line.agentId) }?.name?.takeIf { it.isNotBlank() },
            sourceParsedLineIndex = index
        )
    }
