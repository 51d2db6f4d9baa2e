/*
 * Reloads lyrics and metadata for the previewed audio source and writes them into Compose state
 * holders supplied by the caller. Loading runs on the IO dispatcher, and results are applied only
 * if the requested path still matches the current source or audio path. The loading flag is raised
 * on entry and lowered in finally, but only for a request that is still current.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LyricPreviewActivity.refreshCurrentPreviewAudioData(
    previewLyricsLoadingState: MutableState<Boolean>,
    requestSourcePath: String,
    requestMediaStoreId: Long,
    previewMetadataRefreshTokenState: MutableIntState,
    previewSourceAudioPathState: MutableState<String>,
    previewAudioPathState: MutableState<String>,
    previewParsedLyricLinesState: MutableState<List<LyricLine>>,
    previewDesktopPureTextLinesState: MutableState<List<PlainTextLyricLine>>,
    previewTitleState: MutableState<String>,
    previewArtistState: MutableState<String>,
    previewLyricLinesState: MutableState<List<NewPreviewLyricLine>>,
    previewCreatorsState: MutableState<List<String>>,
    companionAudioPathState: MutableState<String?>,
) {
    previewLyricsLoadingState.value = true
    previewMetadataRefreshTokenState.intValue
    try {
        val result =
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                refreshResult(
                    this@refreshCurrentPreviewAudioData,
                    requestSourcePath,
                    requestMediaStoreId,
                    previewTitleState,
                )
            }
        // Another selection may have replaced both paths while the IO work ran; the result is then
        // dropped and no state is written.
        if (
            requestSourcePath != previewSourceAudioPathState.value &&
                requestSourcePath != previewAudioPathState.value
        ) {
            previewSourceAudioPathState.value
            previewAudioPathState.value
            return
        }
        val (payload, metadata) = result
        // A null payload gives empty lists for every lyric field, so the previous track's lyrics
        // are not left on screen.
        val loadedLyrics = payload?.lines.orEmpty()
        previewParsedLyricLinesState.value = payload?.parsedLines.orEmpty()
        previewDesktopPureTextLinesState.value = payload?.desktopPureTextLines.orEmpty()
        val organizedPreviewLines =
            reorganizeLyricsWithBackground(loadedLyrics)
        // A blank metadata title falls back to the file name without its extension; for example,
        // /music/Song.flac gives Song.
        previewTitleState.value = metadata.title.ifBlank {
            File(requestSourcePath).nameWithoutExtension
        }
        previewArtistState.value = metadata.artist.ifBlank {
            getString(R.string.ml_music_library_unknown_artist)
        }
        summarizePreviewLyricLinesForLog(loadedLyrics)
        summarizePreviewLyricLinesForLog(organizedPreviewLines)
        payload?.creators?.size
        previewTitleState.value
        previewArtistState.value
        previewLyricLinesState.value = organizedPreviewLines
        previewCreatorsState.value = payload?.creators.orEmpty()
        // Incremented only after the title, artist, lines and creators are written, so each new
        // value marks one completed refresh.
        previewMetadataRefreshTokenState.intValue += 1
        previewMetadataRefreshTokenState.intValue
        summarizePreviewLyricLinesForLog(previewLyricLinesState.value)
        companionAudioPathState.value =
            withContext(Dispatchers.IO) {
                resolveCompanionAudioPath(requestSourcePath)
            }
    } finally {
        // This runs after success, the early return or an exception. Clearing the flag only for a
        // still-current request keeps a newer request's loading flag set.
        if (
            requestSourcePath == previewSourceAudioPathState.value ||
                requestSourcePath == previewAudioPathState.value
        ) {
            previewLyricsLoadingState.value = false
        }
    }
}
