/*
 * Packs the context, songs and album name into a suspend function that yields the album's detail
 * info when run.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

/**
 * 根据专辑歌曲构建专辑详情信息的协程动作。
 */

class AlbumDetailInfoAction(
    private val context: android.content.Context,
    private val audioFiles: List<AudioFile>,
    private val albumName: String
) : suspend (CoroutineScope) -> AlbumDetailInfo {
    /**
     * The scope argument goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope): AlbumDetailInfo {
        return buildAlbumDetailInfo(
            context = context,
            audioFiles = audioFiles,
            albumName = albumName
        )
    }
}
