/*
 * Returns the font options that LyricCustomFontStore.loadOptions loads for this context.
 */
package com.example.LyricBox

import android.content.Context

suspend fun loadedFontOptions(context: Context): List<LyricCustomFontOption> {
    return LyricCustomFontStore.loadOptions(context)
}
