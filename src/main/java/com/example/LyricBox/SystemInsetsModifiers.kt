/*
 * Compose modifier that pads content by only the left and right safe-drawing insets, so top and
 * bottom stay unpadded.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable because reading WindowInsets.safeDrawing is only allowed inside composition.
 */
@Composable
fun Modifier.lyricHorizontalSafeDrawingPadding(): Modifier {
    return windowInsetsPadding(
        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    )
}
