/*
 * Renders one preview row. invoke fetches the line at index and hands it to PreviewLyricLineView
 * with the playback time, the theme and a click callback bound to that index.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class LyricPreviewOverlayItemContent(
    private val items: List<PreviewLyricLineData>,
    private val currentTime: Long,
    private val isDarkTheme: Boolean,
    private val onLineClick: (Int) -> Unit,
    private val showTranslationDelegate: MutableState<Boolean>,
    private val fontSizeDelegate: MutableState<Long>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        with(scope) {
            PreviewLyricLineView(
                lineData = item,
                playbackTimeMs = currentTime,
                showTranslation = showTranslationDelegate.value,
                isDarkTheme = isDarkTheme,
                fontSizeSp = fontSizeDelegate.value,
                onClick = { onLineClick(index) }
            )
        }
    }
}
