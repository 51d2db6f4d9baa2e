/*
 * Runs buildArtistInfos over the audio files it was given, passing the whitelist and featuring
 * keywords through unchanged; unlike LoadedArtistsAction it reads no cache.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

/**
 * 根据传入的音频文件构建内嵌艺术家列表的协程动作。
 */
class EmbeddedArtistInfosAction(
    private val audioFiles: List<AudioFile>,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>
) : suspend (CoroutineScope) -> List<ArtistInfo> {
    /**
     * The scope argument goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ArtistInfo> {
        return buildArtistInfos(
            audios = audioFiles,
            artistSplitWhitelist = artistSplitWhitelist,
            featuringKeywords = featuringKeywords
        )
    }
}
