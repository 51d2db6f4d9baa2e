/*
 * Converts a parsed lyric result into the payload the player screen uses, and can build that
 * payload straight from lyric text. Each parsed line becomes a preview line with word timings in
 * milliseconds and keeps its index into the parsed list. Plain text lines are built alongside, and
 * creator names are gathered from the metadata. Blank input or a parse failure ends in one shared
 * empty payload.
 */
package com.example.LyricBox

/**
 * Turns parsed lyrics into what the lyric player shows: one preview line per parsed line, with
 * word times in milliseconds, the translation, the singer (duet side, background vocals) and the
 * creators named in the lyrics' metadata.
 */
internal fun LyricParseResult.toPlayerLyricPreviewPayload(): PlayerLyricPreviewPayload {
    val agentNames = agents.associate { it.id to it.name }
    val previewLines = lyricLines.mapIndexedNotNull { index, line ->
        val words = line.timeUnits.map { unit ->
            NewPreviewLyricWord(
                text = unit.text,
                begin = parseLyricTimeMs(unit.startTime),
                end = parseLyricTimeMs(unit.endTime),
                transliteration = unit.transliteration,
                charTransliterations = unit.charTransliterations
            )
        }
        if (words.isEmpty()) return@mapIndexedNotNull null
        NewPreviewLyricLine(
            words = words,
            translation = line.translation,
            isDuet = line.agentType == LyricAgentType.RIGHT,
            isBackground = line.agentType == LyricAgentType.BACKGROUND,
            agentId = line.agentId,
            agentType = line.agentType.name,
            agentDisplayName = agentNames[line.agentId]?.takeIf { it.isNotBlank() },
            sourceParsedLineIndex = index
        )
    }
    // Background vocals are left out here, but every other parsed line is kept, even one with no
    // timed units.
    val plainLines = lyricLines.filter { !it.isBackground }.map { line ->
        PlainTextLyricLine(begin = line.beginMs(), end = line.endMs(), text = line.text(), translation = line.translation)
    }
    // Songwriters come first, then the GitHub logins. Names are trimmed, blanks are dropped and
    // repeats are removed keeping the first, so " A", "A" and "" yield just "A".
    val creators = (metadata.songwriterValues() + metadata.valuesFor(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN))
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
    return PlayerLyricPreviewPayload(
        lines = previewLines,
        creators = creators,
        parsedLines = lyricLines,
        desktopPureTextLines = plainLines
    )
}

internal val EMPTY_PLAYER_LYRIC_PREVIEW_PAYLOAD = PlayerLyricPreviewPayload(emptyList(), emptyList(), emptyList(), emptyList())

/** Payload of lyric text in any supported format; an empty payload when it holds no lines. */
fun buildPlayerLyricPreviewPayloadFromContent(lyricsContent: String): PlayerLyricPreviewPayload {
    if (lyricsContent.isBlank()) return EMPTY_PLAYER_LYRIC_PREVIEW_PAYLOAD
    // A parser exception also yields the empty payload, so callers never see a throw from
    // malformed text.
    val parsed = runCatching { parseLyricsContent(lyricsContent) }.getOrNull() ?: return EMPTY_PLAYER_LYRIC_PREVIEW_PAYLOAD
    return parsed.toPlayerLyricPreviewPayload()
}

/**
 * Lines worth showing, in display order: background lines beside their main lines, and lines
 * whose words are all blank dropped (interlude lines, which have no words, are kept).
 */
fun reorganizedMeaningfulPreviewLyricLines(lines: List<NewPreviewLyricLine>): List<NewPreviewLyricLine> =
    reorganizeLyricsWithBackground(
        lines.filter { line -> line.isInterlude || line.words.any { it.text.isNotBlank() } }
    )
