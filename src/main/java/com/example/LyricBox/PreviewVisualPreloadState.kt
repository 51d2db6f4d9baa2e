/*
 * Holds one audio file's path, media-store id, metadata and optional cover visuals; a separate
 * flag records whether the nullable portrait video cover path was resolved.
 */
package com.example.LyricBox

internal data class PreviewVisualPreloadState(
    val audioPath: String,
    val mediaStoreId: Long,
    val metadata: PreviewAudioMetadata,
    val coverThemePair: CoverThemeColorPair?,
    val portraitVideoCoverPath: String?,
    val hasResolvedPortraitVideoCover: Boolean
)
