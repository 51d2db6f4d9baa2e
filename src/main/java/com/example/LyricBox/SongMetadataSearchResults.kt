/*
 * Maps the extras returned by a metadata search onto editor field names and passes each one that
 * is present to a callback.
 */
package com.example.LyricBox

import android.content.Intent

/** The result extras of the metadata search and the editor fields they fill. */
private val METADATA_SEARCH_RESULT_FIELDS = listOf(
    "title", "artist", "album", "albumArtist", "year", "genre", "trackNumber", "discNumber",
    "composer", "lyricist", "comment"
).associateWith { it } + ("copyright" to "copyrightInfo")

/**
 * Puts each field a metadata search result returned (one extra per ticked field) into its editor
 * field through [apply]; returns the path of the returned cover, if any.
 */
fun applyMetadataSearchResult(data: Intent, apply: (field: String, value: String) -> Unit): String? {
    METADATA_SEARCH_RESULT_FIELDS.forEach { (extra, field) -> data.getStringExtra(extra)?.let { apply(field, it) } }
    // Returns null when the search returned no cover.
    return data.getStringExtra(AudioMetadataSearchActivity.EXTRA_COVER_PATH)
}
