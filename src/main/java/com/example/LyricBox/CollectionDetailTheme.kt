/*
 * Groups the background, on-background and accent colors that are used together as one theme.
 */
package com.example.LyricBox

import androidx.compose.ui.graphics.Color

internal data class CollectionDetailTheme(
    val backgroundColor: Color,
    val onBackgroundColor: Color,
    val accentColor: Color
)
