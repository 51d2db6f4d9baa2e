// Stand-in for com.dorsarel.audiotag.model (the app maker's native tag library, not to be had):
// the tag values, pictures and audio properties that TagLib and AudioTagReader hand back.
package com.dorsarel.audiotag.model

/** The common tags of one file; null where the file has none. */
data class AudioTagData(
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val albumArtist: String? = null,
    val composer: String? = null,
    val lyricist: String? = null,
    val comment: String? = null,
    val genre: String? = null,
    val date: String? = null,
    val trackNumber: String? = null,
    val discNumber: String? = null,
    val lyrics: String? = null,
    val durationMs: Long = 0L,
    val pictures: List<AudioPicture> = emptyList()
)

/** An embedded picture as callers hand it in or get it back. */
data class AudioPicture(
    val data: ByteArray,
    val description: String = "",
    val pictureType: String = "Front Cover",
    val mimeType: String = "image/jpeg"
)

/** An embedded picture in the form TagLib reads and writes. */
class Picture(
    val data: ByteArray,
    val description: String,
    val pictureType: String,
    val mimeType: String
)

/** A file's tags as TagLib's property map (upper-case keys, each with its values) and pictures. */
class Metadata(
    val propertyMap: HashMap<String, Array<String>>,
    val pictures: Array<Picture>
)

/** Length in milliseconds and the stream's format. */
data class AudioProperties(
    val length: Int,
    val bitrate: Int,
    val sampleRate: Int,
    val channels: Int
)
