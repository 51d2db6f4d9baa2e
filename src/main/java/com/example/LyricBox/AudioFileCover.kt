/*
 * Shows a song's cover as a small rounded thumbnail and loads covers off the main thread for song
 * rows and the player. AudioFileCover first looks in the shared in-memory cover map, keyed by the
 * song's cover cache path. It loads on the IO dispatcher only on a miss and puts what it loaded
 * back into that map, so other rows reuse it. rememberCoverBitmap does the same loading for any
 * CoverArtRequest, such as the one playingCoverRequest builds from the controller.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [audio]'s cover for a song row: from the in-memory cover cache when there, else loaded off the
 * main thread (through the cover cache file when the song has one) and kept in memory.
 */
@Composable
internal fun AudioFileCover(audio: AudioFile, size: Dp, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The displayed size in pixels goes to the loaders, so the bitmap is decoded near that size.
    val targetSizePx = with(LocalDensity.current) { size.roundToPx() }
    val cachePath = audio.coverCachePath?.takeIf { it.isNotBlank() }
    // Keyed on path and cache path, so a row reused for another song starts from that song's
    // cached cover (or null) rather than the previous song's.
    val coverBitmap = remember(audio.path, cachePath) {
        mutableStateOf(cachePath?.let { MusicLibraryActivity.coverBitmaps.get(it) })
    }
    LaunchedEffect(audio.path, cachePath) {
        // A cover already found in memory is not loaded again.
        if (coverBitmap.value != null) return@LaunchedEffect
        val bitmap = withContext(Dispatchers.IO) {
            if (cachePath != null) AudioFileCoverBitmapLoader(context, cachePath, targetSizePx, audio)(this)
            else AudioCoverBitmapAction(context, audio, targetSizePx)(this)
        }
        // Only songs with a cache path are stored in the memory map, since that path is its key.
        if (bitmap != null && cachePath != null) MusicLibraryActivity.putCoverToCache(cachePath, bitmap)
        coverBitmap.value = bitmap
    }
    DisposableEffect(audio.path, cachePath) { AudioFileCoverDisposable(coverBitmap) }
    CoverThumbnail(coverBitmap.value, size, modifier)
}

/** A cover in a small rounded square; with no cover, a plain square in the surface variant colour. */
@Composable
internal fun CoverThumbnail(bitmap: Bitmap?, size: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // A recycled bitmap cannot be drawn, so it leaves the plain background showing, as a
        // missing cover does.
        if (bitmap != null && !bitmap.isRecycled) {
            Image(bitmap.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.size(size))
        }
    }
}

/** The cover request of the song the controller plays, or null while nothing plays. */
internal fun playingCoverRequest(playbackController: MusicPlaybackController): CoverArtRequest? {
    // Nothing playing means no current path and so no request; the song key combines path and
    // MediaStore id.
    val path = playbackController.currentAudioPath ?: return null
    val mediaStoreId = playbackController.currentMediaStoreId
    return CoverArtRequest(songKey = buildPlaybackCoverSongKey(path, mediaStoreId), audioPath = path, mediaStoreId = mediaStoreId)
}

/** [load]'s bitmap for [request], loaded off the main thread; null until loaded and for no request. */
@Composable
internal fun rememberCoverBitmap(request: CoverArtRequest?, load: suspend (CoverArtRequest) -> Bitmap?): Bitmap? {
    // Reset to null whenever the request changes, so the previous cover is not shown while the new
    // one loads. LaunchedEffect cancels a load still running for the old request.
    val bitmap = remember(request) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(request) {
        bitmap.value = request?.let { withContext(Dispatchers.IO) { load(it) } }
    }
    return bitmap.value
}
