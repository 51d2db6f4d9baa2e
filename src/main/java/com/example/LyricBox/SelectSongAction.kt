/*
 * Handles a tap on a song as a plain () -> Unit function value. A song with no lyrics that is not
 * already loading gets them fetched in a new coroutine in scope through
 * RefreshSelectedSongLyricsAction, which opens the sheet once done. Any other song opens the sheet
 * at once with the data it already holds.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.AppleMusicApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectSongAction(
    private val song: SongSearchResult,
    private val scope: CoroutineScope,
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
) : () -> Unit {
    override fun invoke() {
        // The isLoading check keeps repeated taps from starting a second fetch for the same song.
        // A song still loading takes the else branch and is shown right away, with whatever
        // lyricsResult it has, possibly null.
        if (song.lyricsResult == null && !song.isLoading) {
            // invoke returns immediately, and the fetch, state updates and sheet opening happen
            // later inside the launched coroutine.
            scope.launch {
                RefreshSelectedSongLyricsAction(
                    result = song,
                    context = context,
                    lyricsService = lyricsService,
                    appleMusicApi = appleMusicApi,
                    amlldbApi = amlldbApi,
                    sourceGroups = sourceGroups,
                    prefs = prefs,
                    convertToSimplified = convertToSimplified,
                    selectedSong = selectedSong,
                    bottomSheetRefreshKey = bottomSheetRefreshKey,
                    showBottomSheet = showBottomSheet,
                ).invoke()
            }
        } else {
            // This branch repeats the last steps of RefreshSelectedSongLyricsAction but leaves
            // sourceGroups untouched, since no fetch happens.
            verbatimLyricsScreenApplyConvertToSimplifiedOption(
                prefs = prefs,
                convertToSimplified = convertToSimplified,
                songSource = song.songInfo.source,
                lyricsResult = song.lyricsResult,
            )
            selectedSong.value = song
            bottomSheetRefreshKey.intValue = bottomSheetRefreshKey.intValue + 1
            showBottomSheet.value = true
        }
    }
}
