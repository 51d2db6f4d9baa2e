/*
 * Renders one row of a lazy song-result list for a source group. It builds the row's click handler
 * through songClickAction and hands that handler, together with the song, to SongResultItem. The
 * handler is kept with remember, so recomposing the row reuses it rather than building a new one.
 * The screen's MutableState holders are passed through to songClickAction unchanged.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.AppleMusicApi
import kotlinx.coroutines.CoroutineScope

internal class VerbatimLyricsItemContent(
    private val items: List<SongSearchResult>,
    private val coroutineScope: CoroutineScope,
    private val group: SourceGroup,
    private val context: Context,
    private val lyricsService: LyricsService,
    private val appleMusicApi: AppleMusicApi,
    private val amlldbApi: AmlldbApi,
    private val prefs: SharedPreferences,
    private val sourceGroupsState: MutableState<List<SourceGroup>>,
    private val convertToSimplifiedState: MutableState<Boolean>,
    private val selectedSongState: MutableState<SongSearchResult?>,
    private val bottomSheetRefreshKeyState: MutableIntState,
    private val showBottomSheetState: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must be within items; if items is shorter than the
        // count given to the list, this throws IndexOutOfBoundsException.
        val item = items[index]
        // Keys are compared with equals. The state holders are not keys, so only a change to the
        // item, scope, group, context, services or prefs rebuilds the handler.
        val onClick = remember(
            item,
            coroutineScope,
            group,
            context,
            lyricsService,
            appleMusicApi,
            amlldbApi,
            prefs
        ) {
            songClickAction(
                item = item,
                coroutineScope = coroutineScope,
                context = context,
                lyricsService = lyricsService,
                appleMusicApi = appleMusicApi,
                amlldbApi = amlldbApi,
                sourceGroupsState = sourceGroupsState,
                group = group,
                prefs = prefs,
                convertToSimplifiedState = convertToSimplifiedState,
                selectedSongState = selectedSongState,
                bottomSheetRefreshKeyState = bottomSheetRefreshKeyState,
                showBottomSheetState = showBottomSheetState
            )
        }
        SongResultItem(result = item, onClick = onClick)
    }
}
