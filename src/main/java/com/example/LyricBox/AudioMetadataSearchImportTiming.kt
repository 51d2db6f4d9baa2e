/*
 * Fetches full details for each selected recommended result and packs their distinct titles,
 * artists, albums, per-source IDs and ISRCs into one payload for onImportTimingMetadata. Results
 * are matched to the selection through timingResultKey. isImportingTimingMetadata stays true while
 * the lookups run.
 */
package com.example.LyricBox

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.models.Source

internal suspend fun importTimingMetadata(
    recommendedResults: List<MetadataSearchResult>,
    onImportTimingMetadata: (TimingMetadataSearchImportPayload) -> Unit,
    isImportingTimingMetadata: MutableState<Boolean>,
    selectedTimingResultKeys: MutableState<Set<String>>,
    prefs: SharedPreferences,
    currentAMRegion: MutableState<String>,
    lyricsService: LyricsService
) {
    isImportingTimingMetadata.value = true
    // Results whose key is not in the selection are dropped, so an empty selection makes no detail
    // lookups.
    val selectedResults = recommendedResults.filter {
        timingResultKey(it.songInfo) in selectedTimingResultKeys.value
    }
    // Cover sizes, region and simplified-conversion choice are read once, so every lookup uses the
    // same settings.
    val itunesCoverSize = getItunesCoverSize(prefs)
    val qmCoverSize = getQmCoverSize(prefs)
    val neCoverSize = getNeCoverSize(prefs)
    val itunesCountry = getItunesCountry(currentAMRegion)
    val convertToSimplified = shouldConvertToSimplified(currentAMRegion)
    // Lookups run one at a time, in list order. A null detail falls back to the search-time
    // songInfo, so that song still contributes fields.
    val detailedSongs = selectedResults.map { result ->
        lyricsService.getMusicDetail(
            songInfo = result.songInfo,
            region = itunesCountry,
            toSimplified = convertToSimplified,
            itunesCoverSize = itunesCoverSize,
            qmCoverSize = qmCoverSize,
            neCoverSize = neCoverSize
        ) ?: result.songInfo
    }
    // The flag is cleared before the callback runs, so the callback sees the import as finished.
    isImportingTimingMetadata.value = false
    // Each song's artists become one entry joined with the configured separator, and songs without
    // artists are skipped. NE and ITUNES songs contribute their plain id.
    onImportTimingMetadata(
        TimingMetadataSearchImportPayload(
            musicNames = detailedSongs.mapNotNull { it.title }.distinctNonBlank(),
            artists = detailedSongs.mapNotNull { song ->
                song.artist.takeIf { it.isNotEmpty() }?.joinToString(getArtistSeparator(prefs))
            }.distinctNonBlank(),
            albums = detailedSongs.mapNotNull { it.album }.distinctNonBlank(),
            // QQ Music songs prefer the mid and fall back to the id when it is missing or blank
            qqMusicIds = detailedSongs
                .filter { it.source == Source.QM }
                .map { it.mid?.takeIf { value -> value.isNotBlank() } ?: it.id }
                .distinctNonBlank(),
            neteaseIds = detailedSongs
                .filter { it.source == Source.NE }
                .map { it.id }
                .distinctNonBlank(),
            appleMusicIds = detailedSongs
                .filter { it.source == Source.ITUNES }
                .map { it.id }
                .distinctNonBlank(),
            isrcs = detailedSongs.mapNotNull { it.isrc }.distinctNonBlank()
        )
    )
}
