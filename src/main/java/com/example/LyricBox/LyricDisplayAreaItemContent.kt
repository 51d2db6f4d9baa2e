/*
 * Renders one row of the lyric display list. invoke looks up the line at index in items and passes
 * it, unchanged, to LyricLineItem along with the shared selection, time, theme and display
 * settings and every callback.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * All fields are plain vals captured at construction, so currentTime, the selected indices and the
 * other values stay fixed for this instance. Changed values reach the rows only through a new
 * instance. items is the list that row indices point into, while lyricLines is passed through
 * separately.
 */
private class LyricDisplayAreaItemContent(
    private val items: List<LyricLine>,
    private val selectedLineIndex: Int,
    private val selectedWordIndex: Int,
    private val currentTime: Long,
    private val isDarkTheme: Boolean,
    private val isFollowMode: Boolean,
    private val showTimingUnitTimestamps: Boolean,
    private val timestampMinWidth: Float,
    private val lyricLines: List<LyricLine>,
    private val lyricAgents: List<Any>,
    private val onLyricLinesChange: (List<LyricLine>) -> Unit,
    private val onSelectedLineIndexChange: (Int) -> Unit,
    private val onSelectedWordIndexChange: (Int) -> Unit,
    private val onCurrentTimeChange: (Long) -> Unit,
    private val onIsFollowModeChange: (Boolean) -> Unit,
    private val onShowEditControlPanelChange: (Boolean) -> Unit,
    private val onMenuLineIndexChange: (Int) -> Unit,
    private val onMenuUnitIndexChange: (Int?) -> Unit,
    private val onTranslationMenuLineIndexChange: (Int?) -> Unit,
    private val onEditTranslationRequested: (Int) -> Unit,
    private val onSeekTo: (Long) -> Unit,
    private val onPlayPause: (Boolean) -> Unit,
    private val onIsPlayingChange: (Boolean) -> Unit,
    private val onUpdateJobCancel: () -> Unit,
) {
    /**
     * Marked Composable so it can run from a lazy list item slot, where the list supplies the
     * scope and the row index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items makes this lookup throw IndexOutOfBoundsException before anything
        // is drawn.
        val item = items[index]
        // with(scope) puts the LazyItemScope in receiver position for the LyricLineItem call.
        with(scope) {
            LyricLineItem(
                index = index,
                line = item,
                selectedLineIndex = selectedLineIndex,
                selectedWordIndex = selectedWordIndex,
                currentTime = currentTime,
                isDarkTheme = isDarkTheme,
                isFollowMode = isFollowMode,
                showTimingUnitTimestamps = showTimingUnitTimestamps,
                timestampMinWidth = timestampMinWidth,
                lyricLines = lyricLines,
                lyricAgents = lyricAgents,
                onLyricLinesChange = onLyricLinesChange,
                onSelectedLineIndexChange = onSelectedLineIndexChange,
                onSelectedWordIndexChange = onSelectedWordIndexChange,
                onCurrentTimeChange = onCurrentTimeChange,
                onIsFollowModeChange = onIsFollowModeChange,
                onShowEditControlPanelChange = onShowEditControlPanelChange,
                onMenuLineIndexChange = onMenuLineIndexChange,
                onMenuUnitIndexChange = onMenuUnitIndexChange,
                onTranslationMenuLineIndexChange = onTranslationMenuLineIndexChange,
                onEditTranslationRequested = onEditTranslationRequested,
                onSeekTo = onSeekTo,
                onPlayPause = onPlayPause,
                onIsPlayingChange = onIsPlayingChange,
                onUpdateJobCancel = onUpdateJobCancel
            )
        }
    }
}
