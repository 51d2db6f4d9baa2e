// Stand-in for Android's media store provider (authority "media"), which Robolectric doesn't have.
// It answers MediaStore.Audio.Media queries from the audio files found under the device's shared
// storage at query time, their tags read through the tag library stand-in, and opens an entry's
// file by its id. Files inserted into Downloads (MediaStore.Downloads) and images (MediaStore.Images)
// are written under the shared storage at their RELATIVE_PATH and can be opened, queried for their
// name and deleted; deleting an audio entry deletes its file. Registered by the tests and the start
// command (AppDriver), never by the app.
package com.example.LyricBox.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.dorsarel.audiotag.TagLib
import java.io.File
import java.io.FileNotFoundException

class MediaStoreStandIn : ContentProvider() {
    companion object {
        /** The shared storage whose audio files the media store lists. */
        @Volatile
        var storageRoot: File? = null

        private val audioExtensions = setOf("mp3", "flac", "m4a", "aac", "ogg", "opus", "wav", "wma", "aiff", "aif")
        private val ids = LinkedHashMap<String, Long>()

        @Synchronized
        private fun idOf(path: String): Long = ids.getOrPut(path) { ids.size + 1L }

        private val downloads = LinkedHashMap<Long, File>()

        /** Downloads and images are stored where they are inserted; audio is found in the storage. */
        private val Uri.isInserted get() = pathSegments.getOrNull(1) in setOf("downloads", "images")
    }

    override fun onCreate(): Boolean = true

    private fun audioFiles(): List<File> =
        storageRoot?.walkTopDown()?.filter { it.isFile && it.extension.lowercase() in audioExtensions }?.sortedBy { it.path }?.toList().orEmpty()

    /**
     * The selection, its arguments and the sort order are ignored: every audio file under the
     * storage is listed, ordered by path, whereas the media store filters and sorts by them.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection?.map { it }?.toTypedArray() ?: arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.IS_MUSIC
        )
        val cursor = MatrixCursor(columns)
        if (uri.isInserted) {
            val file = downloads[uri.lastPathSegment?.toLongOrNull()] ?: return cursor
            // Only DISPLAY_NAME is filled for an inserted entry; every other column, _ID included,
            // comes back null, unlike the media store.
            cursor.addRow(columns.map { if (it == MediaStore.MediaColumns.DISPLAY_NAME) file.name else null })
            return cursor
        }
        if (uri.pathSegments.take(3) != listOf("external", "audio", "media")) return cursor
        val wantedId = uri.pathSegments.getOrNull(3)?.toLongOrNull()
        audioFiles().forEach { file ->
            val id = idOf(file.absolutePath)
            if (wantedId != null && wantedId != id) return@forEach
            val (tags, length) = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                TagLib.getMetadata(pfd.fd, false)?.propertyMap.orEmpty() to (TagLib.getAudioProperties(pfd.fd)?.length ?: 0)
            }
            fun tag(key: String) = tags[key]?.firstOrNull().orEmpty()
            val row = columns.map { column ->
                when (column) {
                    MediaStore.Audio.Media._ID -> id
                    MediaStore.Audio.Media.DATA -> file.absolutePath
                    MediaStore.Audio.Media.DISPLAY_NAME -> file.name
                    MediaStore.Audio.Media.TITLE -> tag("TITLE").ifEmpty { file.nameWithoutExtension }
                    MediaStore.Audio.Media.ARTIST -> tag("ARTIST").ifEmpty { "<unknown>" }
                    MediaStore.Audio.Media.ALBUM -> tag("ALBUM")
                    MediaStore.Audio.Media.DURATION -> length.toLong()
                    MediaStore.Audio.Media.SIZE -> file.length()
                    MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DATE_ADDED -> file.lastModified() / 1000L
                    MediaStore.Audio.Media.IS_MUSIC -> 1
                    else -> null
                }
            }
            cursor.addRow(row)
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.lastPathSegment?.toLongOrNull() ?: throw FileNotFoundException(uri.toString())
        if (uri.isInserted) {
            val target = downloads[id] ?: throw FileNotFoundException(uri.toString())
            return ParcelFileDescriptor.open(target, ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
        }
        val file = audioFiles().firstOrNull { idOf(it.absolutePath) == id } ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Every URI gets a null type here, where the media store gives each collection and item its
     * MIME type.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (!uri.isInserted) return null
        val root = storageRoot ?: return null
        val dir = File(root, values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "Download").apply { mkdirs() }
        val file = File(dir, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "download")
        val id = synchronized(downloads) { (downloads.size + 1L).also { downloads[it] = file } }
        return Uri.withAppendedPath(uri, id.toString())
    }
    /** Deletes an entry by its id, and with it its file, as the media store does. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (uri.isInserted) return if (downloads[uri.lastPathSegment?.toLongOrNull()]?.delete() == true) 1 else 0
        val id = uri.pathSegments.getOrNull(3)?.toLongOrNull() ?: return 0
        val file = audioFiles().firstOrNull { idOf(it.absolutePath) == id } ?: return 0
        return if (file.delete()) 1 else 0
    }
    /**
     * Nothing is written: the result only tells whether an inserted entry has the URI's last
     * number as its id, where the media store writes the given columns to the row.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        if (downloads.containsKey(uri.lastPathSegment?.toLongOrNull())) 1 else 0
}
