/*
 * File-private holder for preview audio metadata, which here is never null.
 */
package com.example.LyricBox

private data class CachedPreviewAudioMetadata(
    val value: PreviewAudioMetadata
)
