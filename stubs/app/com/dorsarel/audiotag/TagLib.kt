// Stand-in for com.dorsarel.audiotag.TagLib, the JNI binding of the app maker's native tag library
// (not to be had). It reads and writes real tags by handing on to jaudiotagger: the descriptor
// number is resolved to its file through /proc/self/fd, and tags go in and out as TagLib's
// property map (upper-case keys such as TITLE, ARTIST, TRACKNUMBER, or custom keys like
// TTMLLYRIC, which are kept as ID3v2 TXXX frames or Vorbis comments).
package com.dorsarel.audiotag

import com.dorsarel.audiotag.model.AudioProperties
import com.dorsarel.audiotag.model.Metadata
import com.dorsarel.audiotag.model.Picture
import java.io.File
import java.nio.file.Files
import java.util.logging.Level
import java.util.logging.Logger
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.flac.FlacTag
import org.jaudiotagger.tag.id3.AbstractID3v2Tag
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
import org.jaudiotagger.tag.id3.valuepair.TextEncoding
import org.jaudiotagger.tag.images.ArtworkFactory
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import org.jaudiotagger.tag.wav.WavTag

object TagLib {
    private val keys = linkedMapOf(
        "TITLE" to FieldKey.TITLE, "ARTIST" to FieldKey.ARTIST, "ALBUM" to FieldKey.ALBUM,
        "ALBUMARTIST" to FieldKey.ALBUM_ARTIST, "COMPOSER" to FieldKey.COMPOSER, "LYRICIST" to FieldKey.LYRICIST,
        "COMMENT" to FieldKey.COMMENT, "GENRE" to FieldKey.GENRE, "DATE" to FieldKey.YEAR,
        "TRACKNUMBER" to FieldKey.TRACK, "DISCNUMBER" to FieldKey.DISC_NO, "LYRICS" to FieldKey.LYRICS,
        "COPYRIGHT" to FieldKey.COPYRIGHT, "RATING" to FieldKey.RATING
    )

    /** Aliases that TagLib's callers write beside the main keys; the main key alone is stored. */
    private val aliases = mapOf("TRACK" to "TRACKNUMBER", "DISC" to "DISCNUMBER", "YEAR" to "DATE")

    init {
        Logger.getLogger("org.jaudiotagger").level = Level.OFF
    }

    private fun open(fd: Int): AudioFile {
        val file = Files.readSymbolicLink(File("/proc/self/fd/$fd").toPath()).toFile()
        return AudioFileIO.read(file)
    }

    fun getMetadata(fd: Int, readPictures: Boolean): Metadata? = runCatching {
        val tag = open(fd).tag
        val map = HashMap<String, Array<String>>()
        if (tag != null) {
            keys.forEach { (name, key) ->
                // RIFF INFO strings may carry their terminating NULs, which TagLib drops.
                val values = runCatching { tag.getAll(key) }.getOrNull().orEmpty().map { it.trimEnd('\u0000') }.filter { it.isNotEmpty() }
                if (values.isNotEmpty()) map[name] = values.toTypedArray()
            }
            customFields(tag).forEach { (name, values) -> map.putIfAbsent(name, values.toTypedArray()) }
        }
        val pictures = if (readPictures && tag != null) {
            tag.artworkList.map {
                // Every picture type other than 3 is reported as "Other" and saved back as type 0,
                // unlike TagLib, which names each picture type (such as "Back Cover"), so a read
                // and save here turns those pictures into "Other".
                Picture(it.binaryData, it.description.orEmpty(), if (it.pictureType == 3) "Front Cover" else "Other", it.mimeType.orEmpty())
            }.toTypedArray()
        } else {
            emptyArray()
        }
        Metadata(map, pictures)
    }.getOrNull()

    fun getAudioProperties(fd: Int): AudioProperties? = runCatching {
        val header = open(fd).audioHeader
        AudioProperties(
            length = (header.preciseTrackLength * 1000).toInt(),
            bitrate = header.bitRateAsNumber.toInt(),
            sampleRate = header.sampleRateAsNumber,
            channels = header.channels.toIntOrNull() ?: 0
        )
    }.getOrNull()

    /** Replaces the file's tags by [propertyMap]: keys left out are removed. */
    fun savePropertyMap(fd: Int, propertyMap: HashMap<String, Array<String>>): Boolean = runCatching {
        val audio = open(fd)
        val tag = audio.tagOrCreateAndSetDefault
        val wanted = propertyMap.filterKeys { aliases[it] == null || it in keys }
        keys.forEach { (name, key) ->
            val values = wanted[name].orEmpty().filter { it.isNotEmpty() }
            runCatching { tag.deleteField(key) }
            if (values.isNotEmpty()) tag.setField(key, *values.toTypedArray())
        }
        val custom = wanted.filterKeys { it !in keys }
        customFields(tag).keys.filter { it !in custom }.forEach { setCustom(tag, it, emptyList()) }
        custom.forEach { (name, values) -> setCustom(tag, name, values.filter { it.isNotEmpty() }) }
        audio.commit()
        true
    }.getOrDefault(false)

    fun savePictures(fd: Int, pictures: Array<Picture>): Boolean = runCatching {
        val audio = open(fd)
        val tag = audio.tagOrCreateAndSetDefault
        tag.deleteArtworkField()
        pictures.forEach { picture ->
            tag.addField(ArtworkFactory.getNew().apply {
                binaryData = picture.data
                mimeType = picture.mimeType
                description = picture.description
                pictureType = if (picture.pictureType == "Front Cover") 3 else 0
            })
        }
        audio.commit()
        true
    }.getOrDefault(false)

    private fun id3(tag: Tag): AbstractID3v2Tag? = when (tag) {
        is AbstractID3v2Tag -> tag
        is WavTag -> tag.iD3Tag
        else -> null
    }

    private fun vorbis(tag: Tag): VorbisCommentTag? = when (tag) {
        is VorbisCommentTag -> tag
        is FlacTag -> tag.vorbisCommentTag
        else -> null
    }

    private fun customFields(tag: Tag): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        id3(tag)?.getFields("TXXX")?.forEach { field ->
            val body = (field as? org.jaudiotagger.tag.id3.AbstractID3v2Frame)?.body as? FrameBodyTXXX ?: return@forEach
            out.getOrPut(body.description.uppercase()) { mutableListOf() } += body.text
        }
        vorbis(tag)?.let { comments ->
            val known = keys.values.mapNotNull { runCatching { comments.getFields(it).map { f -> f.id } }.getOrNull() }.flatten().toSet()
            comments.fields.forEach { field ->
                if (field.id !in known && field.id != "METADATA_BLOCK_PICTURE" && field.id != "VENDOR") {
                    out.getOrPut(field.id.uppercase()) { mutableListOf() } += field.toString()
                }
            }
        }
        return out
    }

    private fun setCustom(tag: Tag, name: String, values: List<String>) {
        id3(tag)?.let { id3 ->
            val frames = id3.getFields("TXXX").filter {
                ((it as? org.jaudiotagger.tag.id3.AbstractID3v2Frame)?.body as? FrameBodyTXXX)?.description.equals(name, true)
            }
            if (frames.isNotEmpty()) {
                val rest = id3.getFields("TXXX") - frames.toSet()
                id3.removeFrame("TXXX")
                rest.forEach { id3.addField(it) }
            }
            values.firstOrNull()?.let { value ->
                val frame = id3.createFrame("TXXX")
                frame.body = FrameBodyTXXX(TextEncoding.UTF_8, name, value)
                id3.addField(frame)
            }
        }
        vorbis(tag)?.let { comments ->
            comments.deleteField(name)
            values.forEach { comments.addField(comments.createField(name, it)) }
        }
    }
}
