/*
 * Plain functions over lines, agents, creators and snapshots that the editor runs inside edit or
 * editLines; each returns new lists and changes none in place. Agent ids are normalized when saved
 * and compared against each line's normalized agentId, so lines follow an agent through renames
 * and deletion. A line's translation is newline-joined text with a parallel list of languages;
 * translationRows and setTranslationRows convert between the two, and the transliteration helpers
 * move text from the rows onto the units. Display options are stored in their own
 * SharedPreferences file under fixed keys.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.SharedPreferences

// Agents (the singers a line is sung by), creators (who timed the lyrics), translation languages
// and rows, transliteration from text, and the editor's display options.

/** Why an agent can't be saved with this id (blank ids are v1), or null when it can. */
internal fun agentEditError(agents: List<LyricAgentInfo>, editing: LyricAgentInfo?, id: String): Int? {
    val normalized = normalizeLyricAgentId(id)
    // The agent being edited is excluded, so keeping its own id is allowed; for a new agent,
    // editing is null and every existing agent is checked.
    return if (agents.any { it != editing && it.id == normalized }) R.string.lyric_timing_agent_duplicate_error else null
}

/** Adds agent, or puts it in the place of editing; lines of editing's id follow a changed id. */
internal fun saveAgent(snapshot: TimingEditorSnapshot, editing: LyricAgentInfo?, agent: LyricAgentInfo): TimingEditorSnapshot {
    // The id is normalized and the name trimmed before storing, which keeps stored ids comparable
    // with the normalized ids used elsewhere.
    val saved = agent.copy(id = normalizeLyricAgentId(agent.id), name = agent.name.trim())
    // A new agent is appended to the end; no line is touched.
    if (editing == null) return snapshot.copy(agents = snapshot.agents + saved)
    // The edited agent is found by equality; lines whose normalized agentId matches its old id
    // take the new one.
    return snapshot.copy(
        agents = snapshot.agents.map { if (it == editing) saved else it },
        lines = snapshot.lines.map { if (normalizeLyricAgentId(it.agentId) == editing.id) it.copy(agentId = saved.id) else it }
    )
}

/** Removes an agent; its lines go back to the default agent of their column. */
internal fun deleteAgent(snapshot: TimingEditorSnapshot, agent: LyricAgentInfo): TimingEditorSnapshot = snapshot.copy(
    agents = snapshot.agents - agent,
    lines = snapshot.lines.map {
        // Each line falls back to the default id for its own agentType, not to one shared default.
        if (normalizeLyricAgentId(it.agentId) == agent.id) it.copy(agentId = defaultLyricAgentIdForType(it.agentType)) else it
    }
)

/** The line at index is sung by agentId. */
internal fun assignLineAgent(lines: List<LyricLine>, index: Int, agentId: String): List<LyricLine> =
    lines.mapIndexed { i, l -> if (i == index) l.copy(agentId = normalizeLyricAgentId(agentId)) else l }

/** Creators with name added (index -1) or put at index; a blank name removes the one at index. */
internal fun saveCreator(creators: List<String>, index: Int, name: String): List<String> {
    val trimmed = name.trim()
    return when {
        // An index out of range means add: -1 with " Ann " appends "Ann", and -1 with a blank name
        // changes nothing.
        index !in creators.indices -> if (trimmed.isEmpty()) creators else creators + trimmed
        // A blank name at a valid index removes that creator; otherwise the trimmed name replaces
        // it, so 0 with " Bo " sets "Bo".
        trimmed.isEmpty() -> creators.filterIndexed { i, _ -> i != index }
        else -> creators.mapIndexed { i, c -> if (i == index) trimmed else c }
    }
}

/** The languages offered for translation rows. */
internal val TIMING_TRANSLATION_LANGUAGES = listOf(
    TranslationLanguageOption("zh-Hans", R.string.lyric_timing_language_zh_hans),
    TranslationLanguageOption("zh-Hant", R.string.lyric_timing_language_zh_hant),
    TranslationLanguageOption("zh-Latn-pinyin", R.string.lyric_timing_language_zh_latn_pinyin),
    TranslationLanguageOption("zh-Latn-jyutping", R.string.lyric_timing_language_zh_latn_jyutping),
    TranslationLanguageOption("en", R.string.lyric_timing_language_en),
    TranslationLanguageOption("ja", R.string.lyric_timing_language_ja),
    TranslationLanguageOption("ja-Latn", R.string.lyric_timing_language_ja_latn),
    TranslationLanguageOption("ko", R.string.lyric_timing_language_ko),
    TranslationLanguageOption("ko-Latn", R.string.lyric_timing_language_ko_latn),
    TranslationLanguageOption("fr", R.string.lyric_timing_language_fr),
    TranslationLanguageOption("de", R.string.lyric_timing_language_de),
    TranslationLanguageOption("es", R.string.lyric_timing_language_es),
    TranslationLanguageOption("pt", R.string.lyric_timing_language_pt),
    TranslationLanguageOption("ru", R.string.lyric_timing_language_ru),
    TranslationLanguageOption("ar", R.string.lyric_timing_language_ar),
    TranslationLanguageOption("hi", R.string.lyric_timing_language_hi),
    TranslationLanguageOption("th", R.string.lyric_timing_language_th),
    TranslationLanguageOption("vi", R.string.lyric_timing_language_vi),
    TranslationLanguageOption("id", R.string.lyric_timing_language_id),
    TranslationLanguageOption("tr", R.string.lyric_timing_language_tr)
)

/** A line's translation as rows of (text, language). */
internal fun translationRows(line: LyricLine): List<Pair<String, String>> =
    line.translation.lines().filter { it.isNotBlank() }.mapIndexed { i, row -> row to line.translationLanguages.getOrElse(i) { "" } }

/** Sets a line's translation rows; blank rows are dropped with their language, and so are trailing rows' blank languages. */
internal fun setTranslationRows(lines: List<LyricLine>, index: Int, rows: List<Pair<String, String>>): List<LyricLine> {
    // Rows are trimmed and blank ones dropped together with their language.
    val kept = rows.map { it.first.trim() to it.second }.filter { it.first.isNotEmpty() }
    return lines.mapIndexed { i, l ->
        if (i == index) l.copy(translation = kept.joinToString("\n") { it.first }, translationLanguages = kept.map { it.second }.dropLastWhile { it.isEmpty() }) else l
    }
}

/** Every line's translation rows take languages in order; null when no line has a translation. */
internal fun applyTranslationLanguagesToAll(lines: List<LyricLine>, languages: List<String>): List<LyricLine>? {
    // Null tells the caller that nothing could change.
    if (lines.none { it.translation.isNotBlank() }) return null
    return lines.map { line ->
        val rows = translationRows(line)
        // Lines without rows stay as they are; rows past the end of languages keep their own, so
        // ["en"] applied to rows in ja and ko gives ["en", "ko"].
        if (rows.isEmpty()) line else line.copy(translationLanguages = rows.indices.map { languages.getOrElse(it) { rows[it].second } })
    }
}

/** A line's units given the words of text: a one-unit line takes it whole, otherwise one word a unit; null when they don't match. */
private fun transliterateLine(line: LyricLine, text: String): LyricLine? {
    val trimmed = text.trim()
    // Blank text or a line with no units gives null, so the caller keeps the line unchanged.
    if (trimmed.isEmpty() || line.timeUnits.isEmpty()) return null
    if (line.timeUnits.size == 1) return line.copy(timeUnits = listOf(line.timeUnits[0].copy(transliteration = trimmed)))
    // Words are split on any whitespace, so repeated spaces do not create empty words.
    val words = trimmed.split(Regex("\\s+"))
    // The word count must equal the unit count: "ka ze" fits 2 units and gives null for 3.
    if (words.size != line.timeUnits.size) return null
    return line.copy(timeUnits = line.timeUnits.zip(words) { u, w -> u.copy(transliteration = w) })
}

/** Pasted transliteration, one line for each lyric line; returns the lines and how many took it. */
internal fun importTransliterationText(lines: List<LyricLine>, text: String): Pair<List<LyricLine>, Int> {
    // Rows pair with lines by index; a line without a row gets empty text, so it is left unchanged
    // and not counted.
    val rows = text.lines()
    var count = 0
    val result = lines.mapIndexed { i, line ->
        transliterateLine(line, rows.getOrNull(i).orEmpty())?.also { count++ } ?: line
    }
    return result to count
}

/**
 * Recognises the translation row at row (e.g. romaji) as transliteration: it moves from each line's
 * translation onto its units. Returns the lines and how many took it.
 */
internal fun recognizeTransliterationRow(lines: List<LyricLine>, row: Int): Pair<List<LyricLine>, Int> {
    var count = 0
    val result = lines.map { line ->
        val rows = translationRows(line)
        // Lines with fewer rows than row are skipped.
        val text = rows.getOrNull(row)?.first ?: return@map line
        // A row that does not fit the units stays a translation row.
        val done = transliterateLine(line, text) ?: return@map line
        count++
        done.copy(translation = (rows - rows[row]).joinToString("\n") { it.first }, translationLanguages = (rows - rows[row]).map { it.second })
    }
    return result to count
}

/** How many translation rows the line with the most has. */
internal fun maxTranslationRows(lines: List<LyricLine>): Int = lines.maxOfOrNull { translationRows(it).size } ?: 0

/** How the editor shows lines: text size, duet tags, each unit's start and each line's end. */
data class TimingDisplayOptions(
    val fontSizeSp: Int = 16,
    val showDuetTags: Boolean = true,
    val showUnitTimestamps: Boolean = false,
    val showLineEndTimestamp: Boolean = true
)

/**
 * The file name shared by readTimingDisplayOptions and saveTimingDisplayOptions; the keys inside
 * must match in both.
 */
internal const val TIMING_DISPLAY_PREFS_NAME = "LyricTimingDisplay"

/**
 * Missing keys fall back to the same defaults as TimingDisplayOptions.
 */
internal fun readTimingDisplayOptions(prefs: SharedPreferences) = TimingDisplayOptions(
    fontSizeSp = prefs.getInt("fontSize", 16),
    showDuetTags = prefs.getBoolean("showDuetTags", true),
    showUnitTimestamps = prefs.getBoolean("showUnitTimestamps", false),
    showLineEndTimestamp = prefs.getBoolean("showLineEndTimestamp", true)
)

internal fun saveTimingDisplayOptions(prefs: SharedPreferences, options: TimingDisplayOptions) {
    // apply writes in the background, so a read straight after sees the new values in memory, but
    // the file may not be written yet.
    prefs.edit().putInt("fontSize", options.fontSizeSp).putBoolean("showDuetTags", options.showDuetTags)
        .putBoolean("showUnitTimestamps", options.showUnitTimestamps).putBoolean("showLineEndTimestamp", options.showLineEndTimestamp).apply()
}
