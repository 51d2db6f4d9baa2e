/*
 * Suspend loader for an artist detail avatar that builds an ArtistInfo from the detail's fields
 * and passes true as the fourth argument.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal class ArtistDetailLoadedBitmapLoader(
    private val context: Context,
    private val detail: ArtistDetailInfo,
    private val targetSizePx: Int
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(p1: CoroutineScope): Bitmap? {
        return loadArtistAvatarBitmap(
            context,
            ArtistInfo(detail.name, detail.songCount, detail.albumCount, detail.firstAudio),
            targetSizePx,
            true
        )
    }
}
