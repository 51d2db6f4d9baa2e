/*
 * Holds an audio file's text tags and an optional decoded cover bitmap.
 */
package com.example.LyricBox

import android.graphics.Bitmap

data class PreviewAudioMetadata(
    val title: String,
    val artist: String,
    val album: String,
    val comment: String,
    val coverBitmap: Bitmap?
)
