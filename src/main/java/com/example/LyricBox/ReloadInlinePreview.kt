/*
 * Forces the inline lyric preview to reload from its lyric file by passing the preview screen's
 * state holders to reloadInlineLyricPreviewFromFile.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private suspend fun reloadInlinePreview(
    controller: MusicPlaybackController,
    lyricPreviewLoadedPath: MutableState<String?>,
    lyricPreviewLoading: MutableState<Boolean>,
    context: Context,
    lyricPreviewLines: MutableState<List<NewPreviewLyricLine>>,
    inlinePreviewParsedLyricLines: MutableState<List<LyricLine>>,
    inlinePreviewDesktopPureTextLines: MutableState<List<PlainTextLyricLine>>,
    lyricPreviewCreators: MutableState<List<String>>,
    inlineMetadataRefreshToken: MutableIntState
) {
    // All holders are passed through unchanged; only forceRefresh and the debugSource label are
    // fixed here, so this call differs from other callers of the same loader only in those two
    // arguments.
    reloadInlineLyricPreviewFromFile(
        controller = controller,
        lyricPreviewLoadedPath = lyricPreviewLoadedPath,
        lyricPreviewLoading = lyricPreviewLoading,
        context = context,
        lyricPreviewLines = lyricPreviewLines,
        inlinePreviewParsedLyricLines = inlinePreviewParsedLyricLines,
        inlinePreviewDesktopPureTextLines = inlinePreviewDesktopPureTextLines,
        lyricPreviewCreators = lyricPreviewCreators,
        inlineMetadataRefreshToken = inlineMetadataRefreshToken,
        debugSource = "previewScreen",
        forceRefresh = true
    )
}
