/*
 * Wraps a lyric index rebuild as a suspend function of CoroutineScope. It captures the context,
 * the track list, the existing index and the paths to force, then hands them to
 * rebuildLyricSearchIndexCache when invoked.
 */
package com.example.LyricBox

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LyricSearchIndexRebuild(
    private val context: Context,
    private val audioSnapshot: List<AudioFile>,
    private val existingSnapshot: Map<String, LyricSearchIndexEntry>,
    private val forcePaths: Set<String>
) : suspend (CoroutineScope) -> Map<String, LyricSearchIndexEntry> {

    override suspend operator fun invoke(scope: CoroutineScope): Map<String, LyricSearchIndexEntry> {
        return rebuildLyricSearchIndexCache(
            context = context,
            audioSnapshot = audioSnapshot,
            existingSnapshot = existingSnapshot,
            forcePaths = forcePaths
        )
    }
}
