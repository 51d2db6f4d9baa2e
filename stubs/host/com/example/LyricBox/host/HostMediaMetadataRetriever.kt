/*
 * Only duration, title, artist and album come from the file; other keys, and all keys when
 * jaudiotagger can't read it, give what the test registered with Robolectric, whereas the device's
 * retriever reads keys such as MIME type or bitrate from the file itself.
 */
package com.example.LyricBox.host

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * Stands in for the device's media metadata retriever: reads a file's title, artist, album,
 * duration and embedded picture through jaudiotagger, as the device's retriever reads them from
 * the file. A content URI is followed to its file through the media store's DATA column.
 * Robolectric's own retriever answers only what a test registered beforehand.
 */
@Implements(MediaMetadataRetriever::class)
class HostMediaMetadataRetriever : ShadowMediaMetadataRetriever() {
    private var audio: AudioFile? = null

    private fun read(file: File?) {
        Logger.getLogger("org.jaudiotagger").level = Level.OFF
        audio = file?.takeIf { it.isFile }?.let { runCatching { AudioFileIO.read(it) }.getOrNull() }
    }

    @Implementation
    override fun setDataSource(path: String) {
        super.setDataSource(path)
        read(File(path))
    }

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        super.setDataSource(context, uri)
        val path = if (uri.scheme == "file") uri.path else runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
        read(path?.let(::File))
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        val audio = audio ?: return super.extractMetadata(keyCode)
        val key = when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> return (audio.audioHeader.preciseTrackLength * 1000).toLong().toString()
            MediaMetadataRetriever.METADATA_KEY_TITLE -> FieldKey.TITLE
            MediaMetadataRetriever.METADATA_KEY_ARTIST -> FieldKey.ARTIST
            MediaMetadataRetriever.METADATA_KEY_ALBUM -> FieldKey.ALBUM
            else -> return super.extractMetadata(keyCode)
        }
        // RIFF INFO strings may carry their terminating NULs; the device's retriever drops them.
        return runCatching { audio.tag?.getFirst(key) }.getOrNull()?.trimEnd('\u0000')?.ifEmpty { null }
    }

    /** The front cover, else the first picture the tags hold; null when there is none. */
    @Implementation
    protected fun getEmbeddedPicture(): ByteArray? {
        val pictures = audio?.tag?.artworkList.orEmpty()
        return (pictures.firstOrNull { it.pictureType == 3 } ?: pictures.firstOrNull())?.binaryData
    }
}
