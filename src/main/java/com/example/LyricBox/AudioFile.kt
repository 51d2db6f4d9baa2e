/*
 * Holds one audio track's metadata, derives display strings that fall back when tags are empty,
 * and round-trips every field through a JSONObject. fromJson reads the same keys that toJson
 * writes. Only "path" is required; every other key has a default, so saved entries that lack some
 * keys still load.
 */
package com.example.LyricBox

import java.io.File
import org.json.JSONObject

data class AudioFile(
    val path: String,
    val title: String,
    val artist: String,
    val album: String,
    val rating: String = "",   // 文件评级
    val duration: Long,        // 音频时长
    val fileSize: Long,        // 文件大小（字节）
    val lastModified: Long = 0L, // 文件最后修改时间
    val addedTime: Long = System.currentTimeMillis(),
    val coverCachePath: String? = null,
    // 额外元信息
    val year: String = "",
    val genre: String = "",
    val mediaStoreId: Long = -1L
) {
    /**
     * Falls back to the file name without its last extension, e.g. "/music/a.song.mp3" gives
     * "a.song".
     */
    val displayTitle: String
        get() = title.ifEmpty { File(path).nameWithoutExtension }

    val displayArtist: String
        get() = artist.ifEmpty { "Unknown Artist" }

    val displayAlbum: String
        get() = album.ifEmpty { "Unknown Album" }

    /** 显示信息：大小 · 时长 · 目录 */
    val displayInfo: String
        get() {
            val size = formatFileSize(fileSize)
            val dur = formatAudioDuration(duration)
            // Keeps only the last segment of the parent directory, e.g. "/sdcard/Music/x.mp3"
            // gives "Music"; a bare file name with no parent gives "".
            val parent = File(path).parent?.substringAfterLast('/') ?: ""
            return "$size · $dur · $parent"
        }

    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("path", path)
        obj.put("title", title)
        obj.put("artist", artist)
        obj.put("album", album)
        obj.put("rating", rating)
        obj.put("duration", duration)
        obj.put("fileSize", fileSize)
        obj.put("lastModified", lastModified)
        obj.put("addedTime", addedTime)
        // When coverCachePath is null, org.json's put drops the key, and fromJson reads the absent
        // key back as null.
        obj.put("coverCachePath", coverCachePath)
        obj.put("year", year)
        obj.put("genre", genre)
        obj.put("mediaStoreId", mediaStoreId)
        return obj
    }

    companion object {
        /**
         * getString throws JSONException when "path" is missing, so entries without a path cannot
         * load.
         */
        fun fromJson(json: JSONObject): AudioFile {
            return AudioFile(
                path = json.getString("path"),
                title = json.optString("title", ""),
                artist = json.optString("artist", ""),
                album = json.optString("album", ""),
                rating = json.optString("rating", ""),
                duration = json.optLong("duration", 0L),
                fileSize = json.optLong("fileSize", 0L),
                lastModified = json.optLong("lastModified", 0L),
                addedTime = json.optLong("addedTime", System.currentTimeMillis()),
                coverCachePath = if (json.has("coverCachePath")) json.optString("coverCachePath").ifEmpty { null } else null,
                year = json.optString("year", ""),
                genre = json.optString("genre", ""),
                mediaStoreId = json.optLong("mediaStoreId", -1L)
            )
        }
    }
}
