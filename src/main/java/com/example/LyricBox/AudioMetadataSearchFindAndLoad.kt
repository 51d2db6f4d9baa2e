/*
 * Builds a deferred action that loads a chosen search result through findAndLoadSong, passing
 * along the shared search state and HTTP client.
 */
package com.example.LyricBox

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.example.LyricBox.lyrics.LyricsService

import okhttp3.OkHttpClient

import kotlinx.coroutines.CoroutineScope

/**
 * The returned lambda does nothing until invoked. Each invocation repeats the load for the same
 * captured result, and it uses that result's own source as the current source.
 */
private fun findAndLoadSongAction(
    scope: CoroutineScope,
    selectedSong: MutableState<MetadataSearchResult?>,
    showLoading: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    lyricsService: LyricsService,
    sourceGroups: MutableState<List<MetadataSourceGroup>>,
    prefs: SharedPreferences,
    currentAMRegion: MutableState<String>,
    client: OkHttpClient,
    result: MetadataSearchResult
): () -> Unit = {
    findAndLoadSong(
        scope = scope,
        selectedSong = selectedSong,
        showLoading = showLoading,
        showBottomSheet = showBottomSheet,
        lyricsService = lyricsService,
        sourceGroups = sourceGroups,
        prefs = prefs,
        currentAMRegion = currentAMRegion,
        client = client,
        result = result,
        currentSource = result.songInfo.source
    )
}
