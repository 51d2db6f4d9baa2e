package com.example.LyricBox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The colours a detail page (album, artist, playlist, folder) takes from its cover's [pair]: the
 * tint that suits the app's light or dark look as background, the other tint as accent. The accent
 * goes to [onHeadBarContentColor] while the page shows (Unspecified when the cover gives none).
 */
@Composable
internal fun coverDetailTheme(pair: CoverThemeColorPair?, onHeadBarContentColor: (Color) -> Unit): CollectionDetailTheme? {
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val background = if (dark) pair?.darkColor else pair?.lightColor
    val accent = if (dark) pair?.lightColor else pair?.darkColor
    val theme = if (background != null && accent != null) {
        CollectionDetailTheme(background, if (dark) Color.White else Color.Black, accent)
    } else {
        null
    }
    DisposableEffect(theme) {
        onHeadBarContentColor(theme?.accentColor ?: Color.Unspecified)
        onDispose { onHeadBarContentColor(Color.Unspecified) }
    }
    return theme
}
