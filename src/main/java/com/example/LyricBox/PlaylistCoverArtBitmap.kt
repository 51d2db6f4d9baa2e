/*
 * Passes straight through to the shared playlist artwork loader, keeping the caller's target pixel
 * size unchanged.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

suspend fun playlistCoverArtBitmap(
    context: Context,
    customCoverPath: String?,
    audio: AudioFile?,
    targetSizePx: Int
): Bitmap? = loadPlaylistArtworkBitmap(context, customCoverPath, audio, targetSizePx)
