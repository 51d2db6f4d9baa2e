/*
 * Handles a click on a verbatim lyrics result. If the result already has lyrics or is loading, it
 * applies the simplified-conversion option and opens the bottom sheet at once. Otherwise a
 * coroutine marks the song as loading in sourceGroups, fetches its lyrics, stores them and then
 * opens the sheet. Songs are matched by songInfo, and only in the group whose source equals this
 * handler's group. In both paths selectedSong and the refresh key are set before showBottomSheet
 * becomes true.
 */
package com.example.LyricBox

import com.example.LyricBox.lyrics.LyricsService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 逐字歌词结果点击回调：处理懒加载、更新 sourceGroups；若歌词已存在或正在加载则直接更新并显示歌词表面；加载完成后显示歌词表面并应用歌词转换配置
 */
class VerbatimSongClickHandler(
    private val result: SongSearchResult,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val lyricsService: LyricsService,
    private val appleMusicApi: com.example.LyricBox.lyrics.api.AppleMusicApi,
    private val amlldbApi: com.example.LyricBox.lyrics.api.AmlldbApi,
    private val sourceGroups: androidx.compose.runtime.MutableState<List<SourceGroup>>,
    private val group: SourceGroup,
    private val prefs: android.content.SharedPreferences?,
    private val convertToSimplified: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedSong: androidx.compose.runtime.MutableState<SongSearchResult?>,
    private val bottomSheetRefreshKey: androidx.compose.runtime.MutableIntState,
    private val showBottomSheet: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A result that is still loading opens the sheet with its current lyricsResult, which may
        // be null, and no second fetch starts.
        if (result.lyricsResult != null || result.isLoading) {
            verbatimLyricsScreenApplyConvertToSimplifiedOption(prefs, convertToSimplified, result.songInfo.source, result.lyricsResult)
            selectedSong.value = result
            // Incrementing the key gives it a new value even when the same song is chosen twice in
            // a row.
            bottomSheetRefreshKey.intValue += 1
            showBottomSheet.value = true
        } else {
            scope.launch {
                // The whole list is replaced, not edited in place, so the MutableState receives a
                // new value.
                sourceGroups.value = sourceGroups.value.map { g ->
                    if (g.source == group.source) {
                        g.copy(songs = g.songs.map { item ->
                            if (item.songInfo == result.songInfo) item.copy(isLoading = true) else item
                        })
                    } else g
                }
                val lr = fetchLyricsResultForSong(
                    result.songInfo,
                    context,
                    lyricsService,
                    appleMusicApi,
                    amlldbApi
                )
                // This reads sourceGroups.value again after the fetch, so changes other code made
                // during the wait are kept.
                sourceGroups.value = sourceGroups.value.map { g ->
                    if (g.source == group.source) {
                        g.copy(songs = g.songs.map { item ->
                            if (item.songInfo == result.songInfo) {
                                item.copy(lyricsResult = lr, isLoading = false)
                            } else item
                        })
                    } else g
                }
                verbatimLyricsScreenApplyConvertToSimplifiedOption(prefs, convertToSimplified, result.songInfo.source, lr)
                // The selected song is a copy of the clicked result with the fetched lyrics. It is
                // not read back from sourceGroups.
                selectedSong.value = result.copy(lyricsResult = lr, isLoading = false)
                bottomSheetRefreshKey.intValue += 1
                showBottomSheet.value = true
            }
        }
    }
}
