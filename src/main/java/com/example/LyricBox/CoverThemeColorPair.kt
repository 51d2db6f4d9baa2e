/*
 * Pairs an optional light-theme and dark-theme Color; either may be null.
 */
package com.example.LyricBox

import androidx.compose.ui.graphics.Color

data class CoverThemeColorPair(
    val lightColor:Color?,
    val darkColor:Color?
)
