/*
 * Packs the songs, artist name and two keyword lists into a suspend function that yields that
 * artist's detail info when run.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

/**
 * 根据艺术家名称和音频列表构建艺术家详情的协程动作。
 */

class ArtistDetailInfoAction(
    private val audioFiles: List<AudioFile>,
    private val artistName: String,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>
) : suspend (CoroutineScope) -> ArtistDetailInfo {
    /**
     * The scope goes unused; both lists pass straight through to buildArtistDetailInfo.
     */
    override suspend fun invoke(scope: CoroutineScope): ArtistDetailInfo {
        return buildArtistDetailInfo(
            audioFiles = audioFiles,
            artistName = artistName,
            artistSplitWhitelist = artistSplitWhitelist,
            featuringKeywords = featuringKeywords
        )
    }
}
