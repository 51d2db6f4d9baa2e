/*
 * Ties each cover image use to a maximum pixel dimension, and several uses share the same value,
 * such as 720 or 384.
 */
package com.example.LyricBox

enum class CoverImageProfile(val maxDimensionPx: Int) {
    THUMBNAIL(160),
    PALETTE(240),
    NOTIFICATION(384),
    MAIN_COVER(720),
    PREVIEW_ORIGINAL(0),
    PLAYER_MAIN(720),
    PREVIEW_MAIN(720),
    MINI_PLAYER(384),
    MINI_PLAYER_BACKGROUND(180),
    QUEUE_THUMBNAIL(96),
    LIBRARY_SMALL(112)
}
