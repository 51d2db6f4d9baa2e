/*
 * Fetches lyrics for one song and publishes them to shared UI state. Each song in every source
 * group whose songInfo equals the target's is flagged as loading, and the lyrics are fetched. The
 * result is then written back to those songs and the flag is cleared. After that, the
 * simplified-conversion option is applied for the new lyrics, and finally the song is selected and
 * the bottom sheet opened.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.AppleMusicApi

internal class RefreshSelectedSongLyricsAction(
    private val result: SongSearchResult,
    private val context: Context,
    private val lyricsService: LyricsService,
    private val appleMusicApi: AppleMusicApi,
    private val amlldbApi: AmlldbApi,
    private val sourceGroups: MutableState<List<SourceGroup>>,
    private val prefs: SharedPreferences,
    private val convertToSimplified: MutableState<Boolean>,
    private val selectedSong: MutableState<SongSearchResult?>,
    private val bottomSheetRefreshKey: MutableIntState,
    private val showBottomSheet: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Mark the matching song as loading while its lyrics are fetched
        sourceGroups.value = sourceGroups.value.map { group ->
            group.copy(
                songs = group.songs.map { song ->
                    if (song.songInfo == result.songInfo) song.copy(isLoading = true) else song
                },
            )
        }
        val lyricsResult = fetchLyricsResultForSong(
            songInfo = result.songInfo,
            context = context,
            lyricsService = lyricsService,
            appleMusicApi = appleMusicApi,
            amlldbApi = amlldbApi,
        )
        // The group list is re-read after the suspending fetch rather than reusing the earlier
        // mapping, so changes made to sourceGroups meanwhile are kept. Songs are matched by
        // songInfo equality, so a song listed in several groups gets the lyrics in each.
        sourceGroups.value = sourceGroups.value.map { group ->
            group.copy(
                songs = group.songs.map { song ->
                    if (song.songInfo == result.songInfo) {
                        song.copy(lyricsResult = lyricsResult, isLoading = false)
                    } else {
                        song
                    }
                },
            )
        }
        verbatimLyricsScreenApplyConvertToSimplifiedOption(
            prefs = prefs,
            convertToSimplified = convertToSimplified,
            songSource = result.songInfo.source,
            lyricsResult = lyricsResult,
        )
        // The selected song is built from result rather than read back from sourceGroups, so it
        // carries the fresh lyrics even if no group holds it any more.
        selectedSong.value = result.copy(lyricsResult = lyricsResult, isLoading = false)
        // The key gets a new value on every open, including when the same song is opened again.
        bottomSheetRefreshKey.intValue = bottomSheetRefreshKey.intValue + 1
        showBottomSheet.value = true
    }
}
