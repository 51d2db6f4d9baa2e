/*
 * Names the TTML metadata keys and lists the preset fields, each with an optional provider of
 * default values. It also fills defaults from a source title and artist. Only musicName and
 * artists have providers. applyTimingTtmlSourceDefaults walks the presets in list order and writes
 * defaults only for keys that have no entry at all. The songwriter helpers either keep existing
 * songwriters or overwrite them.
 */
@file:JvmName("TimingTtmlMetadataKt")

package com.example.LyricBox

const val TIMING_TTML_FIELD_MUSIC_NAME = "musicName"

const val TIMING_TTML_FIELD_APPLE_MUSIC_ID = "appleMusicId"

const val TIMING_TTML_FIELD_ISRC = "isrc"

const val TIMING_TTML_FIELD_QQ_MUSIC_ID = "qqMusicId"

const val TIMING_TTML_FIELD_SONGWRITER = "songwriter"

const val TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN = "ttmlAuthorGithubLogin"

const val TIMING_TTML_FIELD_ALBUM = "album"

const val TIMING_TTML_FIELD_ARTISTS = "artists"

const val TIMING_TTML_FIELD_NCM_MUSIC_ID = "ncmMusicId"

const val TIMING_TTML_FIELD_SPOTIFY_ID = "spotifyId"

const val TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB = "ttmlAuthorGithub"

/**
 * List order sets the order in which default entries are appended. Both providers trim their input
 * and return nothing for blank text.
 */
val TIMING_TTML_PRESET_FIELDS: List<TimingTtmlPresetFieldDefinition> = listOf(
    TimingTtmlPresetFieldDefinition(
        key = TIMING_TTML_FIELD_MUSIC_NAME,
        defaultValueProvider = { title, _ ->
            title.trim().takeIf { it.isNotEmpty() }?.let(::listOf).orEmpty()
        },
    ),
    TimingTtmlPresetFieldDefinition(
        key = TIMING_TTML_FIELD_ARTISTS,
        defaultValueProvider = { _, artist ->
            artist.trim().takeIf { it.isNotEmpty() }?.let(::listOf).orEmpty()
        },
    ),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_ALBUM),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_SONGWRITER),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_NCM_MUSIC_ID),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_QQ_MUSIC_ID),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_SPOTIFY_ID),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_APPLE_MUSIC_ID),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_ISRC),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB),
    TimingTtmlPresetFieldDefinition(key = TIMING_TTML_FIELD_TTML_AUTHOR_GITHUB_LOGIN),
)

val TIMING_TTML_PRESET_FIELD_KEYS: Set<String> = TIMING_TTML_PRESET_FIELDS.map { it.key }.toSet()

fun defaultTimingTtmlMetadata(
    sourceTitle: String = "",
    sourceArtist: String = "",
): TimingTtmlMetadata {
    return applyTimingTtmlSourceDefaults(
        metadata = TimingTtmlMetadata(),
        sourceTitle = sourceTitle,
        sourceArtist = sourceArtist,
    )
}

fun applyTimingTtmlSourceDefaults(
    metadata: TimingTtmlMetadata,
    sourceTitle: String,
    sourceArtist: String,
): TimingTtmlMetadata {
    // For title " Song " and artist "", musicName becomes ["Song"] and is appended. artists is
    // skipped because its provider returns an empty list.
    return TIMING_TTML_PRESET_FIELDS.fold(metadata) { current, field ->
        val hasValue = current.valuesFor(field.key).isNotEmpty()
        if (hasValue) {
            current
        } else {
            val defaults = field.defaultValueProvider(sourceTitle, sourceArtist)
            if (defaults.isEmpty()) {
                current
            } else {
                current.withValues(field.key, defaults)
            }
        }
    }
}

/**
 * Existing songwriter entries win, and the given list applies only when there are none.
 */
fun TimingTtmlMetadata.mergeLegacySongwriters(songwriters: List<String>): TimingTtmlMetadata {
    if (valuesFor(TIMING_TTML_FIELD_SONGWRITER).isNotEmpty()) {
        return this
    }
    return withSongwriters(songwriters)
}

/**
 * Replaces every songwriter entry. An empty list removes them all.
 */
fun TimingTtmlMetadata.withSongwriters(songwriters: List<String>): TimingTtmlMetadata =
    withValues(TIMING_TTML_FIELD_SONGWRITER, songwriters)
