/*
 * Returns a cover bitmap for an audio file, trying its non-blank cache path first, then decoding
 * cover bytes read from the file itself.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

suspend fun loadCoverBitmap(
    audioFile: MusicLibraryAudioFile,
    context: Context
): Bitmap? {
    
    val cachedBitmap = audioFile.coverCachePath
        ?.takeIf { it.isNotBlank() }
        ?.let { loadCoverBitmapFromCache(it) }
        
    if (cachedBitmap != null) {
        return cachedBitmap
    }
    
    val coverData = loadAudioCover(context, audioFile.path)
    // Null when no bytes are found or they don't decode.
    return coverData?.let {
        BitmapFactory.decodeByteArray(it, 0, it.size)
    }
}
