/*
 * Turns a context into an artist list in two steps: open the library cache store and load its
 * audio, then pass that audio to buildArtistInfos.
 */
package com.example.LyricBox

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 艺术家页加载动作：从本地音乐库缓存读取音频，并转换成艺术家列表模型。
 */


class LoadedArtistsAction(
    private val context: Context,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>
) : suspend (CoroutineScope) -> List<ArtistInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<ArtistInfo> {
        // A fresh store is obtained on every run; nothing is kept between calls.
        val cacheStore = musicLibraryCacheStore(context)
        val audios = cacheStore.loadAllPaged()
        return buildArtistInfos(
            audios = audios,
            artistSplitWhitelist = artistSplitWhitelist,
            featuringKeywords = featuringKeywords
        )
    }
}
