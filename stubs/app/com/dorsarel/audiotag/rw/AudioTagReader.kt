// Stand-in for com.dorsarel.audiotag.rw.AudioTagReader (the app maker's native tag library, not to
// be had): reads a file's common tags through TagLib.
package com.dorsarel.audiotag.rw

import android.os.ParcelFileDescriptor
import com.dorsarel.audiotag.TagLib
import com.dorsarel.audiotag.internal.FdUtils
import com.dorsarel.audiotag.model.AudioPicture
import com.dorsarel.audiotag.model.AudioTagData

object AudioTagReader {
    fun read(pfd: ParcelFileDescriptor, readPictures: Boolean): AudioTagData {
        val fd = FdUtils.getNativeFd(pfd)
        val metadata = TagLib.getMetadata(fd, readPictures)
        val properties = TagLib.getAudioProperties(fd)
        val map = metadata?.propertyMap.orEmpty()
        fun first(key: String) = map[key]?.firstOrNull { it.isNotEmpty() }
        return AudioTagData(
            title = first("TITLE"),
            artist = map["ARTIST"]?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.joinToString("/"),
            album = first("ALBUM"),
            albumArtist = first("ALBUMARTIST"),
            composer = first("COMPOSER"),
            lyricist = first("LYRICIST"),
            comment = first("COMMENT"),
            genre = first("GENRE"),
            date = first("DATE"),
            trackNumber = first("TRACKNUMBER"),
            discNumber = first("DISCNUMBER"),
            lyrics = first("LYRICS"),
            durationMs = properties?.length?.toLong() ?: 0L,
            pictures = metadata?.pictures.orEmpty().map { AudioPicture(it.data, it.description, it.pictureType, it.mimeType) }
        )
    }
}
