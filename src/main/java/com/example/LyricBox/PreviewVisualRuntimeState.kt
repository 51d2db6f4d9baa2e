/*
 * A single snapshot of the preview's visual state: the track metadata, the cover bitmaps and theme
 * color pairs on screen, the portrait video paths, and flags for readiness and video-switch
 * transitions.
 */
package com.example.LyricBox

import android.graphics.Bitmap

internal data class PreviewVisualRuntimeState(
    val metadata: PreviewAudioMetadata,
    val displayedMainCoverBitmap: Bitmap?,
    val displayedCoverBitmap: Bitmap?,
    val displayedCoverThemePair: CoverThemeColorPair?,
    val retainedPureBackgroundThemePair: CoverThemeColorPair?,
    val portraitVideoCoverPath: String?,
    val portraitVideoRenderPath: String?,
    val portraitVideoCoverResolved: Boolean,
    val isCurrentMetadataReady: Boolean,
    val visualAssetsReadyForCurrentTrack: Boolean,
    val previousTrackUsedPortraitVideo: Boolean,
    val suppressMainImageCoverDuringVideoSwitch: Boolean
)
