/*
 * Draws one row of a lazy list of results with the metadata hidden. A tap forwards the row's
 * result, the shared state holders and the source fixed for this content to findAndLoadSong.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.models.Source
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope

/**
 * currentSource is fixed at construction and may be null. The same value goes with every tap from
 * every row built by this instance.
 */
class SourceItemContent(
    val items: List<MetadataSearchResult>,
    val scope: CoroutineScope,
    val prefs: SharedPreferences,
    val lyricsService: LyricsService,
    val client: OkHttpClient,
    val currentSource: Source?,
    val selectedSong: MutableState<MetadataSearchResult?>,
    val showLoading: MutableState<Boolean>,
    val showBottomSheet: MutableState<Boolean>,
    val sourceGroups: MutableState<List<MetadataSourceGroup>>,
    val currentAMRegion: MutableState<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be in 0 until items.size, or the list access throws.
        val result = items[index]
        // The lambda captures this row's result and the instance's currentSource, so a tap
        // forwards both without reading anything at click time.
        MetadataResultItem(
            item = result,
            showMetadata = false,
            onClick = {
                    findAndLoadSong(
                        scope = scope, selectedSong = selectedSong, showLoading = showLoading,
                        showBottomSheet = showBottomSheet, lyricsService = lyricsService,
                        sourceGroups = sourceGroups, prefs = prefs, currentAMRegion = currentAMRegion,
                        client = client, result = result, currentSource = currentSource
                    )
                }
        )
    }
}
