/*
 * Starts a metadata search at most once for a preset keyword by handing the shared search state to
 * performSearch, with onCacheCovers receiving refined results. The hasAutoSearched flag records
 * that the automatic search already happened, so later calls do nothing.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.models.SongInfo

import kotlinx.coroutines.CoroutineScope

internal suspend fun autoSearchOnce(
    autoSearchKeyword: String,
    hasAutoSearched: MutableState<Boolean>,
    onCacheCovers: (List<SongInfo>) -> Unit,
    scope: CoroutineScope,
    searchError: MutableState<String?>,
    isSearching: MutableState<Boolean>,
    sourceGroups: MutableState<List<MetadataSourceGroup>>,
    prefs: SharedPreferences,
    currentAMRegion: MutableState<String>,
    lyricsService: LyricsService,
    context: Context
) {
    // An empty keyword skips the search and leaves the flag false, so a later call with a
    // non-empty keyword can still search.
    if (autoSearchKeyword.isNotEmpty() && !hasAutoSearched.value) {
        // The flag is set before the search starts, so a repeated call sees true and skips.
        hasAutoSearched.value = true
        performSearch(
            scope = scope,
            searchError = searchError,
            isSearching = isSearching,
            sourceGroups = sourceGroups,
            prefs = prefs,
            currentAMRegion = currentAMRegion,
            lyricsService = lyricsService,
            context = context,
            keyword = autoSearchKeyword,
            onResultRefined = onCacheCovers
        )
    }
}
