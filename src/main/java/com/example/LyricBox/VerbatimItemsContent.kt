/*
 * Renders one row of the verbatim source group list by reading the search result at the given
 * position and showing it with its source. A click builds a new SelectSongAction from the
 * services, APIs and Compose states held here, then runs it at once. The action gets the same
 * MutableState objects this class was built with, so its changes reach every other holder of those
 * states.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.LyricBox.lyrics.LyricsService

import kotlinx.coroutines.CoroutineScope

/**
 * 逐字来源组 LazyColumn 的 items content 实现
 */
class VerbatimItemsContent(
    private val items: List<SongSearchResult>,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val lyricsService: LyricsService,
    private val appleMusicApi: com.example.LyricBox.lyrics.api.AppleMusicApi,
    private val amlldbApi: com.example.LyricBox.lyrics.api.AmlldbApi,
    private val prefs: android.content.SharedPreferences,
    private val sourceGroups: androidx.compose.runtime.MutableState<List<SourceGroup>>,
    private val convertToSimplified: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedSong: androidx.compose.runtime.MutableState<SongSearchResult?>,
    private val bottomSheetRefreshKey: androidx.compose.runtime.MutableIntState,
    private val showBottomSheet: androidx.compose.runtime.MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke(idx: Int) {
        // idx must be a valid index into items, and an index past the end throws.
        val result = items[idx]
        // The action is built inside the click lambda, so each click gets a fresh action that
        // captures this row's result.
        SongResultItemWithSource(
            result = result,
            onClick = { SelectSongAction(result, scope, context, lyricsService, appleMusicApi, amlldbApi, sourceGroups, prefs, convertToSimplified, selectedSong, bottomSheetRefreshKey, showBottomSheet).invoke() }
        )
    }
}
