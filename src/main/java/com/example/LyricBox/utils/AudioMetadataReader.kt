/*
 * Reads an audio file's tags and duration into AudioMetadata, and single tag values such as
 * embedded lyrics. Every tag-library read goes through withDescriptor, which opens the file or its
 * media store entry, hands the raw descriptor number to the library and closes it afterwards.
 * readMetadata can also ask the platform retriever, whose title, artist, album and duration take
 * precedence over the tag library's when they are present.
 */
package com.example.LyricBox.utils

import android.content.ContentUris
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.dorsarel.audiotag.TagLib
import java.io.File

/**
 * Reads an audio file's tags. The tag library reads them from a descriptor of the file itself, or,
 * where the path can't be opened, of the media store's entry for [mediaStoreId].
 */
object AudioMetadataReader {

    /**
     * The fd given to block is valid only while block runs, because use closes the descriptor once
     * block returns or throws.
     */
    private fun <T> withDescriptor(context: Context, path: String, mediaStoreId: Long, block: (Int) -> T): T {
        // A failure to open by path is swallowed. The store is tried only for ids above zero, and
        // when both routes fail, or the resolver returns null, FileNotFoundException carries the
        // path.
        val descriptor = runCatching { ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY) }.getOrNull()
            ?: mediaStoreId.takeIf { it > 0 }?.let { id ->
                context.contentResolver.openFileDescriptor(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), "r"
                )
            }
            ?: throw java.io.FileNotFoundException(path)
        return descriptor.use { block(it.fd) }
    }

    /**
     * The file's common tags, its duration and front cover. With [preferNativeTagReader] false the
     * platform's retriever is asked first and the tag library fills in what it leaves out; with
     * true the tag library alone answers. Throws when the file can't be read at all.
     */
    fun readMetadata(
        context: Context,
        path: String,
        mediaStoreId: Long = -1L,
        preferNativeTagReader: Boolean = false
    ): AudioMetadata {
        // The retriever reads by path only, and any failure there gives null rather than an error.
        val platform = if (preferNativeTagReader) null else readWithRetriever(path)
        val fromTags = withDescriptor(context, path, mediaStoreId) { fd ->
            val metadata = TagLib.getMetadata(fd, true)
            val properties = TagLib.getAudioProperties(fd)
            val map = metadata?.propertyMap.orEmpty()
            // first gives the first non-blank value, trimmed, or an empty string, so an absent tag
            // reads as an empty string and not as null.
            fun first(key: String) = map[key]?.firstOrNull { it.isNotBlank() }?.trim().orEmpty()
            // Example: ARTIST values " A ", "" and "B" give artistValues [A, B] and artist "A/B".
            val artists = map["ARTIST"].orEmpty().map { it.trim() }.filter { it.isNotEmpty() }
            // RATE is read only when RATING has no usable value. The cover is the picture typed
            // Front Cover, else the first picture, else null. Missing audio properties give a
            // duration of 0.
            AudioMetadata(
                title = first("TITLE"),
                artist = artists.joinToString("/"),
                artistValues = artists,
                album = first("ALBUM"),
                rating = first("RATING").ifEmpty { first("RATE") },
                genre = map["GENRE"].orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString("/"),
                comment = first("COMMENT"),
                lyrics = first("LYRICS"),
                duration = properties?.length?.toLong() ?: 0L,
                cover = metadata?.pictures?.let { pictures ->
                    (pictures.firstOrNull { it.pictureType == "Front Cover" } ?: pictures.firstOrNull())?.data
                },
                year = first("DATE"),
                trackNumber = first("TRACKNUMBER"),
                discNumber = first("DISCNUMBER"),
                albumArtist = first("ALBUMARTIST")
            )
        }
        // Merge example: a retriever title "" and a tag title "Song" give "Song", and a retriever
        // duration of 0 falls back to the tag library's. Genre, lyrics, cover and the rest come
        // from the tag library.
        if (platform == null) return fromTags
        return fromTags.copy(
            title = platform.title.ifEmpty { fromTags.title },
            artist = platform.artist.ifEmpty { fromTags.artist },
            album = platform.album.ifEmpty { fromTags.album },
            duration = platform.duration.takeIf { it > 0L } ?: fromTags.duration
        )
    }

    /**
     * Any exception becomes null, and finally releases the retriever whether or not setDataSource
     * succeeded.
     */
    private fun readWithRetriever(path: String): AudioMetadata? = runCatching {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            AudioMetadata(
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE).orEmpty(),
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST).orEmpty(),
                album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM).orEmpty(),
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            )
        } finally {
            retriever.release()
        }
    }.getOrNull()

    /** The embedded lyrics (the LYRICS tag), or null when there are none or the file can't be read. */
    fun readLyrics(context: Context, path: String, mediaStoreId: Long = -1L): String? =
        readMetadataField(context, path, "LYRICS", mediaStoreId)

    /** The first value of one tag-library property (e.g. TTMLLYRIC), or null. */
    fun readMetadataField(context: Context, path: String, key: String, mediaStoreId: Long = -1L): String? = runCatching {
        // Any failure to open or read gives null. The key is upper-cased, so "ttmllyric" finds
        // TTMLLYRIC. Unlike readMetadata, a value of only spaces counts and nothing is trimmed.
        withDescriptor(context, path, mediaStoreId) { fd ->
            TagLib.getMetadata(fd, false)?.propertyMap?.get(key.uppercase())?.firstOrNull { it.isNotEmpty() }
        }
    }.getOrNull()
}
