/*
 * Reshapes a parsed lyric list before display. reorganizeLyricsWithBackground attaches background
 * lines to main lines and records where each one sits. detectAndInsertInterludeLines adds wordless
 * lines over long instrumental gaps, walking the list in its given order. Both return new lists;
 * background lines are changed only through copies.
 */
package com.example.LyricBox

/** Gap between sung lines, in milliseconds, from which an interlude line is shown. */
private const val INTERLUDE_MIN_GAP_MS = 5_000L

/** backgroundPlacement of a background line shown above its main line. */
internal const val BACKGROUND_PLACEMENT_ABOVE = 1

/** backgroundPlacement of a background line shown below its main line. */
internal const val BACKGROUND_PLACEMENT_BELOW = 2

/**
 * Puts each background line next to the main line it belongs to: the main line its time overlaps
 * most, else the last main line begun before it. A background line that starts before its main
 * line goes above it, any other below it; both take the main line's singer when they have none.
 * Main lines come out in start order.
 */
fun reorganizeLyricsWithBackground(lines: List<NewPreviewLyricLine>): List<NewPreviewLyricLine> {
    val mains = lines.filter { !it.isBackground }.sortedBy { it.begin }
    // With no main lines there is nothing to attach to, so the lines come back sorted by start.
    if (mains.isEmpty()) return lines.sortedBy { it.begin }
    val above = mutableMapOf<Int, MutableList<NewPreviewLyricLine>>()
    val below = mutableMapOf<Int, MutableList<NewPreviewLyricLine>>()
    for (bg in lines.filter { it.isBackground }.sortedBy { it.begin }) {
        // The overlap is the shared time in ms and is zero or negative when the lines don't meet,
        // e.g. a background line at 1000–3000 and a main line at 2000–5000 give 1000.
        val overlaps = mains.indices.map { i -> i to (minOf(bg.end, mains[i].end) - maxOf(bg.begin, mains[i].begin)) }
        // maxByOrNull keeps the first main line on a tie. A background line that starts before
        // every main line and overlaps none falls through to index 0.
        val best = overlaps.filter { it.second > 0 }.maxByOrNull { it.second }?.first
            ?: mains.indexOfLast { it.begin <= bg.begin }.takeIf { it >= 0 }
            ?: 0
        val main = mains[best]
        val isAbove = bg.begin < main.begin
        // isDuet always follows the main line, while the singer fields are filled in only when the
        // background line has none.
        val placed = bg.copy(
            backgroundPlacement = if (isAbove) BACKGROUND_PLACEMENT_ABOVE else BACKGROUND_PLACEMENT_BELOW,
            agentId = bg.agentId ?: main.agentId,
            agentType = bg.agentType ?: main.agentType,
            isDuet = main.isDuet
        )
        (if (isAbove) above else below).getOrPut(best) { mutableListOf() }.add(placed)
    }
    // Each group is in start order, because the background lines were visited sorted by begin.
    return mains.flatMapIndexed { i, main -> above[i].orEmpty() + main + below[i].orEmpty() }
}

/**
 * Inserts an interlude line (no words) wherever the music runs at least [INTERLUDE_MIN_GAP_MS]
 * without singing: before the first line and between a line (with its background lines) and the
 * next main line. Interlude lines already present are dropped first, so running it twice gives
 * the same result.
 */
fun List<NewPreviewLyricLine>.detectAndInsertInterludeLines(): List<NewPreviewLyricLine> {
    val source = filter { !it.isInterlude }
    val result = mutableListOf<NewPreviewLyricLine>()
    // sungUntil is the latest end seen so far. Starting at 0 lets a gap before the first line
    // count, e.g. a first line at 6000 gets an interlude from 0 to 6000.
    var sungUntil = 0L
    source.forEach { line ->
        if (!line.isBackground && line.begin - sungUntil >= INTERLUDE_MIN_GAP_MS) {
            // Only a main line can get an interlude before it, and a gap of exactly 5000 ms
            // qualifies. The inserted line uses -1 for sourceParsedLineIndex.
            result.add(
                NewPreviewLyricLine(
                    words = emptyList(),
                    begin = sungUntil,
                    end = line.begin,
                    isInterlude = true,
                    sourceParsedLineIndex = -1
                )
            )
        }
        result.add(line)
        // Taking the max keeps a short line that ends inside a longer one from pulling sungUntil
        // back; background lines extend it too.
        sungUntil = maxOf(sungUntil, line.end)
    }
    return result
}
