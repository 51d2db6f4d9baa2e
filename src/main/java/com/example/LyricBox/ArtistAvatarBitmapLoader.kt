/*
 * Suspend loader for an artist's avatar bitmap at the target pixel size; unlike
 * ArtistDetailLoadedBitmapLoader it passes no fourth argument.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal class ArtistAvatarBitmapLoader(
    private val context: Context,
    private val artist: ArtistInfo,
    private val targetSizePx: Int
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(p1: CoroutineScope): Bitmap? = loadArtistAvatarBitmap(context, artist, targetSizePx)
}
