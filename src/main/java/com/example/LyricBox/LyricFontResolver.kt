/*
 * Resolves the selected lyric font both as a Compose FontFamily and as a platform Typeface; either
 * may be null.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

internal suspend fun resolveLyricFont(
    context: Context
): Pair<FontFamily?, Typeface?> {
    return LyricCustomFontStore.resolveSelectedFontFamily(context) to
        LyricCustomFontStore.resolveSelectedTypeface(context)
}
