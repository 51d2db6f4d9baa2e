/*
 * Reads the saved custom font options, the selected font id, which may be null, and the lyric
 * source priorities into one Triple.
 */
package com.example.LyricBox

import android.content.Context

internal suspend fun loadLyricPreviewSettings(
    context: Context
): Triple<List<LyricCustomFontOption>, String?, List<LyricSourcePriorityOption>> {
    return Triple(
        LyricCustomFontStore.loadOptions(context),
        LyricCustomFontStore.getSelectedFontId(context),
        LyricSourcePriorityStore.load(context)
    )
}
