/*
 * Loads the collection detail cover through the shared playlist artwork loader, capped at the
 * maximum dimension of the PALETTE image profile.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

suspend fun collectionDetailCoverBitmap(
    context: Context,
    customCoverPath: String?,
    coverAudio: AudioFile?
): Bitmap? {
    return loadPlaylistArtworkBitmap(
        context,
        customCoverPath,
        coverAudio,
        CoverImageProfile.PALETTE.maxDimensionPx
    )
}
