/*
 * Loads folder cover art by delegating unchanged to the playlist artwork loader, passing the
 * custom cover path, audio and target size.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadFolderCoverArtBitmap(
    context: Context,
    customCoverPath: String?,
    audio: AudioFile,
    targetSizePx: Int
): Bitmap? =
    loadPlaylistArtworkBitmap(
        context = context,
        customCoverPath = customCoverPath,
        audio = audio,
        targetSizePx = targetSizePx
    )
