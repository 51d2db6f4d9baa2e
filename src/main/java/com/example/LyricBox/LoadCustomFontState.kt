/*
 * Reads the font options and the selected font id from LyricCustomFontStore, returned as a pair in
 * that order.
 */
package com.example.LyricBox

import android.content.Context

internal suspend fun loadCustomFontState(context: Context): Pair<List<LyricCustomFontOption>, String> {
    return LyricCustomFontStore.loadOptions(context) to LyricCustomFontStore.getSelectedFontId(context)
}
