/*
 * Suspend loader for an album's video cover path, passing the cover audio path (null when there is
 * no cover audio) and album name.
 */
package com.example.LyricBox

import android.content.Context

import kotlinx.coroutines.CoroutineScope

internal class AlbumDetailHeroCoverPathLoader(
    private val context: Context,
    private val detail: AlbumDetailInfo
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? = getVideoCoverPath(context, detail.coverAudio?.path, detail.name)
}
