/*
 * Wraps a PreviewVisualPreloadState value in an internal data class holder.
 */
package com.example.LyricBox

internal data class CachedPreviewVisualPreloadState(val value: PreviewVisualPreloadState)
