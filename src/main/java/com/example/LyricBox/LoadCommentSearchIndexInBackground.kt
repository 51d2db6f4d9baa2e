/*
 * Returns the comment search index map produced by loadCommentSearchIndexCache for the given
 * context.
 */
package com.example.LyricBox

import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun loadCommentSearchIndexInBackground(
    scope: CoroutineScope,
    context: Context
): Map<String, CommentSearchIndexEntry> {
    return loadCommentSearchIndexCache(context)
}
