/*
 * Loads a song's cover bitmap through CoverRepository with the preview-original profile. The
 * request carries the source path and media store id, and a song key built from the same two
 * values.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

internal suspend fun loadPreviewOriginalCover(
    context: Context,
    requestSourcePath: String,
    requestMediaStoreId: Long
): Bitmap? {
    return CoverRepository.loadBitmap(
        context = context,
        request = CoverArtRequest(
            songKey = buildPlaybackCoverSongKey(
                audioPath = requestSourcePath,
                mediaStoreId = requestMediaStoreId
            ),
            audioPath = requestSourcePath,
            mediaStoreId = requestMediaStoreId,
            null,
            null
        ),
        profile = CoverImageProfile.PREVIEW_ORIGINAL
    )
}
