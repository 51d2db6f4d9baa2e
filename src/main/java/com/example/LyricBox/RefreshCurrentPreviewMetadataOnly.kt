/*
 * Refreshes only the title and artist of the previewed audio and leaves the lyric state alone.
 * Metadata is read on the IO dispatcher. It is discarded if the request path no longer matches the
 * current source or audio path; otherwise it is written with fallbacks, and then the refresh token
 * is incremented.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun LyricPreviewActivity.refreshCurrentPreviewMetadataOnly(
    requestSourcePath: String,
    requestMediaStoreId: Long,
    previewMetadataRefreshTokenState: MutableIntState,
    previewSourceAudioPathState: MutableState<String>,
    previewAudioPathState: MutableState<String>,
    previewTitleState: MutableState<String>,
    previewArtistState: MutableState<String>,
    artist: String,
) {
    previewMetadataRefreshTokenState.intValue
    val metadata =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            loadAudioMetadata(
                context = this@refreshCurrentPreviewMetadataOnly,
                sourcePath = requestSourcePath,
                fallbackTitle = previewTitleState.value.ifBlank {
                    File(requestSourcePath).nameWithoutExtension
                },
                sourceMediaId = requestMediaStoreId,
            )
        }
    // Drops the read if a newer selection replaced both paths during the IO call.
    if (
        requestSourcePath != previewSourceAudioPathState.value &&
        requestSourcePath != previewAudioPathState.value
    ) {
        previewSourceAudioPathState.value
        previewAudioPathState.value
        return
    }
    previewTitleState.value = metadata.title.ifBlank {
        File(requestSourcePath).nameWithoutExtension
    }
    // The artist falls back in order: the metadata artist, then the artist argument, then the
    // unknown-artist string resource.
    previewArtistState.value = metadata.artist.ifBlank {
        if (artist.isNotBlank()) {
            artist
        } else {
            getString(R.string.ml_music_library_unknown_artist)
        }
    }
    previewMetadataRefreshTokenState.intValue += 1
    previewMetadataRefreshTokenState.intValue
    previewTitleState.value
    previewArtistState.value
}
