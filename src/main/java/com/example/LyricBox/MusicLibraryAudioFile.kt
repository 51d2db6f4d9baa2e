/*
 * Immutable record of one library track. Its display getters swap in fallback text when title,
 * artist or album is empty. Unless given, addedTime is the construction time and mediaStoreId is
 * -1.
 */
package com.example.LyricBox

import java.io.File

data class MusicLibraryAudioFile(
    val path: kotlin.String,
    val title: kotlin.String,
    val artist: kotlin.String,
    val album: kotlin.String,
    val rating: kotlin.String = "",
    val duration: kotlin.Long,
    val fileSize: kotlin.Long,
    val lastModified: kotlin.Long = 0,
    val addedTime: kotlin.Long = System.currentTimeMillis(), // 加入时间
    val coverCachePath: kotlin.String? = null,
    val year: kotlin.String = "", // 年份
    val genre: kotlin.String = "", // 风格
    val mediaStoreId: kotlin.Long = -1L,
    // 添加额外字段用于存储默认文本
    val unknownArtistText: kotlin.String = "Unknown Artist",
    val unknownAlbumText: kotlin.String = "Unknown Album"
) {
    // 获取显示用的专辑名称
    val displayAlbum: kotlin.String
        get() = album.ifEmpty { unknownAlbumText }
        
    // 获取显示用的艺术家名称    
    val displayArtist: kotlin.String
        get() = artist.ifEmpty { unknownArtistText }
    
    /**
     * An empty title falls back to the file name without its extension, so "/music/song.mp3" shows
     * as "song".
     */
    val displayTitle: kotlin.String
        get() = title.ifEmpty { File(path).nameWithoutExtension }
}
