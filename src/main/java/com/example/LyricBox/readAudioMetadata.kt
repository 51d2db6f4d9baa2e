/*
 * Reads an audio file's metadata using its path and media store id. Any exception raised while
 * reading becomes a null result instead of reaching the caller.
 */
package com.example.LyricBox

import android.content.Context
import com.example.LyricBox.utils.AudioMetadata
import com.example.LyricBox.utils.AudioMetadataReader

internal suspend fun readAudioMetadata(
    context: Context,
    file: AudioFile
): AudioMetadata? {
    return runCatching {
        AudioMetadataReader.readMetadata(
            context,
            file.path,
            file.mediaStoreId,
            false
        )
    }.getOrNull()
}
