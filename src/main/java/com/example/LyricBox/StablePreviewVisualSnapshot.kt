/*
 * Groups the preview's audio metadata, cover bitmaps, cover theme colors and portrait-video paths
 * into one immutable value for the preview.
 */
package com.example.LyricBox

import android.graphics.Bitmap

private data class StablePreviewVisualSnapshot(
    val metadata: PreviewAudioMetadata,
    val mainCoverBitmap: Bitmap?,
    val coverBitmap: Bitmap?,
    val coverThemePair: CoverThemeColorPair?,
    val coverThemeSourceKey: String?,
    val portraitVideoCoverPath: String?,
    val portraitVideoRenderPath: String?,
    val portraitVideoCoverResolved: Boolean,
)
