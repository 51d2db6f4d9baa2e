/*
 * Forwards a font id to LyricCustomFontStore.deleteFont and returns its Boolean result.
 */
package com.example.LyricBox

import android.content.Context

internal suspend fun deleteCustomFont(context: Context, fontId: String): Boolean {
    return LyricCustomFontStore.deleteFont(context, fontId)
}
