/*
 * Stores one audio path's modification time and file size with its comment, alias and combined
 * text.
 */
package com.example.LyricBox

data class CommentSearchIndexEntry(
    val path: String,
    val audioLastModified: Long,
    val audioFileSize: Long,
    val commentText: String,
    val aliasText: String,
    val combinedText: String
)
