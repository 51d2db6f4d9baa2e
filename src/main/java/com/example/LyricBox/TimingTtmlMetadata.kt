/*
 * Holds the contents of a TTML metadata block: a language tag, a timing mode, and an ordered list
 * of key/value entries in which a key may repeat. The read helpers find values by key, ignoring
 * case. The with-methods return copies: they drop every entry for the affected keys and append the
 * new entries at the end, so a rewritten key moves to the back of the list. Entries are split into
 * preset and custom by exact, case-sensitive membership of the trimmed key in
 * TIMING_TTML_PRESET_FIELD_KEYS.
 */
package com.example.LyricBox

import java.io.Serializable

/**
 * TTML `<metadata>` 內容。
 *
 * `entries` 保留順序與重複鍵，讓自訂欄位與多值欄位可往返。
 */
data class TimingTtmlMetadata(
    val xmlLang: String = "",
    val itunesTiming: TtmlTimingMode = TtmlTimingMode.WORD,
    val entries: List<TimingTtmlMetaEntry> = emptyList(),
) : Serializable {
    /**
     * An entry whose trimmed key differs in case from a preset key, such as "Songwriter", counts
     * as custom here, even though valuesFor would match it.
     */
    fun customEntries(): List<TimingTtmlMetaEntry> =
        entries.filterNot { it.key.trim() in TIMING_TTML_PRESET_FIELD_KEYS }

    fun songwriterValues(): List<String> =
        valuesFor(TIMING_TTML_FIELD_SONGWRITER)
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    /**
     * Pairs ids and logins by position and pads the shorter list with "". For example, ids [a, b]
     * and logins [x] give (a, x) and (b, "").
     */
    fun githubAuthorPairs(): List<TimingTtmlGithubAuthorPair> {
        val ids = valuesFor(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB)
        val logins = valuesFor(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN)
        val size = maxOf(ids.size, logins.size)
        if (size == 0) return emptyList()
        return List(size) { index ->
            TimingTtmlGithubAuthorPair(
                githubId = ids.getOrElse(index) { "" },
                githubLogin = logins.getOrElse(index) { "" },
            )
        }
    }

    /** xmlLang 非空、有鍵值皆非空的 entry，或計時模式非 WORD 時為 true。 */
    fun hasAnyVisibleValue(): Boolean =
        xmlLang.isNotBlank() ||
            entries.any { it.key.isNotBlank() && it.value.isNotBlank() } ||
            itunesTiming != TtmlTimingMode.WORD

    // 鍵比對不分大小寫
    fun valuesFor(key: String): List<String> =
        entries.filter { it.key.equals(key, ignoreCase = true) }.map { it.value }

    /**
     * Keeps the preset entries in their current order, drops all old custom entries, and appends
     * the given list unchanged.
     */
    fun withCustomEntries(customEntries: List<TimingTtmlMetaEntry>): TimingTtmlMetadata =
        copy(
            entries = entries.filter { it.key.trim() in TIMING_TTML_PRESET_FIELD_KEYS } + customEntries,
        )

    /**
     * A blank key returns this unchanged. Otherwise every entry matching the trimmed key, ignoring
     * case, is removed, and each value is appended under the trimmed key. An empty values list
     * therefore deletes the key.
     */
    fun withValues(key: String, values: List<String>): TimingTtmlMetadata {
        val normalizedKey = key.trim()
        if (normalizedKey.isEmpty()) return this
        return copy(
            entries = entries
                .filterNot { it.key.equals(normalizedKey, ignoreCase = true) }
                + values.map { value -> TimingTtmlMetaEntry(normalizedKey, value) },
        )
    }

    /**
     * Both GitHub keys are removed first. Each pair is then written as an id entry followed by a
     * login entry, so githubAuthorPairs can read them back by position.
     */
    fun withGithubAuthorPairs(pairs: List<TimingTtmlGithubAuthorPair>): TimingTtmlMetadata =
        copy(
            entries = entries
                .filterNot {
                    it.key.equals(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB, ignoreCase = true) ||
                        it.key.equals(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN, ignoreCase = true)
                }
                + pairs.flatMap { pair ->
                    listOf(
                        TimingTtmlMetaEntry(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB, pair.githubId),
                        TimingTtmlMetaEntry(TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN, pair.githubLogin),
                    )
                },
        )
}
