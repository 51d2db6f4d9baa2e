/*
 * Reads a track's plain lyrics and its TTMLLYRIC metadata field through AudioMetadataReader when
 * invoked.
 */
package com.example.LyricBox

import android.content.Context
import com.example.LyricBox.utils.AudioMetadataReader
import kotlin.Pair

internal class AudioLyricsReadCoroutine(
    private val audioPath: String,
    private val context: Context,
    private val mediaStoreId: Long
) {
    suspend operator fun invoke(): Pair<String, String> {
        val lyrics = AudioMetadataReader.readLyrics(context, audioPath, mediaStoreId) ?: ""
        val ttml = AudioMetadataReader.readMetadataField(context, audioPath, "TTMLLYRIC", mediaStoreId) ?: ""
        // First holds the plain lyrics and second the TTML text; either is empty when the reader
        // returns null.
        return Pair(lyrics, ttml)
    }
}
