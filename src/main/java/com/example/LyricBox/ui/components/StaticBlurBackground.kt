package com.example.LyricBox.ui.components

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

// Block that builds the blurred background from the loaded background bitmap, if any.
internal fun staticBlurBackground(backgroundBitmap: Bitmap?): suspend CoroutineScope.() -> Bitmap? = {
    backgroundBitmap?.createMiniPlayerStaticBlurBackgroundBitmap()
}
