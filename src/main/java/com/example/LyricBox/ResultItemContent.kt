/*
 * Draws one row of a lazy list of metadata search results, picked by index. Each row shows its
 * metadata. A tap hands that row's result and every shared state holder to findAndLoadSong, with
 * no current source.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.LyricBox.lyrics.LyricsService
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState holders are shared with the caller, not copied, so a change to any of their
 * values is seen on both sides.
 */
class ResultItemContent(
    val items: List<MetadataSearchResult>,
    val scope: CoroutineScope,
    val prefs: SharedPreferences,
    val lyricsService: LyricsService,
    val client: OkHttpClient,
    val selectedSong: MutableState<MetadataSearchResult?>,
    val showLoading: MutableState<Boolean>,
    val showBottomSheet: MutableState<Boolean>,
    val sourceGroups: MutableState<List<MetadataSourceGroup>>,
    val currentAMRegion: MutableState<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list access throws.
        val result = items[index]
        // The click lambda captures this row's own result, so each row's tap forwards its own
        // item.
        MetadataResultItem(
            item = result,
            showMetadata = true,
            onClick = {
                findAndLoadSong(
                    scope = scope, selectedSong = selectedSong, showLoading = showLoading,
                    showBottomSheet = showBottomSheet, lyricsService = lyricsService,
                    sourceGroups = sourceGroups, prefs = prefs, currentAMRegion = currentAMRegion,
                    client = client, result = result, currentSource = null
                )
            }
        )
    }
}
