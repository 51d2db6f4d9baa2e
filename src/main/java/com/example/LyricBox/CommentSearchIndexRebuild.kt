/*
 * Wraps a one-shot rebuild of the comment search index: the constructor captures the inputs, and
 * rebuild forwards them unchanged to rebuildCommentSearchIndexCache.
 */
package com.example.LyricBox

import android.content.Context

internal class CommentSearchIndexRebuild(
    private val context: Context,
    private val audioSnapshot: List<AudioFile>,
    private val existingSnapshot: Map<String, CommentSearchIndexEntry>,
    private val forcePaths: Set<String>,
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun rebuild(): Map<String, CommentSearchIndexEntry> =
        rebuildCommentSearchIndexCache(
            context = context,
            audioSnapshot = audioSnapshot,
            existingSnapshot = existingSnapshot,
            forcePaths = forcePaths,
        )
}
